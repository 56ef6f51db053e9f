/* Stand-in for the Pollfish SDK: survey received callback; not the real SDK. */
package com.pollfish.callback;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
