/* Stand-in for the Pollfish SDK: only the members this app calls; not the real SDK.
 * initWith(..) with a non-empty api key reports a survey received on the main looper (survey not
 * available otherwise). show() opens nothing and credits nothing. */
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.builder.Params;
import com.pollfish.callback.SurveyInfo;

public class Pollfish {
    public static void initWith(Activity activity, Params params) {
        String key = params.getApiKey();
        // Any non-empty key gets a survey; Pollfish may find none.
        boolean ready = key != null && !key.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                if (params.getSurveyReceivedListener() != null)
                    params.getSurveyReceivedListener().onPollfishSurveyReceived(new SurveyInfo());
            } else if (params.getSurveyNotAvailableListener() != null) {
                params.getSurveyNotAvailableListener().onPollfishSurveyNotAvailable();
            }
        });
    }

    public static void show() {
    }
}
