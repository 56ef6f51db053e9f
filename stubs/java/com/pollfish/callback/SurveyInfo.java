/* Stand-in for the Pollfish SDK: survey details; the stand-in's survey carries no reward value (null).
 * Not the real SDK. */
package com.pollfish.callback;

public class SurveyInfo {
    /**
     * Always null here; Pollfish reports the survey's reward.
     */
    public Integer getRewardValue() {
        return null;
    }
}
