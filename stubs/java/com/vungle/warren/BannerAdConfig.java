/* Stand-in for the Vungle SDK: banner settings (kept, not used); not the real SDK. */
package com.vungle.warren;

public class BannerAdConfig {
    public void setAdSize(AdConfig.AdSize adSize) {
    }
}
