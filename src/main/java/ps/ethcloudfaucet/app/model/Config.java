/*
 * Holds the app's settings as one shared Config instance: ad network identifiers, reward amounts,
 * timers, multipliers, dialog texts and on/off flags. getInstance builds that instance on its
 * first call, and resetConfig rebuilds it. Both go through load, which reads test.json from the
 * app's files directory via loadJSONFromFile, parses every key with org.json and passes the values
 * by position into the all-arguments constructor. If any step of reading or parsing fails, load
 * instead returns a Config filled with built-in fallback values, so callers always receive a
 * non-null object. The few setters change that shared instance in place until the next reset.
 */
package ps.ethcloudfaucet.app.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Fields have no initial values of their own; every value comes either from the parsed JSON or
 * from the fallback arguments in load's catch branch.
 */
public class Config {
    private String adMobAppId;
    private String adMobBanner;
    private String adMobFullScreenBlock;

    /**
     * Read with getInt; the fallback sets these to 5000, 5 and 5, and hasBanner to false.
     */
    private int baseDellayMillis;
    private int baseUnnactivity;
    private int timePerFullScreenBlock;
    private boolean hasBanner;

    /**
     * Read with getLong; the fallback gives referalsAddTen 500000, daily 10000, pollFish 60000 and
     * referals 50000.
     */
    private long referalsAddTen;
    private long daily;
    private long pollFish;
    private long referals;

    private String adMobAppIdYandex;
    private String adMobBannerYandex;
    private String adMobFullScreenBlockYandex;

    /**
     * timer is read with getInt from the "timer" key and falls back to 300000.
     */
    private int timer;
    private String pollfishId;
    private String unityBanner;
    private String unityId;
    private String unityInterstitial;

    private String mopubId;
    private String mopubBanner;
    private String mopubInterstitial;

    private String mopubReward;

    /**
     * currentVersion and updateBonus fall back to 5 and 50000 when the file cannot be used.
     */
    private int currentVersion;
    private long updateBonus;

    /**
     * Read with getDouble; the fallback gives 1.1 and 1.2, and the matching text fields get "Boost
     * +10%" and "Boost +20%".
     */
    private double multiplicatorSmall;
    private double multiplicatorBig;

    private String yandexReward;
    private String admobReward;
    private String unityreward;

    private String multiplicatorSmallText;
    private String multiplicatorBigText;

    private String appodealId;

    private double boost;

    /**
     * one and four come from JSON keys of the same names, but the constructor takes four before
     * one; both are ints, so swapped arguments would compile and silently exchange them.
     */
    private int one;
    private int four;
    private String boosterText;
    private int timePerBlock;

    /**
     * Read with getLong, so values beyond the int range are kept; the fallback is 5000000.
     */
    private long constant;

    private String dialogCancel;
    private String dialogOk;
    private String dialogText;
    private String dialogLabel;
    private String dialogUrl;

    /**
     * offerTimer falls back to 86400000, which is 24 hours in milliseconds, while disableOffers
     * falls back to true.
     */
    private boolean disableOffers;
    private long offerTimer;

    private String imp1;
    private String imp2;
    private String imp3;
    private String imp4;
    private String imp5;

    /**
     * All five flags are required JSON booleans, and the fallback sets every one of them to false.
     */
    private boolean dailyQ;
    private boolean tenReferalsQ;
    private boolean poolQ;
    private boolean offerQ;
    private boolean updateQ;

    private String pubID;

    private String chartboostId;
    private String chartboostSignature;

    private String vungleId;
    private String vungleReward;
    private String vungleInterstitial;
    private String vungleBannerMain;
    private String vungleBannerReferals;
    private String vungleBannerBox;
    private String vungleBannerBonus;

    private String scumDialogCancel;
    private String scumDialogOk;
    private String scumDialogText;
    private String scumDialogLabel;
    private String scumDialogUrl;

    /**
     * The fallback computes scumTimer as 86400000 * 7 in int arithmetic, giving 604800000, which
     * stays below Integer.MAX_VALUE before it is widened to long; scumShowTimer falls back to
     * 86400000.
     */
    private long scumPoints;
    private long scumTimer;
    private long scumShowTimer;

