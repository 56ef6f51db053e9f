/*
 * Gates app startup behind a splash screen: on a cold start it inflates the layout, starts a
 * spinning animation, asks the view model for a geo check and user data, and watches a
 * server-lookup LiveData. In parallel, onStart reads the last Google sign-in. Each asynchronous
 * result sets one of five boolean flags and then calls loadApp, which opens the next screen only
 * once every flag it needs is true. Ad and analytics SDKs start when the view model reports
 * success, and error or offline states send the user to dedicated screens instead.
 */
package ps.ethcloudfaucet.app.ui.activity.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.applovin.sdk.AppLovinSdk
import com.appodeal.ads.Appodeal
import com.chartboost.sdk.Chartboost
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.logging.MoPubLog
import com.unity3d.ads.UnityAds
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import ps.ethcloudfaucet.app.databinding.SplashActivityBinding
import ps.ethcloudfaucet.app.model.ColdStart
import ps.ethcloudfaucet.app.model.Config
import ps.ethcloudfaucet.app.model.ScreenInfo
import ps.ethcloudfaucet.app.model.utils.CheckServer
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.AppState.UserState
import ps.ethcloudfaucet.app.ui.activity.InfoActivity
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.activity.NoInternetActivity
import ps.ethcloudfaucet.app.ui.activity.ServerErrorActivity
import ps.ethcloudfaucet.app.ui.activity.start.StartActivity
import ps.ethcloudfaucet.app.ui.base.BaseActivity

class SplashActivity : BaseActivity() {

    /**
     * Readiness flags, each set by its own callback and never reset. loadApp reads all of them, so
     * the order in which they arrive does not matter.
     */
    private var isAnimEnd = false
    private var isUserAuth = false
    private var isFilesLoad = false
    private var isUserLoad = false
    private var isServerFind = false

    /**
     * Nulled in onDestroy, so the binding getter throws if it is used before inflate or after
     * destroy.
     */
    private var vb: SplashActivityBinding? = null

