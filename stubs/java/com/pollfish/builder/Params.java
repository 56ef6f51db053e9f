/* Stand-in for the Pollfish SDK: initialisation settings; only the api key and the survey received /
 * not available listeners are used. Not the real SDK. */
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;

public class Params {
    private final String apiKey;
    private final PollfishSurveyReceivedListener surveyReceivedListener;
    private final PollfishSurveyNotAvailableListener surveyNotAvailableListener;

    private Params(Builder builder) {
        apiKey = builder.apiKey;
        surveyReceivedListener = builder.surveyReceivedListener;
        surveyNotAvailableListener = builder.surveyNotAvailableListener;
    }

    public String getApiKey() {
        return apiKey;
    }

    public PollfishSurveyReceivedListener getSurveyReceivedListener() {
        return surveyReceivedListener;
    }

    public PollfishSurveyNotAvailableListener getSurveyNotAvailableListener() {
        return surveyNotAvailableListener;
    }

    public static class Builder {
        private final String apiKey;
        private PollfishSurveyReceivedListener surveyReceivedListener;
        private PollfishSurveyNotAvailableListener surveyNotAvailableListener;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * This setting is ignored here, as are indicatorPosition, offerwallMode and rewardMode; in
         * the Pollfish SDK they change how surveys are served and shown.
         */
        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        /**
         * The listener is dropped, so it is never called, unlike in the Pollfish SDK after a
         * finished survey.
         */
        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            surveyNotAvailableListener = listener;
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            surveyReceivedListener = listener;
            return this;
        }

        public Builder indicatorPosition(Position position) {
            return this;
        }

        public Builder offerwallMode(boolean offerwallMode) {
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
