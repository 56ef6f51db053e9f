/* Stand-in for the AppLovin SDK: a loaded ad; not the real SDK. */
package com.applovin.sdk;

public class AppLovinAd {
    AppLovinAd() {
    }
}
