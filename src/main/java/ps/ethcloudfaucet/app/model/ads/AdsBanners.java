package ps.ethcloudfaucet.app.model.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad network entry of banners.json, bannersBig.json or reward.json as mapped by Gson: the
 * network's type name (e.g. "unity", "yandex", "charboost") and its priority, 1 first and 0 for
 * not shown.
 */
public class AdsBanners {

    @SerializedName("type")
    @Expose
    private final String type;
    /**
     * A priority of 0 keeps the entry out of BannerChooser's lists. With no entry of priority 1,
     * nothing is shown.
     */
    @SerializedName("priority")
    @Expose
    private final int priority;

    /**
     * Gson fills the final fields itself; this constructor is for entries built in code.
     */
    public AdsBanners(String type, int priority) {
        this.type = type;
        this.priority = priority;
    }

    public String getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }
}
