/*
 * Picks one banner ad network for a screen and loads that network's banner into a LinearLayout
 * holder passed in by the caller. initBanner asks BannerChooser for a list and takes the first
 * entry whose priority is 1. It then branches on that entry's type string to build the network's
 * view, attach it to the holder and register listeners, which mostly switch the holder between
 * VISIBLE and GONE. Static fields keep the latest list, the Chartboost banner, the Vungle banner
 * and the Vungle placement id between calls and callbacks, so each new initBanner call replaces
 * them. The Vungle branch goes through start, which waits before loading and schedules itself
 * again when attaching the view throws.
 */
package ps.ethcloudfaucet.app.model.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.core.properties.ClientProperties;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;
import java.util.Collection;

import ps.ethcloudfaucet.app.model.Config;

/**
 * Every member is static, so this state is shared by all activities that call initBanner, and a
 * later call overwrites what an earlier one stored.
 */
public class AdsHelperBanner {

    /**
     * Replaced on every getBanner call and holds the list BannerChooser returned most recently.
     */
    private static ArrayList<AdsBanners> bannerListList = new ArrayList<>();

    /**
     * Assigned inside the Vungle load callback once the placement can play, then added to the
     * holder.
     */
    private static VungleBanner vungleBanner;
    /**
     * Read again from Config at the start of each start call, and read by both Vungle callbacks
     * when they run.
     */
    private static String idPlacement;
    /**
     * Kept in a field so that the delayed Runnable in onAdCached calls show on the banner built
     * here, or on a newer one if initBanner has run again in the meantime.
     */
    private static ChartboostBanner chartboostBanner;

    /**
     * Returns the first entry whose priority is exactly 1, in list order. It returns null when no
     * entry matches or the list is empty. For priorities [2, 1, 1] it returns the second entry.
     */
    private static AdsBanners getBanner(Activity activity){

        bannerListList = BannerChooser.getBannerList(activity);

        for (AdsBanners adsBanner : bannerListList) {
            if (adsBanner.getPriority()==1)return adsBanner;
        }

        return null;

    }

