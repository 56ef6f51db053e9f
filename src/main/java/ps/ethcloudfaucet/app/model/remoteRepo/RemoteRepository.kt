/*
 * Wraps two Retrofit clients, one for the app's backend and one for a geolocation service, and
 * turns each repository call into an asynchronous enqueue of the matching endpoint, taking user
 * identifiers from the UserAcc singleton. The backend base URL comes from the "server" shared
 * preferences, with CheckServer constants as fallbacks, and rebuildRetrofit swaps in a fresh
 * client after that preference changes. getTasks builds the quest list from a QuestLoader that
 * must first be supplied through setQuestLoader. It adds daily and ten-referral quests when the
 * user's data qualifies, then drops quests whose codes the user has already completed.
 * MyApp.appContext must be set before construction, since both init blocks dereference it with !!.
 */
package ps.ethcloudfaucet.app.model.remoteRepo

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.model.Config
import ps.ethcloudfaucet.app.model.Transactions
import ps.ethcloudfaucet.app.model.User
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.model.UserModel
import ps.ethcloudfaucet.app.model.deolocation.GeoInfo
import ps.ethcloudfaucet.app.model.questModel.BonusElement
import ps.ethcloudfaucet.app.model.questModel.QuestLoader
import ps.ethcloudfaucet.app.model.utils.CheckServer
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.ui.MyApp
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteRepository : IRemoteRepository {

    /**
     * A var because rebuildRetrofit replaces it; every endpoint method reads it at call time, so
     * later calls use the new server.
     */
    private var bcfApi: BCFApi

    init {
        bcfApi = Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .client(createOkHttpClient(ApiInterceptor()))
                .build()
                .create(BCFApi::class.java)
    }

    /**
     * A missing key yields BASE_URL through the default, and a stored empty string also falls back
     * to BASE_URL, so an empty stored value is never used as the base URL.
     */
    private fun getBaseUrl(): String {

        val pref = MyApp.appContext!!.getSharedPreferences("server", Context.MODE_PRIVATE)
        val server: String? = pref.getString("server", CheckServer.BASE_URL)
        Log.e("deb", "base url for retrofit " +server+ "; base = " + CheckServer.BASE_URL + " last = " + CheckServer.LAST_SERVER)
        return if (server!!.isEmpty()) {
            CheckServer.BASE_URL
        } else {
            server
        }
    }


    /**
     * Unlike getBaseUrl, the default here is LAST_SERVER, and a stored empty string has no
     * fallback and goes straight to baseUrl.
     */
    override fun rebuildRetrofit() {
        val pref = MyApp.appContext!!.getSharedPreferences("server", Context.MODE_PRIVATE)
        val server: String = pref.getString("server", CheckServer.LAST_SERVER)!!
        Log.e("deb", "base url for rebuild retrofit " +server)
        bcfApi =  Retrofit.Builder()
                .baseUrl(server)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .client(createOkHttpClient(ApiInterceptor()))
                .build()
                .create(BCFApi::class.java)
    }

    /**
     * lateinit: getTasks throws UninitializedPropertyAccessException if setQuestLoader has not run
     * first.
     */
    private lateinit var questsLoader: QuestLoader
    private var geoApi: GeoApi

    init {
        // The geo base URL is read once here from the "geo" preference, and rebuildRetrofit does
        // not rebuild this client.
        geoApi = Retrofit.Builder()
                .baseUrl(MyApp.appContext!!.getSharedPreferences("server", Context.MODE_PRIVATE)
                        .getString("geo", "https://api.freegeoip.app/")!!)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .client(createOkHttpClient(ApiInterceptor()))
                .build()
                .create(GeoApi::class.java)
    }

    override fun ping(callback: Callback<Void>) {
        bcfApi.ping().enqueue(callback)
    }

    override fun addUser(callback: Callback<User>) {
        // The third argument is always sent as 0L; the other values come from the signed-in
        // account and userRef at call time.
        bcfApi.addUser(
                UserAcc.account.id,
                UserAcc.userRef.toInt(),
                0L,
                UserAcc.account.givenName)
                .enqueue(callback)
    }

    override fun updateQuest(callback: Callback<User>, questCode: String) {
        bcfApi.updateQuest(UserAcc.userRef, questCode)
                .enqueue(callback)
    }

    override fun checkUserGeo(callback: Callback<GeoInfo>, apiKey: String) {
        geoApi.getUserGeo(apiKey).enqueue(callback)
    }

    override fun getUser(callback: Callback<UserModel>) {
        bcfApi.getUser(UserAcc.userRef, UserAcc.account.id, UserAcc.account.givenName)
                .enqueue(callback)
    }

    override fun updateValue(callback: Callback<User>, value: Long) {
        bcfApi.updateValue(UserAcc.userRef.toInt(), value)
                .enqueue(callback)
    }

    override fun sendRefCode(callback: Callback<User>, refCode: String) {
        // Both requests share one callback, so it can fire twice, once per response, in whichever
        // order they complete.
        bcfApi.updateReferals(refCode)
                .enqueue(callback)
        bcfApi.updateEnteredCode(UserAcc.userRef, refCode)
                .enqueue(callback)
    }

    override fun updateBoostLevel(callback: Callback<User>, bonusTimer: Int) {
        Log.e("deb", "updateBoostLevel")
        // Constants.multiplier is sent along with the timer, so the server receives whatever value
        // it holds at call time.
        bcfApi.updateBoostLevel(UserAcc.userRef, bonusTimer, Constants.multiplier)
                .enqueue(callback)
    }

    override fun clearBitLabs(callback: Callback<UserModel>) {
        bcfApi.clearBitlabs(UserAcc.account.id)
                .enqueue(callback)
    }

    override fun getTransactions(callback: Callback<Transactions>) {
        bcfApi.getTransactions(UserAcc.account.id).enqueue(callback)
    }

    override fun updateTransaction(callback: Callback<Transactions>, transactionId: Int, status: Int) {
        bcfApi.updateTransaction(transactionId, status).enqueue(callback)
    }
    override fun appellationTransaction(callback: Callback<Transactions>, transactionId: Int, message: String) {
        bcfApi.appellationTransaction(transactionId, message).enqueue(callback)
    }
    override fun addTransaction(callback: Callback<Transactions>, value: Long) {
        bcfApi.addTransaction(UserAcc.account.id, value).enqueue(callback)
    }

    override fun dailyComplete(callback: Callback<User>) {
        bcfApi.updateDaily(UserAcc.userRef).enqueue(callback)
    }

    override fun updateRefPayed(callback: Callback<User>, refPayed: Int) {
        bcfApi.updateRefPayed(UserAcc.userRef, refPayed).enqueue(callback)
    }

    override fun updateTen(callback: Callback<User>, ten: Int) {
        bcfApi.updateTen(UserAcc.userRef, ten).enqueue(callback)
    }

    override fun setQuestLoader(loader: QuestLoader) {
        questsLoader = loader
    }

    override fun getTasks(): MutableList<BonusElement> {
        // Works on a copy so that the inserts and removals below leave questsLoader.bonusElements
        // untouched.
        val quests: ArrayList<BonusElement> = ArrayList<BonusElement>()
        quests.addAll(questsLoader.bonusElements)
        checkDaily(quests)
        // Each check inserts at index 0, so when both quests qualify the ten quest ends up first
        // and the daily quest second.
        checkTen(quests)
        // Runs last so that the added quests are filtered by the same completed-code rule as the
        // loaded ones.
        deleteCompletedQuests(quests)
        return quests
    }

    private fun createOkHttpClient(interceptor: Interceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(interceptor)
        val logging = HttpLoggingInterceptor()
        // BODY level logs full request and response bodies; it is added after ApiInterceptor, so
        // it sees the request that interceptor forwards.
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging);
        return builder.build()
    }

    private fun checkDaily(quests: ArrayList<BonusElement>) {
        // Both DAILY and CURRENT_SERVER_DATE must match this pattern, otherwise parse throws
        // ParseException.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val appDate: Date = formatter.parse(UserAcc.user.DAILY)!!
        val serverDate: Date = formatter.parse(UserAcc.user.CURRENT_SERVER_DATE)!!
        val diff: Long = serverDate.time - appDate.time
        // convert truncates, so a gap of 23 h 30 min gives 23 and adds the quest, while 22 h 59
        // min gives 22 and does not; abs makes a server date earlier than DAILY count the same
        // way.
        val diffHours = Math.abs(TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS))
        if (diffHours > 22 && diffHours>1) {
            quests.add(
                    0,
                    BonusElement(
                            Constants.dailyQuestTitle,
                            Config.getInstance(MyApp.appContext).daily,
                            0,
                            MyApp.appContext!!.getString(R.string.daily_quest_desc),
                            "", false,
                            "daily",
                            false,
                            ""
                    )
            )
        }
    }

    private fun checkTen(quests: ArrayList<BonusElement>) {
        // The ten-referral quest is offered only while TEN is 0; its description comes from
        // checkRef.
        if (UserAcc.user.TEN == 0) {
            quests.add(
                    0,
                    BonusElement(
                            Constants.tenRefQuestTitle,
                            Config.getInstance(MyApp.appContext).referalsAddTen,
                            0,
                            checkRef(),
                            "", false,
                            "ten",
                            false,
                            ""
                    )
            )
        }
    }

    private fun deleteCompletedQuests(quests: ArrayList<BonusElement>) {
        // Iterates a copy because removing from the list being walked by a for-in loop would throw
        // ConcurrentModificationException.
        val questsClone = ArrayList(quests)
        for (q in questsClone) {
            if (UserAcc.user.QUEST.contains(q.code)) {
                quests.remove(q)
            }
        }
    }

    private fun checkRef(): String {

        // For example, REF_PAYED of 7 formats 3 into ten_quests_desc, and any value of 10 or more
        // shows the ready text instead.
        if (UserAcc.user.REF_PAYED < 10) {
            return String.format(MyApp.appContext!!.getString(R.string.ten_quests_desc),
                    (10 - UserAcc.user.REF_PAYED))
        } else {
            return MyApp.appContext!!.getString(R.string.ten_quest_ready)
        }
    }


    inner class ApiInterceptor : Interceptor {
        /**
         * Forwards the request unchanged, so the client behaves as if only the logging interceptor
         * were installed.
         */
        override fun intercept(chain: Interceptor.Chain): Response {

            return chain.proceed(chain.request())
        }
    }
}
