/* Stand-in for the AdColony SDK: reward callback; not the real SDK. */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
