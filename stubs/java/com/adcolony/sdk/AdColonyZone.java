/* Stand-in for the AdColony SDK: the zone reported with a not-filled request; not the real SDK. */
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public String getRewardName() {
        return "";
    }

    public boolean isRewarded() {
        return AdColony.isRewarded(zoneId);
    }

    public boolean isValid() {
        return zoneId != null && !zoneId.isEmpty();
    }
}
