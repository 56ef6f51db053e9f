/* Stand-in for the AppLovin SDK: loads answer on the main looper, and always fill; not the real SDK. */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    /**
     * Always fills; AppLovin can answer failedToReceiveAd.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd()));
    }
}
