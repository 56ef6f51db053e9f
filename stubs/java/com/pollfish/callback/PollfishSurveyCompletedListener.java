/* Stand-in for the Pollfish SDK: survey completed callback (never called by the stand-in); not the real SDK. */
package com.pollfish.callback;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
