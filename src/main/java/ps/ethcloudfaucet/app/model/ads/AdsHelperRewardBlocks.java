/*
 * Runs a rewarded-video waterfall over several ad networks. A dialog asks first, then the block
 * whose priority equals currentBlock decides which network's loader runs. Each loader reports back
 * in two ways: a failure calls increaseCurrentBlock, which moves currentBlock on and reloads, and
 * a reward posts the Constants multiplier plus one to adsUpdateMutableLiveData and sets
 * currentBlock back to 1. Running past the last block shows the no-ads dialog. All state is static
 * and shared by every caller: the block list, the position in it, the one dialog, the live event
 * and the Yandex and AppLovin ad objects. The progress bar and background image stay visible while
 * a network is tried and are hidden once an ad appears or closes, or the chain gives up.
 */
package ps.ethcloudfaucet.app.model.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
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
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import ps.ethcloudfaucet.app.model.Config;
import ps.ethcloudfaucet.app.model.utils.Constants;
import ps.ethcloudfaucet.app.ui.base.SingleLiveEvent;
import ps.ethcloudfaucet.app.ui.dialogs.CustomDialogNoAds;

public class AdsHelperRewardBlocks {

    /**
     * Kept in a static field so that onAdLoaded in loadYandex can call show on it. Each loadYandex
     * call replaces it with a new ad.
     */
    private static RewardedAd mRewardedAd;
    /**
     * Set by loadAppLovin and read by startAd, so startAd depends on loadAppLovin having created
     * it first. Each AppLovin load replaces it.
     */
    private static AppLovinIncentivizedInterstitial myIncent;

    /**
     * Holds the list as last rebuilt by getRewardBlock. increaseCurrentBlock bounds currentBlock
     * by this list's size, so the bound is the list as it stood at the most recent lookup.
     */
    private static ArrayList<AdsBanners> bannerList = new ArrayList<>();
    /**
     * Priority of the block to try next, starting at 1. Failures raise it, and a reward or running
     * past the list puts it back to 1. An ad closed without a reward leaves it unchanged, so the
     * next initBanner resumes at that same priority.
     */
    private static int currentBlock = 1;
    /**
     * Public so callers can observe rewards. Each reward from any network sets it to the
     * multiplier plus one, so a multiplier of 2 posts 3.
     */
    public static SingleLiveEvent<Integer> adsUpdateMutableLiveData = new SingleLiveEvent<>();
    /**
     * One dialog instance is shared by initBanner and increaseCurrentBlock, and each of them sets
     * its own listener on it.
     */
    private static final CustomDialogNoAds customDialogNoAds = new CustomDialogNoAds();

    /**
     * Rebuilds bannerList from BannerChooser on every call and returns the first block whose
     * priority equals currentBlock, or null when none matches. If two blocks share a priority, the
     * one earlier in the list wins.
     */
    private static AdsBanners getRewardBlock(Activity activity) {
        bannerList = BannerChooser.getRewardList(activity);
        for (AdsBanners block : bannerList) {
            if (block.getPriority() == currentBlock) {
                return block;
            }
        }
        return null;
    }

    /**
     * Entry point for a reward request. It shows the dialog with 24 and false unless the dialog is
     * already up, then sets a listener on it. Only onCompleted24 starts the waterfall,
     * onCompleted0 hides the loading views, and onCompleted6 does nothing.
     */
    public static void initBanner(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {

        if (!customDialogNoAds.isShowing()) {
            customDialogNoAds.showDialog(activity, 24, false);
        }
        customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
            @Override
            public void onCompleted24() {
                // The views are made visible before loading so they cover the wait until a network
                // callback hides them.
                progressBarAd.setVisibility(View.VISIBLE);
                backgroundAd.setVisibility(View.VISIBLE);
                AdsHelperRewardBlocks.loadAds(activity, progressBarAd, backgroundAd);
            }

            @Override
            public void onCompleted0() {
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted6() {

            }
        });


    }