    /**
     * Kept in a field so loadApp can detach it before navigating away.
     */
    private var userObserver: Observer<UserState>? = null

    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this).get(
            SplashViewModel::class.java
        )
    }

    private val binding: SplashActivityBinding
        get() = vb!!

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("deb", CheckServer.BASE_URL)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)

        // On a start that is not cold (e.g. a push message tapped while the app runs), the splash
        // finishes itself, so the screen the app was on comes back.
        if (!ColdStart.isColdStart()) {
            finish()
            return
        }
        ColdStart.flag = "123"
        vb = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        startAnimation()

        // The observers registered in initViewModel receive these results, which is why
        // initViewModel must run first.
        viewModel.checkUserGeo(Config.getInstance(this).apiKey)
        checkConnectionAndLaunchApp()

    }

    private fun initViewModel() {
        val observer = Observer<AppState> { renderData(it) }
        userObserver = Observer { renderUserData(it) }

        viewModel.getLiveData().observe(this, observer)
        if (userObserver != null) {
            viewModel.getUserLiveData().observe(this, userObserver!!)
        }
        viewModel.cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * SuccessAddUser only triggers a user fetch. Only SuccessLoadUser marks the user as loaded,
     * and all other states are ignored here.
     */
    private fun renderUserData(userState: UserState) {
        if (userState is UserState.SuccessAddUser) {
            viewModel.getUser()
        } else if (userState is UserState.SuccessLoadUser) {
            isUserLoad = true
            loadApp("AppState.SuccessLoadUser")
        }
    }

    private fun initAds() {
        UnityAds.initialize(applicationContext, Config.getInstance(applicationContext).unityId, false)
    }

    /**
     * Error opens ServerErrorActivity once, guarded by the shared Constants.isErrorActivityOpen
     * flag, while NoInternet always opens its screen. Success resets Config before the SDKs start,
     * so they read their ids from the fresh Config.
     */
    private fun renderData(appState: AppState) {
        if (appState is AppState.Error) {
            if (!Constants.isErrorActivityOpen) {
                Constants.isErrorActivityOpen = true
                startActivity(Intent(this, ServerErrorActivity::class.java))
                finish()
            }
        } else if (appState is AppState.Success) {
            Config.resetConfig(this)
            initAd()
            initAds()
            isFilesLoad = true
            loadApp("loadFiles")
        } else if (appState is AppState.NoInternet) {
            startActivity(Intent(this, NoInternetActivity::class.java))
            finish()
        }
    }



    private fun checkConnectionAndLaunchApp() {
        // A value containing "http" counts as a found server, and exactly "error" leads to the
        // error screen. Null or any other string is ignored, leaving the splash waiting.
        CheckServer.getServerMutableLiveData(this)
            .observe(this, Observer {
                if (it != null && it.contains("http")) {
                    isServerFind = true
                    loadApp("checkConnectionAndLaunchApp")
                } else if (it != null && it == "error") {
                    startActivity(Intent(this, ServerErrorActivity::class.java))
                    finish()
                    Log.e("deb", "ServerLostActivity")
                }
            })


    }

    /**
     * This runs after onCreate and again on every return to the foreground. If an account exists,
     * isUserAuth makes loadApp also wait for isUserLoad, which the getUser request eventually
     * sets.
     */
    override fun onStart() {
        super.onStart()
        viewModel.cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mGoogleSignInAccount = GoogleSignIn.getLastSignedInAccount(this)
        if (mGoogleSignInAccount != null) {
            viewModel.initUserAcc(mGoogleSignInAccount)
            viewModel.getUser()
            isUserAuth = true
        }
    }

    /**
     * Called by every callback, with from used only for logging. For example, for a user who is
     * not signed in: server found at 1 s, files loaded at 2 s and animation done at 2.5 s. The
     * first two calls fall through, and the third launches StartActivity.
     */
    private fun loadApp(from: String) {
        Log.e(
            "load",
            "isUserAuth = $isUserAuth, isUserLoad = $isUserLoad isServerFind = $isServerFind isAnimEnd = $isAnimEnd isFilesLoad = $isFilesLoad"
        )
        if (!isUserAuth) {
            if (isServerFind && isAnimEnd && isFilesLoad) {
                startActivity(Intent(this, StartActivity::class.java))
                finish()
            }
        } else {
            if (isUserLoad && isServerFind && isAnimEnd && isFilesLoad) {
                // screenInfo reads info.json. A missing file or a parse exception falls back to
                // MainActivity, while an available screen opens InfoActivity with the info as an
                // extra.
                val intent: Intent = try {
                    val screenInfo: ScreenInfo = this.screenInfo
                    if (screenInfo.isAvailable) {
                        Intent(this, InfoActivity::class.java).putExtra("screenInfoExtra", screenInfo)
                    } else {
                        Log.e("deb", "Main activity is started from $from")
                        Intent(this, MainActivity::class.java)
                    }
                } catch (e: Exception) {
                    Intent(this, MainActivity::class.java)
                }
                // Detached before finishing, so later user updates cannot call loadApp again and
                // start a second screen.
                if (userObserver != null) {
                    viewModel.getUserLiveData().removeObserver(userObserver!!)
                }
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * The three rotations last 2000 ms, with pb2 turning the opposite way. The animation flag is
     * set 500 ms later, at 2500 ms, so the spin completes before navigation can happen.
     */
    private fun startAnimation() {
        binding.pb1.animate().rotation(360f).duration = 2000
        binding.pb1.animate().start()
        binding.pb2.animate().rotation(-360f).duration = 2000
        binding.pb2.animate().start()
        binding.pb3.animate().rotation(360f).duration = 2000
        binding.pb3.animate().start()
        Handler(Looper.getMainLooper()).postDelayed({
            isAnimEnd = true
            loadApp("startAnimation")
        }, 2500)
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }

    /**
     * The file is read again on every access, and use closes the reader even when parsing throws.
     */
    @get:Throws(FileNotFoundException::class)
    private val screenInfo: ScreenInfo
        get() {
            val file = File(filesDir, "info.json")
            val bufferedReader = BufferedReader(FileReader(file))
            return bufferedReader.use { Gson().fromJson(it, ScreenInfo::class.java) }
        }

    /**
     * Runs on each AppState.Success, and every SDK takes its id from Config.getInstance.
     */
    private fun initAd() {
        AppLovinSdk.initializeSdk(this)
        MoPub.initializeSdk(
            this, SdkConfiguration.Builder(
                Config.getInstance(applicationContext).mopubBanner
            )
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(true)
                .build()
        ) { Log.e("ads", "mopub init") }

        Chartboost.startWithAppId(
            applicationContext,
            Config.getInstance(applicationContext).chartboostId,
            Config.getInstance(applicationContext).chartboostSignature
        )
        Vungle.init(Config.getInstance(applicationContext).vungleId, applicationContext, object : InitCallback {
            override fun onSuccess() {
                Log.e("ads", "vungle init success")
            }

            override fun onError(exception: VungleException) {
                Log.e("ads", "vungle init failed " + exception.localizedMessage)
            }

            override fun onAutoCacheAdAvailable(placementId: String) {
            }
        })

        // Activates analytics with the key from Config, then enables automatic activity tracking
        // for the whole application.
        val config = YandexMetricaConfig.newConfigBuilder(Config.getInstance(applicationContext).adMobAppIdYandex).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(application)

        // Ad type flags passed to Appodeal
        Appodeal.initialize(this, Config.getInstance(applicationContext).appodealId, Appodeal.BANNER)
        // Same app id as the banner call above, this time for rewarded video. The next call adds
        // interstitials, and the last line enables 728x90 banners.
        Appodeal.initialize(this, Config.getInstance(applicationContext).appodealId, Appodeal.REWARDED_VIDEO)
        Appodeal.initialize(this, Config.getInstance(applicationContext).appodealId, Appodeal.INTERSTITIAL)
        Appodeal.set728x90Banners(true)
    }
}