    private String bitlabsKey;

    private String adColonyId;
    private String adColonyBanner;
    private String adColonyFullScreen;
    private String adColonyRewarded;

    private String apiKey;


    /**
     * Stays null until the first getInstance call; after that, only resetConfig replaces it, and
     * it never goes back to null because load returns a Config on every path.
     */
    private static Config instance = null;


    /**
     * Exists only so that getInstance and resetConfig have an object on which to call load; that
     * object is discarded, because load returns a different Config.
     */
    private Config(){

    }


    /**
     * The context is used only on the call that finds instance null; later calls return the cached
     * object and ignore the context they are given.
     */
    public static Config getInstance(Context context){

        if (instance==null){

            instance = new Config().load(context);
        }
        return instance;

    }


    /**
     * Rereads the file unconditionally and swaps in the result; references that callers obtained
     * earlier from getInstance still point at the old object and its old values.
     */
    public static void resetConfig(Context context){

        instance = new Config().load(context);

    }

    /**
     * Every field is set from a positional parameter, and both branches of load call this
     * constructor. The parameter order differs from the field order in places: four comes before
     * one, timePerBlock before boosterText, and mopubReward after the Vungle banners. Any call
     * must therefore follow this signature, not the field list.
     */
    public Config(String adMobAppId, String adMobBanner, String adMobFullScreenBlock, int baseDellayMillis,
            int baseUnnactivity, int timePerFullScreenBlock, boolean hasBanner, long referalsAddTen, long daily,
            long pollFish, long referals, String adMobAppIdYandex, String adMobBannerYandex,
            String adMobFullScreenBlockYandex, int timer, String pollfishId, String unityBanner, String unityId,
            String unityInterstitial, String mopubId, String mopubBanner, String mopubInterstitial, int currentVersion,
            long updateBonus, double multiplicatorSmall, double multiplicatorBig, String yandexReward,
            String admobReward, String unityreward, String multiplicatorSmallText, String multiplicatorBigText,
            String appodealId, double boost, int four, int one, int timePerBlock, String boosterText, long constant,
            String dialogCancel, String dialogOk, String dialogText, String dialogLabel, String dialogUrl,
            boolean disableOffers, long offerTimer, String imp1, String imp2, String imp3, String imp4, String imp5,
            boolean dailyQ, boolean tenReferalsQ, boolean poolQ, boolean offerQ, boolean updateQ, String pubID,
            String chartboostId, String chartboostSignature, String vungleId, String vungleReward,
            String vungleInterstitial, String vungleBannerMain, String vungleBannerReferals, String vungleBannerBox,
            String vungleBannerBonus, String mopubReward, String scumDialogCancel, String scumDialogOk,
            String scumDialogText, String scumDialogLabel, String scumDialogUrl, long scumPoints, long scumTimer,
            long scumShowTimer, String bitlabsKey, String adColonyId, String adColonyBanner, String adColonyFullScreen,
            String adColonyRewarded, String apiKey) {
        this.adMobAppId = adMobAppId;
        this.adMobBanner = adMobBanner;
        this.adMobFullScreenBlock = adMobFullScreenBlock;
        this.baseDellayMillis = baseDellayMillis;
        this.baseUnnactivity = baseUnnactivity;
        this.timePerFullScreenBlock = timePerFullScreenBlock;
        this.hasBanner = hasBanner;
        this.referalsAddTen = referalsAddTen;
        this.daily = daily;
        this.pollFish = pollFish;
        this.referals = referals;
        this.adMobAppIdYandex = adMobAppIdYandex;
        this.adMobBannerYandex = adMobBannerYandex;
        this.adMobFullScreenBlockYandex = adMobFullScreenBlockYandex;
        this.timer = timer;
        this.pollfishId = pollfishId;
        this.unityBanner = unityBanner;
        this.unityId = unityId;
        this.unityInterstitial = unityInterstitial;
        this.mopubId = mopubId;
        this.mopubBanner = mopubBanner;
        this.mopubInterstitial = mopubInterstitial;
        this.currentVersion = currentVersion;
        this.updateBonus = updateBonus;
        this.multiplicatorSmall = multiplicatorSmall;
        this.multiplicatorBig = multiplicatorBig;
        this.yandexReward = yandexReward;
        this.admobReward = admobReward;
        this.unityreward = unityreward;
        this.multiplicatorSmallText = multiplicatorSmallText;
        this.multiplicatorBigText = multiplicatorBigText;
        this.appodealId = appodealId;
        this.boost = boost;
        this.one = one;
        this.four = four;
        this.timePerBlock = timePerBlock;
        this.boosterText = boosterText;
        this.constant = constant;
        this.dialogCancel = dialogCancel;
        this.dialogOk = dialogOk;
        this.dialogText = dialogText;
        this.dialogLabel = dialogLabel;
        this.dialogUrl = dialogUrl;
        this.disableOffers = disableOffers;
        this.offerTimer = offerTimer;
        this.imp1 = imp1;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.tenReferalsQ = tenReferalsQ;
        this.poolQ = poolQ;
        this.offerQ = offerQ;
        this.updateQ = updateQ;
        this.dailyQ = dailyQ;
        this.pubID = pubID;
        this.chartboostId = chartboostId;
        this.chartboostSignature = chartboostSignature;
        this.vungleId = vungleId;
        this.vungleReward = vungleReward;
        this.vungleInterstitial = vungleInterstitial;
        this.vungleBannerMain = vungleBannerMain;
        this.vungleBannerReferals = vungleBannerReferals;
        this.vungleBannerBox = vungleBannerBox;
        this.vungleBannerBonus = vungleBannerBonus;
        this.mopubReward = mopubReward;
        this.scumDialogCancel = scumDialogCancel;
        this.scumDialogOk = scumDialogOk;
        this.scumDialogText = scumDialogText;
        this.scumDialogLabel = scumDialogLabel;
        this.scumDialogUrl = scumDialogUrl;
        this.scumPoints = scumPoints;
        this.scumTimer = scumTimer;
        this.scumShowTimer = scumShowTimer;
        this.bitlabsKey = bitlabsKey;
        this.adColonyId = adColonyId;
        this.adColonyBanner = adColonyBanner;
        this.adColonyFullScreen = adColonyFullScreen;
        this.adColonyRewarded = adColonyRewarded;
        this.apiKey = apiKey;
    }

