/* Stand-in for the Yandex Mobile Ads SDK: banner size constant; not the real SDK. */
package com.yandex.mobile.ads.banner;

public class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize();

    private AdSize() {
    }
}
