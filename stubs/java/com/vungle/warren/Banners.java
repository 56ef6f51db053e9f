/* Stand-in for the Vungle SDK: banners; loadBanner fills like Vungle.loadAd, getBanner returns a plain
 * view for a loaded placement and reports start and viewed on the main looper. Not the real SDK. */
package com.vungle.warren;

import java.util.HashSet;
import java.util.Set;

public class Banners {
    private static final Set<String> loaded = new HashSet<>();

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.load(loaded, placementId, callback);
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return loaded.contains(placementId);
    }

    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) return null;
        VungleBanner banner = new VungleBanner(Vungle.getContext());
        Vungle.post(() -> {
            if (callback == null) return;
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
        });
        return banner;
    }
}
