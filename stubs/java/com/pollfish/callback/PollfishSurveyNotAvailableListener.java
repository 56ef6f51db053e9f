/* Stand-in for the Pollfish SDK: survey not available callback; not the real SDK. */
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
