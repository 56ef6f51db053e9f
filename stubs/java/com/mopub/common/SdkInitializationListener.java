/* Stand-in for the MoPub SDK: initialisation callback; not the real SDK. */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
