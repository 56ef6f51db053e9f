/* Stand-in for the Chartboost SDK: banner sizes; not the real SDK. */
package com.chartboost.sdk.Banner;

public enum BannerSize {
    STANDARD
}
