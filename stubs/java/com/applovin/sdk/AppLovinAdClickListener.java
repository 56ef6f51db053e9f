/* Stand-in for the AppLovin SDK: click callback; not the real SDK. */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
