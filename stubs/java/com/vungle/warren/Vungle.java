/* Stand-in for the Vungle SDK: only the members this app calls; not the real SDK.
 * init with a non-empty app id succeeds (isInitialized() is true from then on); once initialised, a
 * load of a non-empty placement fills and playAd plays it (start, viewed, rewarded, end). Results come
 * on the main looper; anything else reports onError. */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static boolean initialized;
    private static Context context;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context appContext, InitCallback callback) {
        initialized = appId != null && !appId.isEmpty();
        context = appContext;
        boolean success = initialized;
        post(() -> {
            if (callback == null) return;
            if (success) callback.onSuccess();
            else callback.onError(new VungleException("Vungle not initialised: empty app id"));
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Always empty in this stub; Vungle lists the app's placements once initialised.
     */
    public static Collection<String> getValidPlacements() {
        return Collections.emptyList();
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        load(loaded, placementId, callback);
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        post(() -> {
            boolean plays = loaded.remove(placementId);
            if (callback == null) return;
            if (!plays) {
                callback.onError(placementId, new VungleException("Ad not loaded: " + placementId));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            // Every play here is rewarded and completed; Vungle rewards only rewarded placements
            // watched through.
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }

    static void load(Set<String> loadedSet, String placementId, LoadAdCallback callback) {
        boolean fills = initialized && placementId != null && !placementId.isEmpty();
        post(() -> {
            if (fills) loadedSet.add(placementId);
            if (callback == null) return;
            if (fills) callback.onAdLoad(placementId);
            else callback.onError(placementId, new VungleException("No fill: " + placementId));
        });
    }

    static Context getContext() {
        return context;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
