/* Stand-in for the Chartboost SDK: only the members this app calls; not the real SDK.
 * After startWithAppId with a non-empty app id, caching a non-empty location fills; otherwise it fails
 * (didFailToLoad.. with NO_AD_FOUND). Results reach the delegate set at that time, on the main looper.
 * show.. of a location not cached yet caches it first and shows it once cached (one result per request). */
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static boolean started;
    private static ChartboostDelegate delegate;
    private static final Kind INTERSTITIAL = new Kind(false);
    private static final Kind REWARDED = new Kind(true);

    private static final class Kind {
        final boolean rewarded;
        final Set<String> loading = new HashSet<>();
        final Set<String> cached = new HashSet<>();
        final Set<String> showWhenCached = new HashSet<>();

        Kind(boolean rewarded) {
            this.rewarded = rewarded;
        }
    }

    /**
     * Only checks that the app id is non-empty; the Chartboost SDK starts a session with its
     * servers, so fill there depends on the network and the account.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = appId != null && !appId.isEmpty();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
        cache(INTERSTITIAL, location);
    }

    public static void showInterstitial(String location) {
        show(INTERSTITIAL, location);
    }

    public static boolean hasInterstitial(String location) {
        return INTERSTITIAL.cached.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        cache(REWARDED, location);
    }

    public static void showRewardedVideo(String location) {
        show(REWARDED, location);
    }

    static boolean fills(String location) {
        return started && location != null && !location.isEmpty();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static ChartboostDelegate delegate() {
        return delegate != null ? delegate : new ChartboostDelegate() { };
    }

    private static void cache(Kind kind, String location) {
        if (!kind.loading.add(location)) return;
        boolean fills = fills(location);
        post(() -> {
            kind.loading.remove(location);
            boolean showNow = kind.showWhenCached.remove(location);
            ChartboostDelegate d = delegate();
            if (!fills) {
                if (kind.rewarded) d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                else d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                return;
            }
            kind.cached.add(location);
            if (kind.rewarded) d.didCacheRewardedVideo(location);
            else d.didCacheInterstitial(location);
            if (showNow) display(kind, location);
        });
    }

    private static void show(Kind kind, String location) {
        if (kind.cached.contains(location)) {
            post(() -> display(kind, location));
        } else {
            kind.showWhenCached.add(location);
            cache(kind, location);
        }
    }

    private static void display(Kind kind, String location) {
        ChartboostDelegate d = delegate();
        if (!kind.cached.contains(location)) return;
        if (kind.rewarded) {
            if (!d.shouldDisplayRewardedVideo(location)) return;
            kind.cached.remove(location);
            d.didDisplayRewardedVideo(location);
            // This stub completes the video at once with a fixed reward of 1; in the Chartboost
            // SDK, completion waits for the viewer and the reward amount comes from the account's
            // settings.
            d.didCompleteRewardedVideo(location, 1);
            d.didDismissRewardedVideo(location);
            d.didCloseRewardedVideo(location);
        } else {
            if (!d.shouldDisplayInterstitial(location)) return;
            kind.cached.remove(location);
            d.willDisplayInterstitial(location);
            d.didDisplayInterstitial(location);
            d.didCompleteInterstitial(location);
            d.didDismissInterstitial(location);
            d.didCloseInterstitial(location);
        }
    }
}
