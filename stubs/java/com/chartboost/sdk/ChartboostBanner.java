/* Stand-in for the Chartboost SDK: a plain banner view showing an "Ad" label. cache() reports onAdCached
 * on the main looper (with an error unless Chartboost was started with a non-empty app id and the
 * location is non-empty); show() of a cached banner reports onAdShown. Not the real SDK. */
package com.chartboost.sdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;

public class ChartboostBanner extends FrameLayout {
    private final String location;
    private final ChartboostBannerListener listener;
    private boolean cached;

    public ChartboostBanner(Context context, String location, BannerSize size, ChartboostBannerListener listener) {
        super(context);
        this.location = location;
        this.listener = listener;
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }

    /**
     * Ignored, so this banner never refreshes; Chartboost refreshes on its own when true.
     */
    public void setAutomaticallyRefreshesContent(boolean refresh) {
    }

    public void cache() {
        boolean fills = Chartboost.fills(location);
        Chartboost.post(() -> {
            cached = fills;
            if (listener != null) listener.onAdCached(new ChartboostCacheEvent(), fills ? null : new ChartboostCacheError());
        });
    }

    public void show() {
        boolean shows = cached;
        Chartboost.post(() -> {
            if (listener != null) listener.onAdShown(new ChartboostShowEvent(), shows ? null : new ChartboostShowError());
        });
    }
}
