/* Stand-in for the Unity Ads SDK: only the members this app calls; not the real SDK.
 * initialize(..) records its context for ClientProperties. load(..) and show(..) answer on the main
 * looper: a non-empty placement id loads, and shows to completion (COMPLETED); an empty one fails. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.core.properties.ClientProperties;

public class UnityAds {
    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED,
        SKIPPED
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        ClientProperties.setApplicationContext(context);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean fills = filled(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fills) listener.onUnityAdsAdLoaded(placementId);
            else listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        boolean shows = filled(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!shows) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Not ready");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            // Always COMPLETED in this stub; Unity Ads gives SKIPPED when the user skips.
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    private static boolean filled(String placementId) {
        return placementId != null && !placementId.isEmpty();
    }
}
