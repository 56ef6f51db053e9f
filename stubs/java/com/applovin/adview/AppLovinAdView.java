/* Stand-in for the AppLovin SDK: a plain banner view showing an "Ad" label; loadNextAd() reports the
 * ad received, then displayed, on the main looper. Not the real SDK. */
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void loadNextAd() {
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(size, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                if (loadListener != null) loadListener.adReceived(ad);
                // Displayed follows received at once here; this stub's ad service always fills, so
                // failedToReceiveAd is never reached, while the real SDK can fail to load.
                if (displayListener != null) displayListener.adDisplayed(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (loadListener != null) loadListener.failedToReceiveAd(errorCode);
            }
        });
    }
}
