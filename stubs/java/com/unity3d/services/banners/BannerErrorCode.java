/* Stand-in for the Unity Ads SDK: banner error codes; not the real SDK. */
package com.unity3d.services.banners;

public enum BannerErrorCode {
    /**
     * Only code here; Unity Ads has other banner error codes.
     */
    NO_FILL
}
