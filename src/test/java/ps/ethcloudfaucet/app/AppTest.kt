package ps.ethcloudfaucet.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import ps.ethcloudfaucet.app.databinding.MainFragmentBinding
import ps.ethcloudfaucet.app.model.ColdStart
import ps.ethcloudfaucet.app.model.Config
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.model.ads.AdsHelperFullScreen
import ps.ethcloudfaucet.app.model.ads.AdsHelperRewardBlocks
import ps.ethcloudfaucet.app.model.counter.CounterSimulator
import ps.ethcloudfaucet.app.model.questModel.QuestLoader
import ps.ethcloudfaucet.app.model.questTimer.QuestTimerImpl
import ps.ethcloudfaucet.app.model.remoteRepo.IRemoteRepository
import ps.ethcloudfaucet.app.model.utils.CheckServer
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity
import ps.ethcloudfaucet.app.ui.base.BaseViewModel
import ps.ethcloudfaucet.app.ui.dialogs.CustomDialogNoAds

/**
 * Base of the app's tests: one backend stand-in on a free loopback port for the whole run (its
 * tables are emptied before each test), the app's server and geo settings pointed at it, and the
 * app's process-wide state reset as a fresh process would have it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val backend: BackendServer by lazy {
            // Port 0 lets the system pick a free port. The server is built on first use and kept
            // for the whole run.
            BackendServer(0, File("stubs/data"), "US").apply { start() }
        }
        const val ACCOUNT_ID = "112233445566778899"
        /** play-services-auth's in-memory copy of the last signed-in account. */
        val SIGN_IN_CACHE: Class<*> = Class.forName("com.google.android.gms.auth.api.signin.internal.zbn")
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetAppAndBackend() {
        // Only the tables are emptied; the server and its port stay.
        backend.users.clear()
        backend.transactions.clear()
        backend.country = "US"
        backend.pingFails = false
        backend.geoFails = false
        // commit, not apply, so the values are stored before the app reads them in this test.
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
            .putString("server", backend.url).putString("geo", backend.url).commit()
        ColdStart.flag = ""
        Constants.multiplier = 1
        Constants.isErrorActivityOpen = false
        CheckServer.LAST_SERVER = ""
        setStatic(CheckServer::class.java, "editor", null)
        setStatic(CheckServer::class.java, "serversList", null)
        (getStatic(CheckServer::class.java, "serverMutableLiveData") as MutableLiveData<*>).let { unstick(it); it.value = null }
        unstick(getStatic(BaseViewModel::class.java, "userLiveData") as LiveData<*>)
        unstick(AdsHelperRewardBlocks.adsUpdateMutableLiveData)
        (getStatic(CheckServer::class.java, "remoteRepository") as IRemoteRepository).rebuildRetrofit()
        setStatic(CounterSimulator::class.java, "instance", null)
        // Both waterfalls start again from block 1, as in a fresh process.
        setStatic(AdsHelperRewardBlocks::class.java, "currentBlock", 1)
        setStatic(AdsHelperFullScreen::class.java, "currentBlock", 1)
        setStatic(CustomDialogNoAds::class.java, "dialog", null)
        setStatic(QuestLoader::class.java, "instance", null)
        QuestTimerImpl.setActive(false)
        forgetSingleton(Storage::class.java)
        forgetSingleton(SIGN_IN_CACHE)
        // Runs last, after the files and prefs above are reset, so the config is read anew.
        Config.resetConfig(context)
    }

    /**
     * Static fields only: set(null, ...) on an instance field throws.
     */
    fun setStatic(cls: Class<*>, name: String, value: Any?) =
        cls.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    /** Drops a library's process-wide instance, as a new process would start without it. */
    fun forgetSingleton(cls: Class<*>) = cls.declaredFields.filter { it.type == cls }
        .forEach { it.isAccessible = true; it.set(null, null) }

    /**
     * A process-wide LiveData whose postValue was still queued when the last test's looper was
     * dropped would swallow every later postValue: forget that pending value and its queued post.
     * Earlier tests also leave it their open screens as observers and their last value, which a new
     * observer would get at once: forget those too, as a fresh process starts without them.
     */
    @Suppress("UNCHECKED_CAST")
    fun unstick(liveData: LiveData<*>) {
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(liveData) as Iterable<Map.Entry<*, *>>)
            .map { it.key }.forEach { (liveData as LiveData<Any?>).removeObserver(it as Observer<Any?>) }
        // NOT_SET is LiveData's marker for "no value".
        val notSet = getStatic(LiveData::class.java, "NOT_SET")
        LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }.set(liveData, notSet)
        // -1 is LiveData's start version. Observers added later have the same version and get no
        // dispatch.
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(liveData, -1)
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        // No post is queued, so there is nothing to remove.
        if (pending.get(liveData) === notSet) return
        val post = LiveData::class.java.getDeclaredField("mPostValueRunnable").apply { isAccessible = true }
        // postValue queues its runnable on this delegate's main handler. The handler may not exist
        // yet, hence the null check.
        val executor = ArchTaskExecutor::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }
            .get(ArchTaskExecutor.getInstance())
        (executor.javaClass.getDeclaredField("mMainHandler").apply { isAccessible = true }.get(executor) as Handler?)
            ?.removeCallbacks(post.get(liveData) as Runnable)
        // Reset last, so the next postValue queues a new post instead of waiting on the removed
        // one.
        pending.set(liveData, notSet)
    }

    /**
     * Lets the answers still on their way reach the app before the test's looper goes. A user load
     * answered later (a balance sync still going) reaches no screen, and the test's screens leave
     * their windows, as when destroyed: so neither that nor work still running in the background (a
     * boost countdown ticks on) can lay out a view while the next test sets up.
     */
    @After
    fun drainAnswers() {
        // About 300 ms of real time, with the main looper run every 20 ms, as answers come from
        // the backend's thread.
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Runs after the drain, so a user value posted during it is dropped too.
        unstick(getStatic(BaseViewModel::class.java, "userLiveData") as LiveData<*>)
        val screens = ActivityLifecycleMonitorRegistry.getInstance()
        // Each screen not yet destroyed that still has a window is detached at once.
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { screens.getActivitiesInStage(it) }
            .filter { it.window.decorView.isAttachedToWindow }
            .forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
    }

    fun getStatic(cls: Class<*>, name: String): Any? =
        cls.getDeclaredField(name).apply { isAccessible = true }.get(null)

    /** Runs the main looper (clock included) until the condition holds, for at most 20 s. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // A real-time limit of 20 s, not Robolectric's clock.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Advances Robolectric's clock by 100 ms, so delayed posts and timers run too. The
            // sleep gives background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Signs in as the run's account, as Google's account picker would leave it. */
    fun signIn(id: String = ACCOUNT_ID): GoogleSignInAccount {
        // The expiry is Long.MAX_VALUE / 1000 seconds, so it still fits in a Long as milliseconds.
        val account = GoogleSignInAccount.zaa(id, "token", "tess@example.com", "Tess Tester",
            "Tess", "Tester", null, Long.MAX_VALUE / 1000, "obfuscated-$id", HashSet())
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        // The in-memory copy is dropped, so the next read returns the account just saved.
        forgetSingleton(SIGN_IN_CACHE)
        return account
    }

    /** Launches the splash and runs it until it starts the given screen. */
    fun splashUntil(screen: Class<*>): SplashActivity {
        splashController = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = splashController!!.get()
        // peekNextStartedActivity leaves the intent queued, so callers can still read it
        // afterwards.
        waitUntil(screen.simpleName) { nextActivity(splash)?.component?.className == screen.name }
        return splash
    }

    private var splashController: ActivityController<SplashActivity>? = null

    /**
     * Runs the splash until it starts the given screen, then opens that screen as the app does: the
     * splash, which finished itself, is destroyed (so it no longer observes the shared user state).
     */
    fun <T : Activity> openFromSplash(cls: Class<T>): T {
        val next = follow(nextActivity(splashUntil(cls))!!, cls)
        // The splash is destroyed only after the next screen is set up.
        splashController!!.pause().stop().destroy()
        return next
    }

    /** A signed-in start that settles on the main screen (the backend gets the user first). */
    fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, mainFromSplash()).setup()
        .also { splashController!!.pause().stop().destroy() }.get()

    /** The splash's intent for the main screen, on a signed-in start (the backend gets the user first). */
    private fun mainFromSplash(): Intent {
        // Added once per test, since the tables are emptied before each one.
        if (backend.findUserById(ACCOUNT_ID) == null) backend.addUser(ACCOUNT_ID, "Tess")
        signIn()
        return nextActivity(splashUntil(MainActivity::class.java))!!
    }

    /**
     * As openMain, keeping the screen's controller (to pause and resume it as the user leaves and
     * returns), then waits until the loads the screen starts on opening (the user and
     * the transactions) are in, so that the test's next step doesn't race with them. They are held
     * back while the screen opens (the stand-in answers under its own lock); whileLoading runs then.
     */
    fun openSettledMain(whileLoading: (MainActivity) -> Unit = {}): ActivityController<MainActivity> {
        val intent = mainFromSplash()
        lateinit var splashUser: Any
        // The lock holds back the backend's answers until setup and whileLoading have run.
        val controller = synchronized(backend) {
            Robolectric.buildActivity(MainActivity::class.java, intent).setup().also {
                splashController!!.pause().stop().destroy()
                // The user the splash left behind. A different object means the screen's own user
                // load is in.
                splashUser = UserAcc.user
                whileLoading(it.get())
            }
        }
        val screen = mainViews(controller.get())
        waitUntil("the screen's first loads") {
            // The transactions are in once the entry shows or the loading text has gone.
            UserAcc.user !== splashUser && (screen.transactionEntity.visibility == View.VISIBLE ||
                screen.transactionMessage.text.toString() != context.getString(R.string.transactions_loading))
        }
        // Runs the state the user load posted, so the test starts with it delivered.
        shadowOf(Looper.getMainLooper()).idle() // the user load's state, posted when it came in
        return controller
    }

    /**
     * Changes the backend (not the balance: leaving saves it), then leaves the main screen and
     * returns to it, as the user does; the app reloads the user and the transactions on return.
     */
    fun leaveAndReturn(controller: ActivityController<MainActivity>, change: () -> Unit = {}) {
        // Runs before the pause, so the reloads on resume see the change.
        change()
        controller.pause()
        controller.resume()
    }

    /** The backend's date format for a time so long ago. */
    fun ago(days: Int, hours: Int = 0): String =
        BackendServer.format(System.currentTimeMillis() - ((days * 24L + hours) * 3_600_000L))

    /** Marks the offer dialog as just shown, so the main screen opens without it. */
    fun skipOfferDialog() {
        // commit stores the time before the screen checks it.
        context.getSharedPreferences("dialogTimer", Context.MODE_PRIVATE).edit()
            .putLong("spDialogTimer", System.currentTimeMillis()).commit()
    }

    /** The views of the main screen (the nav host's current fragment). */
    fun mainViews(main: MainActivity): MainFragmentBinding = MainFragmentBinding.bind(mainFragment(main).requireView())

    /** The dialog of this kind the activity shows now (pending transactions run first), or null. */
    fun <T : DialogFragment> shownDialog(activity: FragmentActivity, cls: Class<T>): T? {
        activity.supportFragmentManager.executePendingTransactions()
        // The newest added fragment of the kind; removed ones are skipped.
        return activity.supportFragmentManager.fragments.filterIsInstance(cls).lastOrNull { it.isAdded }
    }

    /** The text of the last toast (the app's CustomToast), or null when none showed. */
    fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView35)?.text?.toString()

    /** The main screen's fragment, as the nav host shows it. */
    fun mainFragment(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    /** Replaces the downloaded config (test.json) with the given changes of its keys and reloads it. */
    fun changeConfig(vararg changes: Pair<String, Any>) {
        val file = File(context.filesDir, "test.json")
        // test.json must exist already; readText throws when it is missing.
        val json = org.json.JSONObject(file.readText())
        changes.forEach { json.put(it.first, it.second) }
        file.writeText(json.toString())
        // Reloads the config so the app reads the changed file.
        Config.resetConfig(context)
    }

    /** The activity the app started last from the given one (null when none). */
    fun nextActivity(from: Activity): Intent? = shadowOf(from).peekNextStartedActivity()

    /** Follows the app from an activity to the next one it starts, while that one is started. */
    fun <T : Activity> follow(intent: Intent, cls: Class<T>): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The root of the activity's own layout. */
    fun contentOf(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The visible texts of a view tree, in order. */
    fun texts(view: View): List<String> = when {
        // Hidden views give nothing, subtrees included.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are left out.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
