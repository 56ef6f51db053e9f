/* Stand-in for the MoPub SDK: error codes; not the real SDK. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    VIDEO_NOT_AVAILABLE
}
