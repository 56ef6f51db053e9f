/* Stand-in for the AdColony SDK: the reward passed to AdColonyRewardListener; not the real SDK. */
package com.adcolony.sdk;

public class AdColonyReward {
    AdColonyReward() {
    }
}
