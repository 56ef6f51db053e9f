/* Stand-in for the AdColony SDK: banner size constant; not the real SDK. */
package com.adcolony.sdk;

public class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize();

    private AdColonyAdSize() {
    }
}
