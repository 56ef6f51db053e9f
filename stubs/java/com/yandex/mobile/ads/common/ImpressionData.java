/* Stand-in for the Yandex Mobile Ads SDK: impression data type of the listeners; not the real SDK. */
package com.yandex.mobile.ads.common;

public class ImpressionData {
    private ImpressionData() {
    }
}
