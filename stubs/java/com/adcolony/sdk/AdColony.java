/* Stand-in for the AdColony SDK: only the members this app calls; not the real SDK.
 * Requests answer on the main looper: after configure(..) with a non-empty app id, a non-empty zone id
 * fills; anything else is not filled. The zones of the latest configure(..) become rewarded zones when
 * setRewardListener(..) follows it; showing an ad of a rewarded zone calls the reward listener. */
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static Context context;
    private static String[] configuredZones = new String[0];
    private static final Set<String> rewardedZones = new HashSet<>();
    private static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        context = (appId == null || appId.isEmpty()) ? null : activity;
        configuredZones = zoneIds;
        return context != null;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        rewardedZones.addAll(Arrays.asList(configuredZones));
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        boolean fills = fills(zoneId);
        post(() -> {
            if (fills) listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            else listener.onRequestNotFilled(new AdColonyZone(zoneId));
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        Context hostContext = context;
        boolean fills = fills(zoneId);
        post(() -> {
            if (fills) listener.onRequestFilled(new AdColonyAdView(hostContext));
            else listener.onRequestNotFilled(new AdColonyZone(zoneId));
        });
        return true;
    }

    static void reward(String zoneId) {
        if (rewardListener != null && isRewarded(zoneId)) rewardListener.onReward(new AdColonyReward());
    }

    static boolean isRewarded(String zoneId) {
        return rewardedZones.contains(zoneId);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean fills(String zoneId) {
        return context != null && zoneId != null && !zoneId.isEmpty();
    }
}
