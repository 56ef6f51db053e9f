/* Stand-in for the OfferToro SDK: offer wall callbacks; not the real SDK. */
package com.offertoro.sdk.interfaces;

public interface OfferWallListener {
    void onOTOfferWallInitSuccess();

    void onOTOfferWallInitFail(String error);

    void onOTOfferWallOpened();

    void onOTOfferWallCredited(double credits, double totalOfferCredits);

    void onOTOfferWallClosed();
}
