/* Stand-in for the BitLabs SDK: only the members this app calls; not the real SDK.
 * After init with a non-empty token, hasSurveys answers true on the main looper (without init, or with an
 * empty token, it reports an error). show(..) opens nothing and credits nothing. */
package ai.bitlabs.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BitLabsSDK {
    private static boolean initialized;

    public interface SurveysListener {
        void onResponse(boolean hasSurveys);
    }

    public interface ErrorListener {
        void onError(Exception error);
    }

    public static void init(Context context, String token, String uid) {
        initialized = token != null && !token.isEmpty();
    }

    public static void hasSurveys(SurveysListener onResponse, ErrorListener onError) {
        boolean ready = initialized;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) onResponse.onResponse(true);
            else onError.onError(new IllegalStateException("BitLabs is not initialised with a token"));
        });
    }

    public static void show(Context context) {
    }
}
