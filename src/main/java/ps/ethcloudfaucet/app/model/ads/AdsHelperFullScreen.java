/*
 * Runs a waterfall of full-screen interstitial ad networks and paces how often it reaches them.
 * initBanner consumes a one-shot "IS_CAN_BE_SHOWN" preference flag. 500 ms later it bumps a
 * persistent "COUNTAD" counter and starts a MoPub interstitial loading. Once the counter reaches a
 * computed threshold, it calls loadAds. loadAds picks the entry from BannerChooser whose priority
 * equals currentBlock and sends it to the loader for its type string. Each loader's shown, clicked
 * or completed callbacks reset currentBlock to 1 and COUNTAD to 0, and its failure callbacks call
 * increaseCurrentBlock to move to the next priority. All state is static and shared across calls:
 * currentBlock, bannerList, countEdit, mInterstitial and loadedAd.
 */
package ps.ethcloudfaucet.app.model.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.ClientProperties;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.ArrayList;

import ps.ethcloudfaucet.app.model.Config;

public class AdsHelperFullScreen {
    /**
     * Editor for the "COUNTAD" preferences, assigned inside the delayed runnable in
     * checkIfItsNeedToShow. Every ad callback uses it to zero the counter. That works because
     * loadAds is only reached from that runnable after this assignment.
     */
    private static SharedPreferences.Editor countEdit;
    private static SharedPreferences countPrefs;
    /**
     * Recreated, and its load started, by initMoPub on every counted pass. loadMopub only checks
     * whether it is ready and shows it.
     */
    private static MoPubInterstitial mInterstitial;
    /**
     * Holds the last ad delivered to the AppLovin load listener. showAndRender reads it after the
     * load request is issued.
     */
    private static AppLovinAd loadedAd;

    /**
     * Replaced with a fresh list on every getFullScreenBlock call. Its size is the upper bound
     * that increaseCurrentBlock wraps currentBlock against.
     */
    private static ArrayList<AdsBanners> bannerList = new ArrayList<>();
    /**
     * One-based priority of the network to try next. Any shown or clicked ad sets it back to 1,
     * and each failure callback advances it through increaseCurrentBlock.
     */
    private static int currentBlock = 1;

    /**
     * Reloads the list and returns the first item whose priority equals currentBlock, or null when
     * none matches. For example, with priorities [2, 1, 3] and currentBlock 1, the second item is
     * returned. With duplicate priorities, the one earlier in list order wins. Every item is
     * logged until the match is found.
     */
    private static AdsBanners getFullScreenBlock (Activity activity){
        bannerList = BannerChooser.getFullScreenList(activity);
        AdsBanners banner = null;
        for (AdsBanners item: bannerList) {
            Log.e("ads", item.getType()+" "+item.getPriority());
            if(item.getPriority()==currentBlock){
                banner = item;
                Log.e("ads", "main "+item.getType()+" "+item.getPriority());

                break;
            }
        }
        return banner;
    }


    /**
     * Public entry point. Nothing happens unless the "IS_CAN_BE_SHOWN" flag is currently true.
     */
    public static void initBanner(Activity activity) {
        checkIfItsNeedToShow(activity);
    }

