/* Stand-in for the OfferToro SDK: only the members this app calls; not the real SDK.
 * create(..) reports init success on the main looper, to the listener set by then, when the settings
 * have a non-empty app id and secret key (init fail otherwise). showOfferWall opens nothing and
 * credits nothing. */
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.offertoro.sdk.OTOfferWallSettings;
import com.offertoro.sdk.interfaces.OfferWallListener;

public class OffersInit {
    private static final OffersInit INSTANCE = new OffersInit();
    private OfferWallListener listener;

    /** Credits asked for after init; this stand-in never credits anything. */
    public double oTOfferWallCredits;

    private OffersInit() {
    }

    public static OffersInit getInstance() {
        return INSTANCE;
    }

    public void create(Activity activity) {
        boolean ready = OTOfferWallSettings.getInstance().isConfigured();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (ready) listener.onOTOfferWallInitSuccess();
            else listener.onOTOfferWallInitFail("OfferToro app id or secret key is empty");
        });
    }

    public void setOfferWallListener(OfferWallListener offerWallListener) {
        listener = offerWallListener;
    }

    /**
     * Opens nothing; OfferToro opens its offer wall screen.
     */
    public void showOfferWall(Activity activity) {
    }
}