    public String getBitlabsKey() {
        return bitlabsKey;
    }

    public String getAdColonyId() {
        return adColonyId;
    }

    public String getAdColonyBanner() {
        return adColonyBanner;
    }

    public String getAdColonyFullScreen() {
        return adColonyFullScreen;
    }

    public String getAdColonyRewarded() {
        return adColonyRewarded;
    }

    public long getScumShowTimer() {
        return scumShowTimer;
    }

    public String getScumDialogCancel() {
        return scumDialogCancel;
    }

    public String getScumDialogOk() {
        return scumDialogOk;
    }

    public String getScumDialogText() {
        return scumDialogText;
    }

    public String getScumDialogLabel() {
        return scumDialogLabel;
    }

    public String getScumDialogUrl() {
        return scumDialogUrl;
    }

    public long getScumPoints() {
        return scumPoints;
    }

    public long getScumTimer() {
        return scumTimer;
    }

    public String getMopubReward() {
        return mopubReward;
    }

    public String getVungleBannerMain() {
        return vungleBannerMain;
    }

    public String getVungleBannerReferals() {
        return vungleBannerReferals;
    }

    public String getVungleBannerBox() {
        return vungleBannerBox;
    }

    public String getVungleBannerBonus() {
        return vungleBannerBonus;
    }

    public String getVungleId() {
        return vungleId;
    }

    public String getVungleReward() {
        return vungleReward;
    }

    public String getVungleInterstitial() {
        return vungleInterstitial;
    }

    public String getChartboostId() {
        return chartboostId;
    }

    public String getChartboostSignature() {
        return chartboostSignature;
    }

    public boolean isDailyQ() {
        return dailyQ;
    }

    public boolean isTenReferalsQ() {
        return tenReferalsQ;
    }

