package ps.ethcloudfaucet.app.model.ads;

/**
 * One own-banner entry of the "banner" array that BannersLoader and BannersFullLoader read with
 * org.json: the banner's url, the link it opens (urlw) and whether it may be shown.
 */
public class Banner {

    private final String urlw;
    private final String url;
    private final boolean show;

    /**
     * Takes urlw first and url second; the loaders read url first but pass it second.
     */
    public Banner(String urlw, String url, boolean show) {
        this.urlw = urlw;
        this.url = url;
        this.show = show;
    }

    public String getUrlw() {
        return urlw;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A hidden banner (false) is never picked by the lists, so a list of only hidden banners gives
     * "".
     */
    public boolean isShow() {
        return show;
    }
}
