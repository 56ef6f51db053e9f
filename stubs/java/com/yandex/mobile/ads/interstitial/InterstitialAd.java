/* Stand-in for the Yandex Mobile Ads SDK: interstitial; loadAd fills on the main looper with a non-empty
 * unit id (else fails, no fill), show() of a loaded ad reports shown, then dismissed. Not the real SDK. */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAd {
    private String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean fills = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new AdRequestError("No fill"));
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdShown();
            // Dismissed at once here; the real ad stays until the user closes it.
            listener.onAdDismissed();
        });
    }
}
