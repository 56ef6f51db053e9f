/* Stand-in for the OfferToro SDK: the offer wall's app id, secret key and user id; not the real SDK. */
package com.offertoro.sdk;

public class OTOfferWallSettings {
    private static final OTOfferWallSettings INSTANCE = new OTOfferWallSettings();
    private String appId;
    private String secretKey;

    private OTOfferWallSettings() {
    }

    public static OTOfferWallSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the user id, which OfferToro credits offers to.
     */
    public void configInit(String appId, String secretKey, String userId) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /** Stand-in helper: true when configInit got a non-empty app id and secret key. */
    public boolean isConfigured() {
        return appId != null && !appId.isEmpty() && secretKey != null && !secretKey.isEmpty();
    }
}