    public static void initBanner(Activity activity,LinearLayout linearLayoutHolder){


        // Unity initialisation runs on every call, whichever network is chosen, using the ids that
        // Config holds for the Unity application context.
        UnityAds.initialize(activity, Config.getInstance(ClientProperties.getApplicationContext()).getUnityId(), false);
        new BannerView(activity, Config.getInstance(ClientProperties.getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(ClientProperties.getApplicationContext()));

        // The holder is hidden first so that nothing shows until a network reports an ad. Most
        // branches make it visible only from a callback.
        linearLayoutHolder.setVisibility(View.GONE);
        // Built before any network is chosen, but only the yandex branch attaches it to the
        // holder.
        BannerAdView mBannerAdView = new BannerAdView(activity);


        // Each branch re-runs getBanner, which rebuilds bannerListList from BannerChooser every
        // time. The first entry with priority 1 picks the network, and only one branch runs per
        // call. If no entry has priority 1, no banner is loaded and the holder stays GONE.
        if (getBanner(activity)==null) return;
        // Types are matched by exact, case-sensitive string comparison. An entry whose type is
        // null or matches none of the tests falls through every branch, so nothing is loaded.
        if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("yandex")){
            Log.e("ads","load yandex");
            // Uses a fixed 320x50 size and the ad unit id from Config.
            mBannerAdView.setAdSize(AdSize.BANNER_320x50);
            mBannerAdView.setAdUnitId(Config.getInstance(ClientProperties.getApplicationContext()).getAdMobBannerYandex());
            final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
            mBannerAdView.loadAd(adRequest);
            linearLayoutHolder.removeAllViews();
            linearLayoutHolder.addView(mBannerAdView);


            // Visibility follows the load result: onAdLoaded shows the holder and onAdFailedToLoad
            // hides it. The other events change nothing.
            mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
                @Override
                public void onAdLoaded() {
                    linearLayoutHolder.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(AdRequestError error) {
                    linearLayoutHolder.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onLeftApplication() {

                }

                @Override
                public void onReturnedToApplication() {

                }

                @Override
                public void onImpression(ImpressionData impressionData) {

                }
            });
            // This request is issued after the listener is attached, so its load result reaches
            // the listener above.
            mBannerAdView.loadAd(adRequest);

        }else if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("appodeal")){
        Log.e("ads","load appodeal");
        // Turns on the 728x90 banner option before the banner view is fetched from Appodeal.
        Appodeal.set728x90Banners(true);
            linearLayoutHolder.removeAllViews();
        // The view comes from Appodeal. This code only attaches it and then asks Appodeal to show
        // the BANNER_VIEW type into it.
        final com.appodeal.ads.BannerView bannerView = Appodeal.getBannerView(activity);
            linearLayoutHolder.removeAllViews();
            linearLayoutHolder.addView(bannerView);
            Appodeal.show(activity,Appodeal.BANNER_VIEW);
            // Unlike the other branches, the holder is made visible before any callback arrives.
            // The callbacks then hide it on a load or show failure and show it again on success.
            linearLayoutHolder.setVisibility(View.VISIBLE);

        Appodeal.setBannerCallbacks(new BannerCallbacks() {
            @Override
            public void onBannerLoaded(int i, boolean b) {
                linearLayoutHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailedToLoad() {
                linearLayoutHolder.setVisibility(View.GONE);
            }

            @Override
            public void onBannerShown() {
                linearLayoutHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerShowFailed() {
                linearLayoutHolder.setVisibility(View.GONE);
            }

            @Override
            public void onBannerClicked() {

            }

            @Override
            public void onBannerExpired() {

            }
        });

        // Called again once the callbacks are registered, so the result of this show reaches them.
        Appodeal.show(activity,Appodeal.BANNER_VIEW);

    }else if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("unity")) {
            Log.e("ads", "load unity");
            // A fresh BannerView with the dynamic size for the application context is placed in
            // the holder before load is called.
            BannerView unityBannerView = new BannerView(activity, Config.getInstance(ClientProperties.getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(ClientProperties.getApplicationContext()));
            linearLayoutHolder.removeAllViews();
            linearLayoutHolder.addView(unityBannerView);
            unityBannerView.load();
            unityBannerView.setListener(new BannerView.Listener() {
                @Override
                public void onBannerLoaded(BannerView bannerAdView) {
                    super.onBannerLoaded(bannerAdView);
                    linearLayoutHolder.setVisibility(View.VISIBLE);
                }


                @Override
                public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                    super.onBannerFailedToLoad(bannerAdView, errorInfo);
                    // Only NO_FILL hides the holder. Other load errors leave visibility as it is,
                    // which is GONE unless an earlier load in this holder made it visible.
                    if (errorInfo.errorCode == BannerErrorCode.NO_FILL) {
                        linearLayoutHolder.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onBannerClick(BannerView bannerAdView) {
                    super.onBannerClick(bannerAdView);
                }

                @Override
                public void onBannerLeftApplication(BannerView bannerAdView) {
                    super.onBannerLeftApplication(bannerAdView);
                }
            });


        }else  if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("charboost")){
            Log.e("ads","load charboost");
            // The activity's local class name is passed as the location string, so banners
            // requested from different screens use different locations.
            chartboostBanner = new ChartboostBanner(activity, activity.getLocalClassName(), BannerSize.STANDARD, new ChartboostBannerListener() {

                @Override
                public void onAdCached(ChartboostCacheEvent chartboostCacheEvent, ChartboostCacheError chartboostCacheError) {
                    // The holder is shown on any cache result, because the error argument is not
                    // checked.
                    linearLayoutHolder.setVisibility(View.VISIBLE);
                    // Handler() binds to the looper of the thread running this callback. show runs
                    // 500 ms later on whatever banner the static field then refers to.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chartboostBanner.show();
                        }
                    }, 500);
                }

                @Override
                public void onAdShown(ChartboostShowEvent chartboostShowEvent, ChartboostShowError chartboostShowError) {


                }

                @Override
                public void onAdClicked(ChartboostClickEvent chartboostClickEvent, ChartboostClickError chartboostClickError) {

                }


            });
            // With automatic refresh off, the banner content changes only when cache is called
            // again.
            chartboostBanner.setAutomaticallyRefreshesContent(false);
            linearLayoutHolder.removeAllViews();
            linearLayoutHolder.addView(chartboostBanner);
            // Caching starts after the view is in the holder; onAdCached then triggers the delayed
            // show.
            chartboostBanner.cache();
        }else  if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("vungle")) {
            Log.e("ads","load vungle");
            final BannerAdConfig bannerAdConfig = new BannerAdConfig();
            bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
            // Centres the banner inside the holder. Unlike other branches, the holder is not
            // cleared here; start clears it only when a banner is ready to attach.
            linearLayoutHolder.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            linearLayoutHolder.setVerticalGravity(Gravity.CENTER_VERTICAL);
            start(linearLayoutHolder,bannerAdConfig,activity);

        }else  if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("mopub")){
            Log.e("ads","load mopub");
            // The HEIGHT_90 size is set on the view and also passed to the first loadAd. A second
            // loadAd with no argument is posted 500 ms later.
            MoPubView mBannerView = new MoPubView(activity);
            mBannerView.setAdUnitId(Config.getInstance(ClientProperties.getApplicationContext()).getMopubBanner());
            mBannerView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90);
            mBannerView.loadAd(MoPubView.MoPubAdSize.HEIGHT_90);
            Handler handler = new Handler();
            handler.postDelayed(mBannerView::loadAd,500);
            linearLayoutHolder.removeAllViews();
            linearLayoutHolder.addView(mBannerView);
            // The listener is attached after the first request has been made and before the
            // delayed one runs. On failure it hides the holder and logs the error code.
            mBannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    linearLayoutHolder.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    linearLayoutHolder.setVisibility(View.GONE);
                    Log.e("ads","mopub banner error"+errorCode);
                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
        }else  if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("adColony")) {
            Log.e("ads","load adColony");

            // configure runs each time this network is chosen, using the app id and banner zone id
            // from Config. The same zone id is then used for the request.
            AdColony.configure(activity, Config.getInstance(activity).getAdColonyId(),
                    Config.getInstance(activity).getAdColonyBanner());

            AdColonyAdViewListener listener = new AdColonyAdViewListener() {

                // The filled view arrives only here, so in this branch the holder is cleared and
                // filled inside the callback rather than before the request.
                public void onRequestFilled(AdColonyAdView ad) {
                    linearLayoutHolder.removeAllViews();
                    linearLayoutHolder.addView(ad);
                    linearLayoutHolder.setVisibility(View.VISIBLE);
                }

                public void onRequestNotFilled(AdColonyZone zone) {
                   super.onRequestNotFilled(zone);
                    linearLayoutHolder.setVisibility(View.GONE);
                }
            };

            // Requests the BANNER size for the configured zone. Nothing is attached until
            // onRequestFilled runs.
            AdColony.requestAdView(Config.getInstance(activity).getAdColonyBanner(), listener, AdColonyAdSize.BANNER);
        }else  if (getBanner(activity).getType()!=null&&getBanner(activity).getType().equals("appLovin")){
            Log.e("ads","load appLovin");
            AppLovinAdView   appLovinAdView = new AppLovinAdView( AppLovinAdSize.BANNER, activity );
            // Converts 320 density-independent pixels to pixels: at density 2.0 the width is 640
            // px, and at 1.5 it is 480 px. The cast truncates, so 320 at density 1.33 gives 425.
            int width = ( int ) ( 320 * activity.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);

            appLovinAdView.setLayoutParams(layoutParams);
            linearLayoutHolder.removeAllViews();
            linearLayoutHolder.addView(appLovinAdView);
            // Load and display listeners both drive visibility. Received or displayed shows the
            // holder; failed or hidden hides it, and the failure code is logged.
            appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {

                    Log.e("applovin","banner recived");
                    linearLayoutHolder.setVisibility(View.VISIBLE);
                }

                @Override
                public void failedToReceiveAd(int i) {
                    linearLayoutHolder.setVisibility(View.GONE);
                    Log.e("applovin","banner fail to recive "+i);
                }
            });
            appLovinAdView.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    linearLayoutHolder.setVisibility(View.VISIBLE);
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    linearLayoutHolder.setVisibility(View.GONE);
                }
            });

            // The request starts only after both listeners are attached.
            appLovinAdView.loadNextAd();
        }

    }

    /**
     * Loads the Vungle banner after a 2000 ms delay. In the load callback it builds the banner
     * view, if the placement can play, and attaches it to the holder. Both callbacks read the
     * static idPlacement, so a newer start call changes the id that pending callbacks use.
     */
    private static void start( final LinearLayout linearLayoutHolder,final BannerAdConfig bannerAdConfig,Activity activity) {
        idPlacement=Config.getInstance(ClientProperties.getApplicationContext()).getVungleBannerMain();


        // The valid placements are only logged, one line each. The load below does not check that
        // idPlacement is among them.
        final Collection<String> placements = Vungle.getValidPlacements();

        for (String valid:placements) {
            Log.e("ads","valid is"+valid);
        }
        // Handler() uses the looper of the calling thread, so initBanner has to run on a thread
        // that has a looper, normally the main thread.
        Handler handler =new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Banners.loadBanner(idPlacement, bannerAdConfig, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String id) {
                        linearLayoutHolder.setVisibility(View.VISIBLE);
                        Log.e("ads","vungle ads banner loaded");
                        // A successful load shows the holder even when canPlayAd returns false. In
                        // that case no banner view is created or attached.
                        if (Banners.canPlayAd(idPlacement, AdConfig.AdSize.BANNER)) {
                            // getBanner returns the view for the placement and binds the play
                            // callback to it. Only onAdStart and onError change visibility.
                            vungleBanner = Banners.getBanner(idPlacement, bannerAdConfig, new PlayAdCallback() {

                                @Override
                                public void creativeId(String id) {

                                }

                                @Override
                                public void onAdStart(String id) {

                                    linearLayoutHolder.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAdViewed(String id) {
                                }

                                @Override
                                public void onAdEnd(String id) {

                                }

                                @Override
                                public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                                }

                                @Override
                                public void onAdClick(String id) {
                                }

                                @Override
                                public void onAdRewarded(String id) {


                                }

                                @Override
                                public void onAdLeftApplication(String id) {
                                }

                                @Override
                                public void onError(String id, VungleException cause) {
                                    linearLayoutHolder.setVisibility(View.GONE);
                                    Log.e("ads"," bungle error "+cause.getLocalizedMessage());
                                }
                            });

                            // Clearing and adding are wrapped so that an IllegalArgumentException
                            // leads to a scheduled retry instead of propagating out of the load
                            // callback.
                            try {
                                linearLayoutHolder.removeAllViews();
                                linearLayoutHolder.addView(vungleBanner);

                            } catch (IllegalArgumentException e) {


                                // retry shortly if the banner could not be attached yet
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each retry runs start from the top: 300 ms here plus the
                                        // 2000 ms wait inside start gives about 2.3 s before the
                                        // next load request. Retries continue for as long as
                                        // adding keeps throwing.
                                        start(linearLayoutHolder,bannerAdConfig,activity);
                                    }
                                }, 300);
                            }
                        }
                    }

                    @Override
                    public void onError(String id, VungleException e) {
                        // A failed load hides the holder and logs the message. This path does not
                        // retry.
                        linearLayoutHolder.setVisibility(View.GONE);
                        Log.e("ads"," bungle error "+e.getLocalizedMessage());
                    }
                });
            }
        },2000);

    }

}
