/* Stand-in for the Yandex Metrica SDK: analytics calls that do nothing; not the real SDK. */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {
    /**
     * Does nothing in this stub; the real call starts the analytics library.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