    /**
     * This dispatches on the type string of the block at currentBlock. Each getRewardBlock call
     * rebuilds the list, so the list is re-read for every branch tested. A null block moves on to
     * the next priority, so an empty list ends in the no-ads dialog.
     */
    private static void loadAds(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        Log.e("ads", "called here 76");
        if (getRewardBlock(activity) == null) {
            Log.e("Ads error", "Null coming");
            // Posted, as a network's failure comes: the asking dialog has closed by then
            progressBarAd.post(() -> increaseCurrentBlock(activity, progressBarAd, backgroundAd));
        } else if (getRewardBlock(activity).getType().equals("yandex")) {
            loadYandex(activity, progressBarAd, backgroundAd);
        } else if (getRewardBlock(activity).getType().equals("unity")) {
            loadUnity(activity, progressBarAd, backgroundAd);
        } else if (getRewardBlock(activity).getType().equals("appodeal")) {
            loadAppodeal(activity, progressBarAd, backgroundAd);
        } else if (getRewardBlock(activity).getType().equals("charboost")) {
            loadChartBoost(activity, progressBarAd, backgroundAd);
        } else if (getRewardBlock(activity).getType().equals("vungle")) {
            loadVungle(activity, progressBarAd, backgroundAd);
        } else if (getRewardBlock(activity).getType().equals("mopub")) {
            loadMopub(activity, progressBarAd, backgroundAd);
        } else if (getRewardBlock(activity).getType().equals("adColony")) {
            loadAdColony(activity, progressBarAd, backgroundAd);
        } else if (getRewardBlock(activity).getType().equals("appLovin")) {
            loadAppLovin(activity, progressBarAd, backgroundAd);
        }
    }

