/* Stand-in for the Vungle SDK: ad sizes; not the real SDK. */
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        /**
         * Only size here; Vungle has other banner sizes.
         */
        BANNER
    }
}