    /**
     * The flag is read with a default of false, so a missing flag does nothing.
     */
    private static void checkIfItsNeedToShow(Activity activity) {
        SharedPreferences prefs0 = activity.getSharedPreferences("IS_CAN_BE_SHOWN", Context.MODE_PRIVATE);
        if (prefs0.getBoolean("IS_CAN_BE_SHOWN", false)) {
            // The flag is cleared with a synchronous commit before any ad work is scheduled. One
            // setting of the flag therefore yields at most one counted pass, even if this method
            // is re-entered.
            SharedPreferences.Editor edit = prefs0.edit();
            edit.putBoolean("IS_CAN_BE_SHOWN", false);
            edit.commit();

            // A no-argument Handler posts to the calling thread's Looper, so the runnable runs on
            // that same thread half a second later.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The counter goes up on every pass, whether or not an ad is eventually shown.
                    // For example, a stored 2 becomes 3 and is committed before the threshold
                    // test.
                    countPrefs = activity.getSharedPreferences("COUNTAD", Context.MODE_PRIVATE);
                    int count = countPrefs.getInt("COUNTAD", 0);
                    countEdit = countPrefs.edit();
                    count++;
                    countEdit.putInt("COUNTAD", count);
                    countEdit.commit();
                    // Runs before the threshold test and regardless of which network is chosen. A
                    // MoPub interstitial is therefore already loading when loadMopub checks it 500
                    // ms after loadAds.
                    AdsHelperFullScreen.initMoPub(activity);
                    BannersListFull.getInstance(ClientProperties.getApplicationContext()).checkBanner();
                    // The threshold comes from Helper.calcResult, fed with the configured constant
                    // and the stored "spValue" long, which defaults to 0.
                    if (count>= Helper.calcResult(Config.getInstance(ClientProperties.getApplicationContext()).getConstant(), activity.getSharedPreferences("spValue", Context.MODE_PRIVATE).getLong("spValue", 0))) {
                        // Only here does the waterfall start. For example, with a threshold of 3,
                        // stored counts 0 and 1 become 1 and 2 and show nothing, and the third
                        // pass makes it 3 and loads. The count keeps rising on later passes until
                        // a callback resets it to 0.
                        AdsHelperFullScreen.loadAds(activity);
                    }
                }
            };
            handler.postDelayed(runnable, 500);
        }
    }

    /**
     * Each call to getFullScreenBlock reloads the list and searches again. The type comparisons
     * are exact and case-sensitive. A null block or null type is only logged, and an unrecognised
     * type string falls through with nothing loaded. Neither case advances currentBlock.
     */
    private static void loadAds(Activity activity){
        if(getFullScreenBlock(activity)==null||getFullScreenBlock(activity).getType()==null){
            Log.e("Ads error","Null coming");
        } else if(getFullScreenBlock(activity).getType().equals("yandex")){
            loadYandex(activity);
        } else if (getFullScreenBlock(activity).getType().equals("unity")){
            loadUnity(activity);
        } else if (getFullScreenBlock(activity).getType().equals("appodeal")){
            loadAppodeal(activity);
        } else if (getFullScreenBlock(activity).getType().equals("charboost")){
            // The type string "charboost" is matched exactly as written here, so the list must
            // supply that spelling to reach Chartboost.
            loadChartBoost(activity);
        } else if (getFullScreenBlock(activity).getType().equals("vungle")){
            loadVungle(activity);
        } else if (getFullScreenBlock(activity).getType().equals("mopub")){
            loadMopub(activity);
        } else if (getFullScreenBlock(activity).getType().equals("adColony")){
            loadAdColony(activity);
        } else if (getFullScreenBlock(activity).getType().equals("appLovin")){
            loadApplovin(activity);
        }
    }

    /**
     * Requests the next AppLovin interstitial asynchronously; a received ad is kept in loadedAd.
     * The dialog is built and shown in the same call, using whatever loadedAd holds when
     * showAndRender is reached.
     */
    private static void loadApplovin(Activity activity) {
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Log.e("applovin", "fullscreen recived");
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.e("applovin", "fullscreen fail to recive "+errorCode);
                // A failed AppLovin load moves the waterfall to the next priority.
                increaseCurrentBlock(activity);
            }
        });

        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            // Display counts as success: the waterfall and the counter both return to their start.
            @Override
            public void adDisplayed(AppLovinAd ad) {
                Log.e("applovin", "fullscreen displayed");
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }
            @Override
            public void adHidden(AppLovinAd ad) {
                Log.e("applovin", "fullscreen hidden");
            }
        });
        interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
            }
        });
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {

            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {

            }
        });
        interstitialAd.showAndRender(loadedAd);
    }

    /**
     * Configures AdColony with the app id and the full-screen zone, then requests an interstitial
     * for that same zone. A filled request is shown at once.
     */
    private static void loadAdColony(Activity activity) {
        AdColony.configure(activity, Config.getInstance(activity).getAdColonyId(), Config.getInstance(activity).getAdColonyFullScreen());
        AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                ad.show();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // An unfilled zone counts as failure and advances to the next network.
                super.onRequestNotFilled(zone);
                increaseCurrentBlock(activity);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                // Opening and clicking both reset currentBlock and COUNTAD. If both fire for one
                // ad, the second reset writes the same values again.
                super.onOpened(ad);
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                super.onIAPEvent(ad, product_id, engagement_type);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                super.onLeftApplication(ad);
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }

        };

        AdColony.requestInterstitial(Config.getInstance(activity).getAdColonyFullScreen(), listener);
    }

    /**
     * Does not load anything itself. It relies on initMoPub having started mInterstitial, which
     * the delayed runnable always does before loadAds, so the field is set here.
     */
    private static void loadMopub(Activity activity) {

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.e("ads", "????");
                // The check runs 500 ms after this method is entered. An interstitial that is not
                // ready by then is treated as failure and the next priority is tried.
                if(mInterstitial.isReady()){
                    Log.e("ads", "is ready");
                    mInterstitial.show();
                } else {
                    Log.e("ads", "is not ready");
                    increaseCurrentBlock(activity);
                }
            }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * Builds a new MoPubInterstitial for the configured ad unit on every counted pass, replacing
     * the previous one, attaches the listener, and starts loading.
     */
    private static void initMoPub(Activity activity) {



        mInterstitial = new MoPubInterstitial(activity, Config.getInstance(ClientProperties.getApplicationContext()).getMopubInterstitial());
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.e("ads", "mopub fullscreen loaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // A failed MoPub load advances currentBlock through the same path used for every
                // other network.
                increaseCurrentBlock(activity);
                Log.e("ads", "mopub fullscreen error"+ errorCode);

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // Being shown or clicked resets the waterfall and zeroes the stored counter.
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
                Log.e("ads", "mopub onInterstitialShownd");

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
                Log.e("ads", "mopub fonInterstitialClicked");

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.e("ads", "mopub fonInterstitialDismissed");
            }
        });
        mInterstitial.load();
    }

    /**
     * Proceeds only when the Vungle SDK already reports itself initialised; otherwise the network
     * counts as failed straight away.
     */
    private static void loadVungle(Activity activity) {
        if (Vungle.isInitialized()) {
            Vungle.loadAd(Config.getInstance(ClientProperties.getApplicationContext()).getVungleInterstitial(), new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    // After the load callback, playback still needs canPlayAd to be true for the
                    // configured placement. A false result advances to the next network.
                    if (Vungle.canPlayAd(Config.getInstance(ClientProperties.getApplicationContext()).getVungleInterstitial())){
                        Vungle.playAd(Config.getInstance(ClientProperties.getApplicationContext()).getVungleInterstitial(), null, new PlayAdCallback() {
                            @Override
                            public void onAdStart(String id) {
                                Log.e("ads", "vungle start");
                            }

                            @Override
                            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                                // End, click, reward and viewed events all do the same reset.
                                // Repeated resets for one ad leave the same values: currentBlock 1
                                // and COUNTAD 0.
                                currentBlock = 1;
                                countEdit.putInt("COUNTAD", 0);
                                countEdit.commit();
                            }
                            @Override
                            public void onAdEnd(String id) {
                                currentBlock = 1;
                                countEdit.putInt("COUNTAD", 0);
                                countEdit.commit();
                            }

                            @Override
                            public void onAdClick(String id) {
                                currentBlock = 1;
                                countEdit.putInt("COUNTAD", 0);
                                countEdit.commit();
                            }

                            @Override
                            public void onAdRewarded(String id) {
                                currentBlock = 1;
                                countEdit.putInt("COUNTAD", 0);
                                countEdit.commit();
                            }

                            @Override
                            public void onAdLeftApplication(String id) {
                            }

                            @Override
                            public void creativeId(String creativeId) {
                            }

                            // A playback error advances the waterfall, as does a load error below.
                            @Override
                            public void onError(String id, VungleException exception) {
                                Log.e("ads", "vungle here 1");

                                increaseCurrentBlock(activity);

                            }

                            @Override
                            public void onAdViewed(String id) {
                                currentBlock = 1;
                                countEdit.putInt("COUNTAD", 0);
                                countEdit.commit();
                                Log.e("ads", "vungle viewed");
                            }
                        });
                    } else {
                        Log.e("ads", "vungle here 2");
                        increaseCurrentBlock(activity);
                    }
                }

                @Override
                public void onError(String id, VungleException exception) {
                    Log.e("ads", "vungle here 3");
                    increaseCurrentBlock(activity);
                }
            });
        } else {
            Log.e("ads", "vungle here 4");
            increaseCurrentBlock(activity);
        }
    }

    /**
     * Caches and shows the "Default" location, logs whether an interstitial is cached, and only
     * then installs the delegate. The delegate's callbacks drive the waterfall.
     */
    private static void loadChartBoost(Activity activity) {
        Chartboost.cacheInterstitial("Default");
        Chartboost.showInterstitial("Default");
        Log.e("ads", " if it has inter "+Chartboost.hasInterstitial("Default"));
        Chartboost.setDelegate(new ChartboostDelegate(){

            @Override
            public boolean shouldRequestInterstitial(String location) {
                Log.e("ads", "shouldRequestInterstitial ");

                // The request and display gates defer to the base class and only add logging.
                return super.shouldRequestInterstitial(location);
            }

            @Override
            public boolean shouldDisplayInterstitial(String location) {
                Log.e("ads", "shouldDisplayInterstitial ");

                return super.shouldDisplayInterstitial(location);
            }

            @Override
            public void didCacheInterstitial(String location) {
                Log.e("ads", "didCacheInterstitial ");

                super.didCacheInterstitial(location);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                // A load failure for the location advances to the next network.
                super.didFailToLoadInterstitial(location, error);
                Log.e("ads", "didFailToLoadInterstitial "+error);
                increaseCurrentBlock(activity);

            }

            @Override
            public void willDisplayInterstitial(String location) {
                Log.e("ads", "willDisplayInterstitial ");

                super.willDisplayInterstitial(location);
            }

            @Override
            public void didDismissInterstitial(String location) {
                Log.e("ads", "didDismissInterstitial ");

                super.didDismissInterstitial(location);
            }

            @Override
            public void didCloseInterstitial(String location) {
                Log.e("ads", "didCloseInterstitial ");

                super.didCloseInterstitial(location);
            }

            @Override
            public void didClickInterstitial(String location) {
                super.didClickInterstitial(location);
                Log.e("ads", "didClickInterstitial ");
                // Click, completion and display each reset currentBlock and COUNTAD. Dismiss and
                // close only log.
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }

            @Override
            public void didCompleteInterstitial(String location) {
                super.didCompleteInterstitial(location);
                Log.e("ads", "didCompleteInterstitial ");
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }

            @Override
            public void didDisplayInterstitial(String location) {
                super.didDisplayInterstitial(location);
                Log.e("ads", "didDisplayInterstitial ");
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }


        });
    }

    /**
     * Installs Appodeal interstitial callbacks. The ad is shown only from onInterstitialLoaded,
     * and only when that event reports isPrecache as true.
     */
    private static void loadAppodeal(Activity activity) {
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                if (isPrecache){
                    Appodeal.show(activity, Appodeal.INTERSTITIAL);
                }
            }

            @Override
            public void onInterstitialFailedToLoad() {
                // Both a failed load and a failed show advance to the next priority.
                increaseCurrentBlock(activity);
            }

            @Override
            public void onInterstitialShown() {
                // A shown or clicked interstitial resets the waterfall and the counter. Closing or
                // expiry is only logged.
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }

            @Override
            public void onInterstitialShowFailed() {
                increaseCurrentBlock(activity);
            }

            @Override
            public void onInterstitialClicked() {
                currentBlock = 1;
                countEdit.putInt("COUNTAD", 0);
                countEdit.commit();
            }

            @Override
            public void onInterstitialClosed() {
                Log.e("APPODEAL", "Closed");
            }

            @Override
            public void onInterstitialExpired() {
                Log.e("APPODEAL", "Expired");
            }
        });
    }

    /**
     * Creates a new interstitial on the application context for the configured ad unit each time.
     * The listener is attached through a post to this thread's Handler, while loadAd is called
     * directly.
     */
    private static void loadYandex(Activity activity) {
        InterstitialAd mInterstitialAdyandex = new InterstitialAd(ClientProperties.getApplicationContext());
        mInterstitialAdyandex.setAdUnitId(Config.getInstance(ClientProperties.getApplicationContext()).getAdMobFullScreenBlockYandex());
        final AdRequest request = new AdRequest.Builder().build();

        new Handler().post(() -> {
            mInterstitialAdyandex.setInterstitialAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdLoaded() {
                    // A loaded ad is shown immediately, and a failed load advances the waterfall.
                    mInterstitialAdyandex.show();
                }

                @Override
                public void onAdFailedToLoad(final AdRequestError error) {
                    increaseCurrentBlock(activity);
                }

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                }

                @Override
                public void onLeftApplication() {
                    // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
                }

                @Override
                public void onReturnedToApplication() {
                    // Called when user returned to application after click.
                }

                @Override
                public void onImpression(ImpressionData impressionData) {
                    // Called when an impression is recorded for an ad.
                }

                @Override
                public void onAdShown() {
                    // Only onAdShown resets the state. Click and impression events leave
                    // currentBlock and COUNTAD unchanged.
                    currentBlock = 1;
                    countEdit.putInt("COUNTAD", 0);
                    countEdit.commit();
                }

                @Override
                public void onAdDismissed() {
                }
            });
        });
        mInterstitialAdyandex.loadAd(request);
    }

    /**
     * Loads the configured Unity placement. handler2 is bound to the calling thread, so the show
     * step is posted back to that thread once the load callback fires.
     */
    private static void loadUnity(Activity activity){
        Handler handler2 = new Handler();
        IUnityAdsLoadListener adsLoadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                handler2.post(() -> {
                    IUnityAdsShowListener unityAdsShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            // A show failure advances to the next network. A click or a completed
                            // show resets currentBlock and the counter.
                            increaseCurrentBlock(activity);
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            currentBlock = 1;
                            countEdit.putInt("COUNTAD", 0);
                            countEdit.commit();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            currentBlock = 1;
                            countEdit.putInt("COUNTAD", 0);
                            countEdit.commit();
                        }
                    };
                    UnityAds.show(activity, Config.getInstance(ClientProperties.getApplicationContext()).getUnityInterstitial(), unityAdsShowListener);
                });
            }
            // A failed load has an empty body here, so currentBlock and COUNTAD stay as they were.
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) { }
        };

        UnityAds.load(Config.getInstance(ClientProperties.getApplicationContext()).getUnityInterstitial(), adsLoadListener);
    }

    /**
     * bannerList.size() comes from the most recent getFullScreenBlock call. Example with three
     * entries: 1 becomes 2 and the check runs again; 3 becomes 4, which exceeds 3, so it wraps to
     * 1 without a retry. A value already above the size, as when the list has shrunk, goes
     * straight to 1.
     */
    private static void increaseCurrentBlock(Activity activity){
        if (currentBlock > bannerList.size()){
            currentBlock = 1;
        } else {
            currentBlock++;
            if(currentBlock>bannerList.size()){
                currentBlock = 1;
            }else {
                // The retry goes through checkIfItsNeedToShow. It gets past the flag test only if
                // "IS_CAN_BE_SHOWN" has been set true again by then; otherwise only the new
                // currentBlock is kept for the next pass.
                checkIfItsNeedToShow(activity);
            }
        }
    }
}
