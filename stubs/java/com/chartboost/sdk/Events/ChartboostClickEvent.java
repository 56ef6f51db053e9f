/* Stand-in for the Chartboost SDK: banner event passed to ChartboostBannerListener; not the real SDK. */
package com.chartboost.sdk.Events;

public class ChartboostClickEvent {
}