    public boolean isPoolQ() {
        return poolQ;
    }

    public boolean isOfferQ() {
        return offerQ;
    }

    public boolean isUpdateQ() {
        return updateQ;
    }

    public String getPubID() {
        return pubID;
    }

    public long getConstant() {
        return constant;
    }

    public String getDialogCancel() {
        return dialogCancel;
    }

    public String getDialogOk() {
        return dialogOk;
    }

    public String getDialogText() {
        return dialogText;
    }

    public String getDialogLabel() {
        return dialogLabel;
    }

    public String getDialogUrl() {
        return dialogUrl;
    }

    public boolean isDisableOffers() {
        return disableOffers;
    }

    public long getOfferTimer() {
        return offerTimer;
    }

    public String getImp1() {
        return imp1;
    }

    public String getImp2() {
        return imp2;
    }

    public String getImp3() {
        return imp3;
    }

    public String getImp4() {
        return imp4;
    }

    public String getImp5() {
        return imp5;
    }

    public String getBoosterText() {
        return boosterText;
    }

    public int getTimePerBlock() {
        return timePerBlock;
    }

    public int getFour() {
        return four;
    }

    public int getOne() {
        return one;
    }

    public String getAdMobAppIdYandex() {
        return adMobAppIdYandex;
    }

    public int getTimer() {
        return timer;
    }

    public String getPollfishId() {
        return pollfishId;
    }

    public String getUnityBanner() {
        return unityBanner;
    }

    public String getUnityId() {
        return unityId;
    }

    public String getUnityInterstitial() {
        return unityInterstitial;
    }

    public String getAdMobBannerYandex() {
        return adMobBannerYandex;
    }

    public String getAdMobFullScreenBlockYandex() {
        return adMobFullScreenBlockYandex;
    }

    public boolean isHasBanner() {
        return hasBanner;
    }

    public String getAdMobAppId() {
        return adMobAppId;
    }

    /**
     * Like the other setters, this changes the shared instance in place, so every holder of it
     * sees the new value until resetConfig replaces the object.
     */
    public void setAdMobAppId(String adMobAppId) {
        this.adMobAppId = adMobAppId;
    }

    public String getAdMobBanner() {
        return adMobBanner;
    }

    public String getAppodealId() {
        return appodealId;
    }

    public void setAdMobBanner(String adMobBanner) {
        this.adMobBanner = adMobBanner;
    }

    public String getAdMobFullScreenBlock() {
        return adMobFullScreenBlock;
    }

    public void setAdMobFullScreenBlock(String adMobFullScreenBlock) {
        this.adMobFullScreenBlock = adMobFullScreenBlock;
    }

    public double getMultiplicatorSmall() {
        return multiplicatorSmall;
    }

    public double getMultiplicatorBig() {
        return multiplicatorBig;
    }

    public String getYandexReward() {
        return yandexReward;
    }

    public String getAdmobReward() {
        return admobReward;
    }

    public String getUnityreward() {
        return unityreward;
    }

    public String getMultiplicatorSmallText() {
        return multiplicatorSmallText;
    }

    public String getMultiplicatorBigText() {
        return multiplicatorBigText;
    }

    public int getBaseDellayMillis() {
        return baseDellayMillis;
    }

    /**
     * Overwrites only the in-memory value; nothing is written back to test.json, so a later
     * resetConfig restores the value from the file.
     */
    public void setBaseDellayMillis(int baseDellayMillis) {
        this.baseDellayMillis = baseDellayMillis;
    }

    public int getBaseUnnactivity() {
        return baseUnnactivity;
    }

    public void setBaseUnnactivity(int baseUnnactivity) {
        this.baseUnnactivity = baseUnnactivity;
    }

