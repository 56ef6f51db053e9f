package ps.ethcloudfaucet.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app here, under Robolectric (its host on this machine): the backend stand-in runs on a
 * free loopback port, the server and geo settings point at it, the manifest's launcher activity is
 * launched and the app is followed to the screen it settles on, whose class and visible texts are
 * printed. With -DsignedIn=true a signed-in Google account is stored before the launch, as Google's
 * account picker leaves it (a signed-in start).
 * Not part of the test run: `mvn -q test -Dtest=StartApp [-DsignedIn=true]` (see README).
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        // An unset property reads as false, so the start is signed out by default.
        if (System.getProperty("signedIn").toBoolean()) signIn()
        // The manifest's launcher activity, the screen a user's tap would open.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        lateinit var activity: Activity
        // Each screen started is opened in turn until one starts nothing, or starts an intent with
        // no component.
        while (intent?.component != null) {
            activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            intent = nextScreen(activity)
        }
        println("SCREEN: " + activity.javaClass.name)
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /** The screen the activity starts within 10 s, or null when it settles. */
    private fun nextScreen(activity: Activity): Intent? {
        // A screen that starts nothing within 10 s counts as settled.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 100 ms a round, so delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            // Real time for the background network threads to make progress.
            Thread.sleep(20)
        }
        return null
    }
}
