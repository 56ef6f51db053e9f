/* Stand-in for the Pollfish SDK: indicator positions; not the real SDK. */
package com.pollfish.builder;

public enum Position {
    /**
     * Only value here; Pollfish offers other indicator positions too.
     */
    MIDDLE_RIGHT
}