    public int getTimePerFullScreenBlock() {
        return timePerFullScreenBlock;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setTimePerFullScreenBlock(int timePerFullScreenBlock) {
        this.timePerFullScreenBlock = timePerFullScreenBlock;
    }

    // Reads test.json from the app's files directory
    private String loadJSONFromFile(Context context) {
        String json = null;
        try {
            // The path is resolved under getFilesDir(); a missing file makes FileInputStream throw
            // FileNotFoundException, which is an IOException and so ends in the catch below.
            InputStream is = new FileInputStream(new File(context.getFilesDir(), "test.json"));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
             // Bytes are decoded as UTF-8; UnsupportedEncodingException is also an IOException, so
             // an encoding failure takes the same null-returning path.
             json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // A null result is what load passes on to JSONObject, whose constructor then throws
            // and sends control to load's fallback branch.
            return null;
        }
        return json;

    }

    public double getBoost() {
        return boost;
    }

    public long getReferalsAddTen() {
        return referalsAddTen;
    }

    public long getDaily() {
        return daily;
    }

    public long getPollFish() {
        return pollFish;
    }

    public long getReferals() {
        return referals;
    }

    public String getMopubId() {
        return mopubId;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public long getUpdateBonus() {
        return updateBonus;
    }

    public String getMopubBanner() {
        return mopubBanner;
    }

    public String getMopubInterstitial() {
        return mopubInterstitial;
    }

    /**
     * Never reads or writes this object's fields; it only builds and returns a new Config, from
     * either the file or the built-in values.
     */
    private Config load(Context context) {
        try {
            String jsonData = loadJSONFromFile(context);
            // Every key below is required: getString, getInt, getLong, getDouble and getBoolean
            // throw JSONException when a key is absent or its value cannot be converted, so a
            // single bad key discards the whole file in favour of the fallback.
            JSONObject jsonRootObject = new JSONObject(jsonData);

            // Each JSON key name must match exactly, and several differ from the field they feed.
            // "poolFishId" fills pollfishId, "poolInterstellar" and "mopubInterstellar" fill the
            // Unity and MoPub interstitials, "aapodileId" fills appodealId, "charBoostId" and
            // "charBoostSignature" fill the Chartboost fields, and "adMobBanneYandexr" fills
            // adMobBannerYandex.
            String adMobAppId = jsonRootObject.getString("adMobAppId");
            String adMobBanner = jsonRootObject.getString("adMobBanner");
            String adMobFullScreenBlock = jsonRootObject.getString("adMobFullScreenBlock");

            int baseDellayMillis = jsonRootObject.getInt("baseDellayMillis");
            int baseUnnactivity = jsonRootObject.getInt("baseUnnactivity");
            int timePerFullScreenBlock = jsonRootObject.getInt("timePerFullScreenBlock");
            boolean hasBanner = jsonRootObject.getBoolean("hasBanner");

            long referalsAddTen = jsonRootObject.getLong("referalsAddTen");
            long daily = jsonRootObject.getLong("daily");
            long pollFish = jsonRootObject.getLong("pollFish");
            long referals = jsonRootObject.getLong("referals");

            String adMobAppIdYandex = jsonRootObject.getString("adMobAppIdYandex");
            // This key is read exactly as spelled; a file with a correctly spelled
            // "adMobBannerYandex" key alone would fail here and cause the fallback.
            String adMobBannerYandex = jsonRootObject.getString("adMobBanneYandexr");
            String adMobFullScreenBlockYandex = jsonRootObject.getString("adMobFullScreenBlockYandex");

            int timer = jsonRootObject.getInt("timer");
            String pollfishId = jsonRootObject.getString("poolFishId");

            String unityBanner = jsonRootObject.getString("unityBanner");
            String unityId = jsonRootObject.getString("unityId");
            String unityInterstitial = jsonRootObject.getString("poolInterstellar");

            String mopubId = jsonRootObject.getString("mopubId");
            String mopubBanner = jsonRootObject.getString("mopubBanner");
            String mopubInterstitial = jsonRootObject.getString("mopubInterstellar");

            int currentVersion = jsonRootObject.getInt("currentVersion");
            long updateBonus = jsonRootObject.getLong("updateBonus");

            double multiplicatorSmall = jsonRootObject.getDouble("multiplicatorSmall");
            double multiplicatorBig = jsonRootObject.getDouble("multiplicatorBig");

            String yandexReward = jsonRootObject.getString("yandexReward");
            String admobReward = jsonRootObject.getString("admobReward");
            String unityreward = jsonRootObject.getString("unityreward");

            String multiplicatorSmallText = jsonRootObject.getString("multiplicatorSmallText");
            String multiplicatorBigText = jsonRootObject.getString("multiplicatorBigText");
            String appodealId = jsonRootObject.getString("aapodileId");

            double boost = jsonRootObject.getDouble("boost");

            // four is read before one, the same order the constructor call below passes them in.
            int four = jsonRootObject.getInt("four");
            int one = jsonRootObject.getInt("one");

            int timePerBlock = jsonRootObject.getInt("timePerBlock");
            String boosterText = jsonRootObject.getString("boosterText");

            long constant = jsonRootObject.getLong("constant");

            String dialogCancel = jsonRootObject.getString("dialogCancel");
            String dialogOk = jsonRootObject.getString("dialogOk");
            String dialogText = jsonRootObject.getString("dialogText");

            String dialogLabel = jsonRootObject.getString("dialogLabel");
            String dialogUrl = jsonRootObject.getString("dialogUrl");

            boolean disableOffers = jsonRootObject.getBoolean("disableOffers");
            long offerTimer = jsonRootObject.getLong("offerTimer");

            String imp1 = jsonRootObject.getString("imp1");
            String imp2 = jsonRootObject.getString("imp2");
            String imp3 = jsonRootObject.getString("imp3");
            String imp4 = jsonRootObject.getString("imp4");
            String imp5 = jsonRootObject.getString("imp5");

            boolean dailyQ = jsonRootObject.getBoolean("dailyQ");
            boolean tenReferalsQ = jsonRootObject.getBoolean("tenReferalsQ");
            boolean poolQ = jsonRootObject.getBoolean("poolQ");
            // updateQ is read before offerQ here, but the constructor call passes them by variable
            // name in offerQ, updateQ order, so the values land in the right fields.
            boolean updateQ = jsonRootObject.getBoolean("updateQ");
            boolean offerQ = jsonRootObject.getBoolean("offerQ");

            String pubID = jsonRootObject.getString("pubID");
            String chartboostId = jsonRootObject.getString("charBoostId");
            String chartboostSignature = jsonRootObject.getString("charBoostSignature");

            String vungleId = jsonRootObject.getString("vungleId");
            String vungleReward = jsonRootObject.getString("vungleReward");
            String vungleInterstitial = jsonRootObject.getString("vungleInterstitial");
            String vungleBannerMain = jsonRootObject.getString("vungleBannerMain");
            String vungleBannerReferals = jsonRootObject.getString("vungleBannerReferals");
            String vungleBannerBox = jsonRootObject.getString("vungleBannerBox");
            String vungleBannerBonus = jsonRootObject.getString("vungleBannerBonus");

            String mopubReward = jsonRootObject.getString("mopubReward");

            String scumDialogCancel = jsonRootObject.getString("scumDialogCancel");
            String scumDialogOk = jsonRootObject.getString("scumDialogOk");
            String scumDialogText = jsonRootObject.getString("scumDialogText");
            String scumDialogLabel= jsonRootObject.getString("scumDialogLabel");
            String scumDialogUrl= jsonRootObject.getString("scumDialogUrl");

            long scumPoints = jsonRootObject.getLong("scumPoints");
            long scumTimer = jsonRootObject.getLong("scumTimer");
            long scumShowTimer = jsonRootObject.getLong("scumShowTimer");

            String bitlabsKey = jsonRootObject.getString("bitlabsKey");

            String adColonyId = jsonRootObject.getString("adColonyId");
            String adColonyBanner = jsonRootObject.getString("adColonyBanner");
            String adColonyFullScreen = jsonRootObject.getString("adColonyFullScreen");
            String adColonyRewarded = jsonRootObject.getString("adColonyRewarded");

            String apiKey = jsonRootObject.getString("apiKey");




            // Arguments are positional and follow the constructor signature, so adding or moving a
            // setting means changing the field, this call, the fallback call and the parameter
            // list together.
            return new Config(adMobAppId,adMobBanner,adMobFullScreenBlock,baseDellayMillis,baseUnnactivity
                ,timePerFullScreenBlock,hasBanner,referalsAddTen,daily,pollFish,referals,adMobAppIdYandex,adMobBannerYandex,
                    adMobFullScreenBlockYandex,timer,pollfishId,unityBanner,unityId,unityInterstitial,mopubId
                ,mopubBanner,mopubInterstitial,currentVersion,updateBonus,multiplicatorSmall,multiplicatorBig
                ,yandexReward,admobReward,unityreward ,multiplicatorSmallText,multiplicatorBigText,appodealId,boost,
                    four,one,timePerBlock,boosterText,constant,dialogCancel,dialogOk,dialogText,dialogLabel,dialogUrl,
                    disableOffers,offerTimer,imp1,imp2,imp3,imp4,imp5,dailyQ,tenReferalsQ,poolQ,offerQ,updateQ,pubID,
                    chartboostId,chartboostSignature,vungleId,vungleReward,vungleInterstitial,vungleBannerMain,vungleBannerReferals,vungleBannerBox,vungleBannerBonus,mopubReward,
                    scumDialogCancel,scumDialogOk,scumDialogText,scumDialogLabel,scumDialogUrl,scumPoints,scumTimer, scumShowTimer, bitlabsKey,adColonyId,adColonyBanner,adColonyFullScreen,adColonyRewarded,apiKey );

        } catch (Exception e) {
            // Any exception raised in the try block ends here: null file text, malformed JSON, a
            // missing key, a wrong value type, or a null context failing inside loadJSONFromFile.
            // The method then returns built-in values instead of throwing.
            Log.e("config", "return default config");
            // p1 becomes dialogText, p3 becomes dialogLabel and the empty p4 becomes dialogUrl; p2
            // fills all five imp fields.
            String p1 = "ETH Cloud Faucet IS NOT a phone miner, it manages cloud mining remotely";
            String p2 = "ETH Cloud Faucet application IS NOT a phone miner, it manages cloud mining remotely";
            String p3 = "Attention";
            String p4 = "";

            // Values map by position, for example: adMobAppId "1", baseDellayMillis 5000, timer
            // 300000, unityreward "Rewarded_Android", appodealId "123", boost 2, four 4, one 1,
            // timePerBlock 5, boosterText " boost +100%", dialog buttons "Cancel" and "Ok". The
            // Vungle referral and box banners get "1", and all five scum dialog strings are empty.
            return new Config("1", "YOUR_ADMOB_BANNER_ID", "YOUR_ADMOB_FULLSCREEN_ID", 5000, 5, 5, false, 500000, 10000, 60000
                    , 50000, "YOUR_YANDEX_APP_ID", "123", "123", 300000, "YOUR_POLLFISH_API_KEY"
                    , "Banner_Android", "YOUR_UNITY_GAME_ID", "Interstitial_Android", "YOUR_MOPUB_ID", "YOUR_MOPUB_BANNER_ID",
                    "YOUR_MOPUB_INTERSTITIAL_ID", 5, 50000, 1.1, 1.2, "123", "123", "Rewarded_Android"
                    , "Boost +10%", "Boost +20%", "123", 2, 4, 1, 5, " boost +100%", 5000000, "Cancel", "Ok", p1, p3, p4, true, 86400000, p2, p2, p2, p2, p2,
                    false, false, false, false, false, "YOUR_PUB_ID",
                    "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_SIGNATURE", "YOUR_VUNGLE_APP_ID", "YOUR_VUNGLE_REWARD_ID", "YOUR_VUNGLE_INTERSTITIAL_ID", "YOUR_VUNGLE_BANNER_MAIN_ID"
                    , "1", "1", "YOUR_VUNGLE_BANNER_BONUS_ID", "YOUR_MOPUB_REWARD_ID", "", "", "", "", "", 2000000, 86400000 * 7, 86400000, "YOUR_BITLABS_KEY"
                    , "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_BANNER_ZONE", "YOUR_ADCOLONY_FULLSCREEN_ZONE", "YOUR_ADCOLONY_REWARDED_ZONE","YOUR_API_KEY");
        }
    }
}
