/*
 * Drives the splash screen's startup loading: checkUserGeo asks the remote repository for the
 * user's geolocation, and its callback either retries or passes the resulting country code on to
 * loadDataFiles. loadDataFiles runs eight downloads concurrently on the IO dispatcher and posts
 * AppState.Success(0) to liveData only after all of them have joined. Each loader builds a URL
 * from the server base stored under "server" in shared preferences, falling back to
 * CheckServer.BASE_URL. It then tries more and more general files, stopping at the first download
 * that FileLoader reports as successful. The API key and retry counter are kept in fields so the
 * callback can reissue the request.
 */
package ps.ethcloudfaucet.app.ui.activity.splash

import android.content.Context
import android.content.res.Resources
import android.util.Log

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import ps.ethcloudfaucet.app.model.deolocation.GeoInfo
import ps.ethcloudfaucet.app.model.utils.CheckServer
import ps.ethcloudfaucet.app.model.utils.FileLoader
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.MyApp
import ps.ethcloudfaucet.app.ui.base.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashViewModel : BaseViewModel(){

    /**
     * Number of retries already made for the geo request; it is reset to zero on success and after
     * giving up, so a later checkUserGeo starts with the full retry budget.
     */
    private var checkGeoCounter = 0
    /**
     * Key from the latest checkUserGeo call, kept so onFailure can repeat the request without the
     * caller supplying it again.
     */
    private var tempApiKey = ""

    /**
     * One callback instance serves every geo request, retries included, so all attempts update the
     * same counter.
     */
    private val checkUserGeoCallback = object : Callback<GeoInfo>{
        override fun onResponse(call: Call<GeoInfo>, response: Response<GeoInfo>) {
            Log.e("deb", "checkUserGeoCallback onResponse")
            if (response.isSuccessful) {
                checkGeoCounter = 0
                Log.e("deb", "${response.body()}")
                val info = response.body()
                // A null body or null country_code passes null on: loadConfig still runs, while
                // loadQuests and loadOffers skip their downloads.
                loadDataFiles(info?.country_code)
            }
            else{
                // A non-successful HTTP response counts as a failed attempt: the same capped
                // retries, then the files load without a country.
                onFailure(call, Throwable())
            }
        }

        override fun onFailure(call: Call<GeoInfo>, t: Throwable) {
            // Up to five retries (counter 0..4), so six attempts in all before giving up.
            if (checkGeoCounter < 5){
                checkGeoCounter++
                checkUserGeo(tempApiKey)
            }else {
                Log.e("post", "checkUserGeoCallback onFailure")
                checkGeoCounter=0
                // After the last retry the files still load, but with an empty country code, so
                // loadOffers skips its download and the other loaders rely on their language or
                // default fallbacks.
                loadDataFiles("")
            }
        }

    }

    private fun loadDataFiles(code:String?){
        // When checkInternetConnection returns false nothing is downloaded and no Success value is
        // posted from this call.
        if(checkInternetConnection()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Start time for the elapsed-milliseconds log written after joinAll.
                val l = System.currentTimeMillis()
                // Read once from the system configuration and shared by all language-based
                // loaders; for example "en" makes loadBanners request banners/en.json before
                // banners/default.json.
                val currentLanguage = Resources.getSystem().configuration.locale.language
                // all files are downloaded in parallel; success is posted once every task has finished
                joinAll(
                        launch { loadConfig(code) },
                        launch { loadQuests(
                            code,
                            currentLanguage
                        ) },
                        launch { loadBanners(
                            currentLanguage
                        ) },
                        launch { loadAds(
                            currentLanguage
                        ) },
                        launch { loadInterstitial(
                            currentLanguage
                        ) },
                        launch { loadScreenInfo(
                            currentLanguage
                        ) },
                        launch { loadOffers(
                            code,
                            currentLanguage
                        ) },
                        launch { loadServers() }
                )
                Log.e("load", (System.currentTimeMillis() - l).toString())
                // postValue is used because this runs on an IO thread rather than the main thread;
                // the payload 0 is fixed.
                liveData.postValue(AppState.Success(0))
            }
        }
    }

    /**
     * Entry point for the splash sequence; the key is stored before the connectivity check, so
     * retries reuse it even when this first call sends nothing.
     */
    fun checkUserGeo(apikey:String){
        tempApiKey = apikey
        if(checkInternetConnection()) {
            remoteRepository.checkUserGeo(checkUserGeoCallback, apikey)
        }
    }

    private fun loadServers() {
        val context = MyApp.appContext!!
        val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server", CheckServer.BASE_URL) + "servers/eth_cloud_faucet.json"
        // If the first server list cannot be downloaded, the second path is saved under the same
        // local name, so servers.json holds whichever one succeeded.
        if (!FileLoader.downloadFile(url, context, "servers.json")) {
            val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server", CheckServer.BASE_URL) + "servers/bitcoin_cloud_faucet.json"
            FileLoader.downloadFile(url, context, "servers.json")
        }
    }

    private fun loadOffers(code: String?, currentLanguage: String?) {
        code?.let {
            // Offers need a non-empty country code; with a null or empty code no offer.json
            // download is attempted at all.
            if (it.isNotEmpty()) {
                val context = MyApp.appContext!!
                val url =
                    context.getSharedPreferences(
                        "server",
                        Context.MODE_PRIVATE
                    ).getString("server", CheckServer.BASE_URL) + "offer/bcf_${code}.json"
                // Fallback chain is country file, then language file, then default.json, each
                // written to offer.json; code "DE" with language "de" tries bcf_DE.json,
                // bcf_de.json, then default.json.
                if (!FileLoader.downloadFile(url, context, "offer.json")) {
                    val url =
                        context.getSharedPreferences(
                            "server",
                            Context.MODE_PRIVATE
                        ).getString("server", CheckServer.BASE_URL) + "offer/bcf_${currentLanguage}.json"
                    if (!FileLoader.downloadFile(url, context, "offer.json")) {
                        val url =
                            context.getSharedPreferences(
                                "server",
                                Context.MODE_PRIVATE
                            ).getString("server", CheckServer.BASE_URL) + "offer/default.json"
                        FileLoader.downloadFile(url, context, "offer.json")
                    }
                }
            }
        }
    }

    /**
     * Tries the language-specific screen info file first and default.json second, both saved as
     * info.json.
     */
    private fun loadScreenInfo(currentLanguage: String?) {
        val context = MyApp.appContext!!
        val url =
            context.getSharedPreferences("server", Context.MODE_PRIVATE)
                .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/1.4/${currentLanguage}.json"
        if (!FileLoader.downloadFile(url, context, "info.json")) {
            val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE)
                    .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/1.4/default.json"
            FileLoader.downloadFile(url, context, "info.json")
        }
    }

    /**
     * Same language-then-default pattern as loadScreenInfo, for the full-size banner list stored
     * in bannersBig.json.
     */
    private fun loadInterstitial(currentLanguage: String?) {
        val context = MyApp.appContext!!
        val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE)
                        .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/banners/full/${currentLanguage}.json"
        if (!FileLoader.downloadFile(url, context, "bannersBig.json")) {
            val url =
                    context.getSharedPreferences("server", Context.MODE_PRIVATE)
                            .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/banners/full/default.json"
            FileLoader.downloadFile(url, context, "bannersBig.json")
        }
    }

    /**
     * Same language-then-default pattern, for reward banners stored in reward.json.
     */
    private fun loadAds(currentLanguage: String?) {
        val context = MyApp.appContext!!
        val url =
            context.getSharedPreferences("server", Context.MODE_PRIVATE)
                .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/banners/reward/${currentLanguage}.json"
        if (!FileLoader.downloadFile(url, context, "reward.json")) {
            val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE)
                    .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/banners/reward/default.json"
            FileLoader.downloadFile(url, context, "reward.json")
        }
    }

    /**
     * Same language-then-default pattern, for regular banners stored in banners.json.
     */
    private fun loadBanners(currentLanguage: String?) {
        val context = MyApp.appContext!!
        val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE)
                        .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/banners/${currentLanguage}.json"
        if (!FileLoader.downloadFile(url, context, "banners.json")) {
            val url =
                    context.getSharedPreferences("server", Context.MODE_PRIVATE)
                            .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/banners/default.json"
            FileLoader.downloadFile(url, context, "banners.json")
        }
    }

    private fun loadQuests(code: String?, currentLanguage: String?) {
        // Unlike loadOffers, only null is skipped here; a non-null code, even an empty one, starts
        // the country, language, default chain into quests.json.
        code?.let {
            val context = MyApp.appContext!!
            val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE)
                    .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/quest/${code}.json"
            if (!FileLoader.downloadFile(url, context, "quests.json")) {
                val url =
                    context.getSharedPreferences("server", Context.MODE_PRIVATE)
                        .getString(
                            "server",
                            CheckServer.BASE_URL
                        ) + "eth_cloud_faucet/112/quest/${currentLanguage}.json"
                if (!FileLoader.downloadFile(url, context, "quests.json")) {
                    val url =
                        context.getSharedPreferences("server", Context.MODE_PRIVATE)
                            .getString(
                                "server",
                                CheckServer.BASE_URL
                            ) + "eth_cloud_faucet/112/quest/default.json"
                    FileLoader.downloadFile(url, context, "quests.json")
                }
            }
        }
    }

    /**
     * Takes the country code from loadDataFiles. For example, code "US" requests
     * "eth_cloud_faucet/112/US.json", then default.json, into test.json.
     */
    private fun loadConfig(code: String?) {
        val context = MyApp.appContext!!
        val url =
            context.getSharedPreferences("server", Context.MODE_PRIVATE)
                .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/${code}.json"
        // The default config is requested only when the country file fails; its own result is not
        // checked, and loadDataFiles posts success either way.
        if (!FileLoader.downloadFile(url, context, "test.json")) {
            Log.e("deb", "try load default config")
            val url =
                context.getSharedPreferences("server", Context.MODE_PRIVATE)
                    .getString("server", CheckServer.BASE_URL) + "eth_cloud_faucet/112/default.json"
            FileLoader.downloadFile(url, context, "test.json")
        }
    }

}
