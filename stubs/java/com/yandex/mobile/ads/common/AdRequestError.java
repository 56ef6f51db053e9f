/* Stand-in for the Yandex Mobile Ads SDK: a failed load (no fill); not the real SDK. */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError{" + description + "}";
    }
}