    /**
     * Creates a new incentivized interstitial on each call and preloads it. A received ad goes on
     * to startAd, and a failed preload advances the waterfall, with the error code only logged.
     */
    private static void loadAppLovin(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        myIncent = AppLovinIncentivizedInterstitial.create(activity);
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.e("applovin", "adReceived");
                AdsHelperRewardBlocks.startAd(activity, progressBarAd, backgroundAd);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.e("applovin", "failedToReceiveAd error code " + errorCode);
                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
            }
        });
    }

    /**
     * Shows the preloaded ad when it is ready to display, and otherwise advances. Of the
     * reward-listener outcomes, only over-quota and failed validation advance the waterfall.
     * Verified and rejected only log, because the reward itself is posted from videoPlaybackEnded.
     */
    private static void startAd(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        if (myIncent.isAdReadyToDisplay()) {
            Log.e("applovin", "isAdReadyToDisplay");
            myIncent.show(activity, new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                    Log.e("applovin", "userRewardVerified");
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                    Log.e("applovin", "userOverQuota");
                    increaseCurrentBlock(activity, progressBarAd, backgroundAd);

                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                    Log.e("applovin", "userRewardRejected");
                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                    Log.e("applovin", "validationRequestFailed");
                    increaseCurrentBlock(activity, progressBarAd, backgroundAd);

                }
            }, new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                    Log.e("applovin", "videoPlaybackBegan");
                    // Playback start, display and click each hide the loading views, so whichever
                    // of them arrives first clears the views.
                    progressBarAd.setVisibility(View.GONE);
                    backgroundAd.setVisibility(View.GONE);
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                    Log.e("post", "adsUpdateMutableLive1");
                    // For AppLovin, the end of playback is what posts the reward. currentBlock
                    // goes back to 1 so the next request starts again at the top priority.
                    adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
                    currentBlock = 1;
                }
            }, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    Log.e("applovin", "adDisplayed");
                    progressBarAd.setVisibility(View.GONE);
                    backgroundAd.setVisibility(View.GONE);
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {

                }
            }, appLovinAd -> {
                Log.e("applovin", "adClicked");
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            });
        } else {
            // Reached when adReceived fired but the ad reports that it is not ready to display.
            Log.e("applovin", "is no ready");
            increaseCurrentBlock(activity, progressBarAd, backgroundAd);

        }
    }

    private static void loadAdColony(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        // configure runs on every load with the app id and the rewarded zone id from Config. The
        // reward listener is set on the AdColony class itself rather than on this one request.
        AdColony.configure(activity, Config.getInstance(activity).getAdColonyId(), Config.getInstance(activity).getAdColonyRewarded());
        AdColony.setRewardListener(adColonyReward -> {
            Log.e("post", "adsUpdateMutableLive2");
            adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
            currentBlock = 1;
        });
        AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                // A filled request shows the ad at once, with no separate show step, and hides the
                // views.
                adColonyInterstitial.show();
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                // Logs the zone's id, reward name and rewarded and valid flags before moving on to
                // the next block.
                Log.e("AdColony", "Not filled zone " + zone.getZoneID() + " " + zone.getRewardName() + " " + zone.isRewarded() + " " + zone.isValid());
                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                super.onIAPEvent(ad, product_id, engagement_type);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                super.onLeftApplication(ad);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }
        };
        // The request uses the same rewarded zone id that configure received above.
        AdColony.requestInterstitial(Config.getInstance(activity).getAdColonyRewarded(), listener);
    }

    private static void loadMopub(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        // The load is started before the listener on the next line is set, and the show on success
        // and every other outcome go through that listener. Config is read through the application
        // context from Unity's ClientProperties, not through the activity.
        MoPubRewardedVideos.loadRewardedVideo(Config.getInstance(ClientProperties.getApplicationContext()).getMopubReward());
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                // A successful load leads straight to showing, using the ad unit id read again
                // from Config.
                MoPubRewardedVideos.showRewardedVideo(Config.getInstance(ClientProperties.getApplicationContext()).getMopubReward());
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                // A load failure and a playback error both advance the waterfall.
                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
                Log.e("ads", "mopub error" + errorCode);
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
                Log.e("ads", "mopub error" + errorCode);
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                Log.e("post", "adsUpdateMutableLive3");
                // A completed MoPub video posts the reward and resets currentBlock to 1.
                adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
                currentBlock = 1;
            }
        });
    }

    private static void loadVungle(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        // When the Vungle SDK reports that it is not initialized, the else branch advances at once
        // without trying a load.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(Config.getInstance(ClientProperties.getApplicationContext()).getVungleReward(), new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    // A successful load is not enough on its own. canPlayAd is also checked, and a
                    // false result advances the same way an error does.
                    if (Vungle.canPlayAd(Config.getInstance(ClientProperties.getApplicationContext()).getVungleReward())) {
                        Vungle.playAd(Config.getInstance(ClientProperties.getApplicationContext()).getVungleReward(), null, new PlayAdCallback() {
                            @Override
                            public void creativeId(String creativeId) {

                            }

                            @Override
                            public void onAdStart(String id) {
                                progressBarAd.setVisibility(View.GONE);
                                backgroundAd.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

                            }

                            @Override
                            public void onAdEnd(String id) {

                            }

                            @Override
                            public void onAdClick(String id) {

                            }

                            @Override
                            public void onAdRewarded(String id) {
                                Log.e("post", "adsUpdateMutableLive4");
                                adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
                                // Only onAdRewarded posts the reward. Both onAdEnd overloads are
                                // empty, so an ad that ends without this callback leaves
                                // currentBlock unchanged.
                                currentBlock = 1;
                            }

                            @Override
                            public void onAdLeftApplication(String id) {
                                progressBarAd.setVisibility(View.GONE);
                                backgroundAd.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(String id, VungleException cause) {
                                Log.e("ads", " bungle error 2" + cause.getLocalizedMessage());
                                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
                            }

                            @Override
                            public void onAdViewed(String id) {
                                progressBarAd.setVisibility(View.GONE);
                                backgroundAd.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        Log.e("ads", " bungle error 22");
                        increaseCurrentBlock(activity, progressBarAd, backgroundAd);
                    }
                }

                @Override
                public void onError(String id, VungleException exception) {
                    // A load error advances before any play is attempted.
                    Log.e("ads", " bungle error 1" + exception.getLocalizedMessage());
                    increaseCurrentBlock(activity, progressBarAd, backgroundAd);

                }
            });
        } else {
            increaseCurrentBlock(activity, progressBarAd, backgroundAd);
        }
    }

    private static void loadChartBoost(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        // The same location name is used for caching, showing and every delegate callback. The
        // delegate below is set only after caching and showing have been requested.
        Chartboost.cacheRewardedVideo("Game Over");
        Chartboost.showRewardedVideo("Game Over");
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public boolean shouldDisplayRewardedVideo(String location) {
                return super.shouldDisplayRewardedVideo(location);
            }

            @Override
            public void didCacheRewardedVideo(String location) {
                super.didCacheRewardedVideo(location);
                // When caching finishes, the views are hidden as well, so they can disappear
                // before the video is displayed.
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                super.didFailToLoadRewardedVideo(location, error);
                Log.e("ads", "didFailToLoadRewardedVideo " + error);
                // A failed rewarded-video load advances to the next block.
                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                super.didCloseRewardedVideo(location);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void didClickRewardedVideo(String location) {
                super.didClickRewardedVideo(location);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                Log.e("ads", "didCompleteRewardedVideo ");
                Log.e("post", "adsUpdateMutableLive5");
                // A completed Chartboost video posts the reward and resets currentBlock to 1.
                adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
                currentBlock = 1;
            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                super.didDisplayRewardedVideo(location);
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }
        });
    }

    private static void loadAppodeal(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        // No load is started here. Only an ad the Appodeal SDK already holds is shown, and
        // otherwise the waterfall advances at once. The callbacks are set after show has been
        // called.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            Appodeal.show(activity, Appodeal.REWARDED_VIDEO);
            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {


                @Override
                public void onRewardedVideoLoaded(boolean b) {
                    // This callback starts no show of its own, because show was already requested
                    // above. It only hides the views.
                    Log.e("Appodeal", "onRewardedVideoLoaded");
                    progressBarAd.setVisibility(View.GONE);
                    backgroundAd.setVisibility(View.GONE);

                }

                @Override
                public void onRewardedVideoFailedToLoad() {
                    Log.e("Appodeal", "onRewardedVideoFailedToLoad");
                    Log.e("ads", "increaseCurrentBlock 1");

                    // A load failure reported to these callbacks advances, just as a show failure
                    // does.
                    increaseCurrentBlock(activity, progressBarAd, backgroundAd);
                }

                @Override
                public void onRewardedVideoShown() {
                    Log.e("Appodeal", "onRewardedVideoShown");
                    progressBarAd.setVisibility(View.GONE);
                    backgroundAd.setVisibility(View.GONE);
                }

                @Override
                public void onRewardedVideoShowFailed() {
                    Log.e("Appodeal", "onRewardedVideoShowFailed");
                    Log.e("ads", "increaseCurrentBlock 2");

                    increaseCurrentBlock(activity, progressBarAd, backgroundAd);
                }

                @Override
                public void onRewardedVideoFinished(double v, String s) {
                    Log.e("Appodeal", "onRewardedVideoFinished");
                    Log.e("ads", "appodeal");
                    Log.e("post", "adsUpdateMutableLive6");
                    // A finished Appodeal video posts the reward and resets currentBlock to 1.
                    adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
                    currentBlock = 1;
                }

                @Override
                public void onRewardedVideoClosed(boolean b) {
                    Log.e("Appodeal", "onRewardedVideoClosed");
                    progressBarAd.setVisibility(View.GONE);
                    backgroundAd.setVisibility(View.GONE);
                }

                @Override
                public void onRewardedVideoExpired() {
                    Log.e("Appodeal", "onRewardedVideoExpired");
                    progressBarAd.setVisibility(View.GONE);
                    backgroundAd.setVisibility(View.GONE);

                }

                @Override
                public void onRewardedVideoClicked() {
                    Log.e("Appodeal", "onRewardedVideoClicked");
                    progressBarAd.setVisibility(View.GONE);
                    backgroundAd.setVisibility(View.GONE);

                }
            });
        } else {
            Log.e("ads", "increaseCurrentBlock 3");

            increaseCurrentBlock(activity, progressBarAd, backgroundAd);
        }
    }

    private static void loadYandex(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        // A new RewardedAd is built on the application context for each request, with its ad unit
        // id taken from Config.
        mRewardedAd = new RewardedAd(ClientProperties.getApplicationContext());
        mRewardedAd.setAdUnitId(Config.getInstance(ClientProperties.getApplicationContext()).getYandexReward());
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before loadAd is called at the end of this method, so the load
        // outcome is reported to it.
        mRewardedAd.setRewardedAdEventListener(new RewardedAdEventListener() {
            @Override
            public void onAdLoaded() {
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
                // Loading leads straight to showing, and the views are hidden first.
                mRewardedAd.show();
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                Log.e("ads", "yandex failed" + adRequestError);
                Log.e("ads", "increaseCurrentBlock 4");

                // A Yandex load error advances to the next block.
                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
            }

            @Override
            public void onAdShown() {
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdDismissed() {
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onRewarded(Reward reward) {
                Log.e("ads", "yandex showed");
                Log.e("post", "adsUpdateMutableLive7");
                // A Yandex reward posts the value and resets currentBlock to 1. Dismissing the ad
                // without a reward only hides the views.
                adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
                currentBlock = 1;


            }

            @Override
            public void onLeftApplication() {
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(ImpressionData impressionData) {

            }

            @Override
            public void onAdClicked() {

            }
        });
        mRewardedAd.loadAd(adRequest);
    }

    private static void loadUnity(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {
        // Load and show are chained: a loaded placement is shown at once with a show listener
        // attached. A failure to load or to show advances the waterfall.
        UnityAds.load(Config.getInstance(ClientProperties.getApplicationContext()).getUnityreward(), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.e("ads", "UNITY!!!!!!!!!!!!!!!!!!!! = onUnityAdsAdLoaded");
                progressBarAd.setVisibility(View.GONE);
                backgroundAd.setVisibility(View.GONE);
                UnityAds.show(activity, Config.getInstance(ClientProperties.getApplicationContext()).getUnityreward(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        Log.e("ads", "UNITY!!!!!!!!!!!!!!!!!!!! = onUnityAdsShowFailure");
                        increaseCurrentBlock(activity, progressBarAd, backgroundAd);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {

                        Log.e("ads", "UNITY!!!!!!!!!!!!!!!!!!!! = onUnityAdsShowStart");
                        progressBarAd.setVisibility(View.GONE);
                        backgroundAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                        Log.e("ads", "UNITY!!!!!!!!!!!!!!!!!!!! = onUnityAdsShowClick");
                        // Clicks hide the views only when they come from the configured reward
                        // placement.
                        if (placementId.equals(Config.getInstance(ClientProperties.getApplicationContext()).getUnityreward())) {
                            progressBarAd.setVisibility(View.GONE);
                            backgroundAd.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        progressBarAd.setVisibility(View.GONE);
                        backgroundAd.setVisibility(View.GONE);
                        Log.e("ads", "UNITY!!!!!!!!!!!!!!!!!!!! = onUnityAdsShowComplete");
                        // Only a COMPLETED view of the configured placement posts the reward and
                        // resets currentBlock. SKIPPED hides the views again, and any other case
                        // does nothing beyond the hide above.
                        if (placementId.equals(Config.getInstance(ClientProperties.getApplicationContext()).getUnityreward()) && state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                            Log.e("ads", "UNITY!!!!!!!!!!!!!!!!!!!! = onUnityAdsShowComplete  REWARD");
                            Log.e("post", "adsUpdateMutableLive8");
                            adsUpdateMutableLiveData.setValue(Constants.INSTANCE.getMultiplier() + 1);
                            currentBlock = 1;
                        } else if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                            Log.e("ads", "UNITY!!!!!!!!!!!!!!!!!!!! = onUnityAdsShowComplete SKIP");
                            progressBarAd.setVisibility(View.GONE);
                            backgroundAd.setVisibility(View.GONE);
                        }
                    }

                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e("ads", "not ready");
                Log.e("ads", "increaseCurrentBlock 5");

                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
            }
        });
    }

    /**
     * Moves to the next priority after a failure, or gives up. Example with three blocks: failing
     * at 2 sets currentBlock to 3 and reloads. Failing at 3 sets it to 4, which exceeds 3, so the
     * recursive call takes the first branch. That branch resets to 1, hides the views and shows
     * the no-ads dialog.
     */
    private static void increaseCurrentBlock(Activity activity, ProgressBar progressBarAd, ImageView backgroundAd) {

        Log.e("ads", "currentBlock" + currentBlock);
        Log.e("ads", "bannerList.size()" + bannerList.size());

        // This branch is entered directly only when currentBlock already exceeds the list size.
        // That happens on the recursive call below, or when the list was empty at the last lookup.
        if (currentBlock > bannerList.size()) {
            currentBlock = 1;
            progressBarAd.setVisibility(View.GONE);
            backgroundAd.setVisibility(View.GONE);

            if (!customDialogNoAds.isShowing()) {
                customDialogNoAds.showDialog(activity, 0, true);
            }
            // Every callback in this listener is empty, so answers from the dialog start no
            // further load here. A new round goes through initBanner again.
            customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
                @Override
                public void onCompleted24() {
                }

                @Override
                public void onCompleted0() {

                }

                @Override
                public void onCompleted6() {

                }
            });

        } else {
            // This assumes the priorities are consecutive from 1. If a number in the range has no
            // matching block, getRewardBlock returns null and loadAds advances again.
            currentBlock++;
            // The increment can carry currentBlock past the list size. Recursing then lands in the
            // give-up branch instead of looking up a priority beyond the list.
            if (currentBlock > bannerList.size()) {
                increaseCurrentBlock(activity, progressBarAd, backgroundAd);
            } else {
                // The views are shown again because a network may have hidden them before it
                // failed. For example, Unity hides them on load and then reports a show failure.
                progressBarAd.setVisibility(View.VISIBLE);
                backgroundAd.setVisibility(View.VISIBLE);
                AdsHelperRewardBlocks.loadAds(activity, progressBarAd, backgroundAd);
            }
        }
    }
}
