/* Stand-in for the MoPub SDK: the reward passed with a completed rewarded video; not the real SDK. */
package com.mopub.common;

public class MoPubReward {
}
