/* Stand-in for the Unity Ads SDK: a banner load error; not the real SDK. */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final BannerErrorCode errorCode;

    BannerErrorInfo(BannerErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
