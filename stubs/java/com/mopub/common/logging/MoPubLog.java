/* Stand-in for the MoPub SDK: log levels; not the real SDK. */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        DEBUG
    }
}
