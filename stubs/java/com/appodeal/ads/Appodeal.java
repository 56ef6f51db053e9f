/* Stand-in for the Appodeal SDK: only the members this app calls; not the real SDK.
 * An ad type counts as loaded once initialize(..) was called for it with a non-empty app key;
 * show(..) answers on the main looper: a loaded type shows (rewarded video rewards), any other fails. */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static int initializedTypes;
    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Context context, String appKey, int adTypes) {
        if (appKey != null && !appKey.isEmpty()) initializedTypes |= adTypes;
    }

    /**
     * A type counts as loaded as soon as it is initialized, and BANNER also covers BANNER_VIEW;
     * the real SDK reports loaded only once an ad is cached.
     */
    public static boolean isLoaded(int adTypes) {
        int types = initializedTypes;
        if ((types & BANNER) != 0) types |= BANNER_VIEW;
        return (types & adTypes) == adTypes;
    }

    /**
     * Ignored by this stub; in the real SDK it enables 728x90 banners on tablets.
     */
    public static void set728x90Banners(boolean enabled) {
    }

    public static BannerView getBannerView(Activity activity) {
        return new BannerView(activity);
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adTypes) {
        boolean loaded = isLoaded(adTypes);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adTypes == BANNER_VIEW && bannerCallbacks != null) {
                if (loaded) {
                    bannerCallbacks.onBannerLoaded(50, false);
                    bannerCallbacks.onBannerShown();
                } else {
                    bannerCallbacks.onBannerFailedToLoad();
                }
            } else if (adTypes == INTERSTITIAL && interstitialCallbacks != null) {
                if (loaded) {
                    interstitialCallbacks.onInterstitialShown();
                    interstitialCallbacks.onInterstitialClosed();
                } else {
                    interstitialCallbacks.onInterstitialShowFailed();
                }
            } else if (adTypes == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
                if (loaded) {
                    rewardedVideoCallbacks.onRewardedVideoShown();
                    rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
                    rewardedVideoCallbacks.onRewardedVideoClosed(true);
                } else {
                    rewardedVideoCallbacks.onRewardedVideoShowFailed();
                }
            }
        });
        return loaded;
    }
}
