/* Stand-in for the Unity Ads SDK: holds the context UnityAds.initialize(..) was last called with
 * (null before that); not the real SDK. */
package com.unity3d.services.core.properties;

import android.content.Context;

public class ClientProperties {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
