/* Stand-in for the Unity Ads SDK: banner size; not the real SDK. */
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    private UnityBannerSize() {
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize();
    }
}
