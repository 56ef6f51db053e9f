/* Stand-in for the MoPub SDK: a plain banner view showing an "Ad" label; loadAd reports loaded on the
 * main looper with a non-empty unit id, failed (NO_FILL) otherwise. Not the real SDK. */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener listener;

    public enum MoPubAdSize {
        HEIGHT_90
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; MoPub requests and lays out the banner at this size.
     */
    public void setAdSize(MoPubAdSize size) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MoPubAdSize size) {
        loadAd();
    }

    public void loadAd() {
        boolean fills = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fills) listener.onBannerLoaded(this);
            else listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        });
    }
}
