/* Stand-in for the Yandex Mobile Ads SDK: the reward passed to onRewarded; not the real SDK. */
package com.yandex.mobile.ads.rewarded;

public class Reward {
    Reward() {
    }
}
