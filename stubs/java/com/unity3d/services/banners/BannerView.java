/* Stand-in for the Unity Ads SDK: a plain banner view showing an "Ad" label; load() reports loaded on
 * the main looper with a non-empty placement id, failed (NO_FILL) otherwise. Not the real SDK. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    private final String placementId;
    private Listener listener;

    public static class Listener {
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }

        public void onBannerClick(BannerView bannerAdView) {
        }

        public void onBannerLeftApplication(BannerView bannerAdView) {
        }
    }

    /**
     * The size is ignored here; Unity Ads lays the banner out at that size.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        TextView label = new TextView(activity);
        label.setText("Ad");
        addView(label);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fills = placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fills) listener.onBannerLoaded(this);
            else listener.onBannerFailedToLoad(this, new BannerErrorInfo(BannerErrorCode.NO_FILL));
        });
    }
}
