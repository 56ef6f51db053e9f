/* Stand-in for the AdColony SDK: a filled full-screen ad; show() opens it, rewards (rewarded zones only,
 * see AdColony) and closes it, on the main looper. Not the real SDK. */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        AdColony.post(() -> {
            listener.onOpened(this);
            AdColony.reward(zoneId);
            listener.onClosed(this);
        });
        return true;
    }
}
