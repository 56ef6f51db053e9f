/* Stand-in for the MoPub SDK: rewarded videos; a load with a non-empty unit id fills (else NO_FILL),
 * showing a loaded unit reports started, completed (the reward), closed; all on the main looper, to the
 * listener set at that time. Not the real SDK. */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * Any non-empty unit id fills; MoPub can answer NO_FILL.
     */
    public static void loadRewardedVideo(String adUnitId) {
        boolean fills = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) loaded.add(adUnitId);
            if (listener == null) return;
            if (fills) listener.onRewardedVideoLoadSuccess(adUnitId);
            else listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
        });
    }

    public static void showRewardedVideo(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean shows = loaded.remove(adUnitId);
            if (listener == null) return;
            if (!shows) {
                listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                return;
            }
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
            listener.onRewardedVideoClosed(adUnitId);
        });
    }
}
