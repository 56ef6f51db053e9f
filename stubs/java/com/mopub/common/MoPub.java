/* Stand-in for the MoPub SDK: only the members this app calls; not the real SDK. Initialisation
 * reports finished on the main looper. */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    /**
     * Ignores the configuration; MoPub initialises with its ad unit id.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationFinished();
        });
    }
}
