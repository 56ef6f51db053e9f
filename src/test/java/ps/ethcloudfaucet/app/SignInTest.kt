/*
 * Drives StartActivity under Robolectric from the intro pager to the Google sign-in button,
 * feeding the account picker's result back by hand. It checks where each outcome leads: a new
 * backend user and the main screen, the server error screen when the stored server is unreachable,
 * staying put on cancel, or the info screen when info.json is available.
 */
package ps.ethcloudfaucet.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.common.api.Status
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ps.ethcloudfaucet.app.databinding.InfoActivityBinding
import ps.ethcloudfaucet.app.databinding.StartActivityBinding
import ps.ethcloudfaucet.app.ui.activity.InfoActivity
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.activity.ServerErrorActivity
import ps.ethcloudfaucet.app.ui.activity.start.StartActivity

/** Onboarding and Google sign-in, and the info screen it may lead to. */
class SignInTest : AppTest() {

    /** Presses the sign-in button and answers Google's account picker with the given result. */
    private fun pickAccount(start: StartActivity, resultCode: Int, data: Intent?) {
        shadowOf(start.application).checkActivities(true) // the picker must be declared, as on a device
        StartActivityBinding.bind(contentOf(start)).signInButton.getChildAt(0).performClick()
        // The click starts the picker for a result, and answering its intent runs StartActivity's
        // result handling as a real pick would.
        val picker = shadowOf(start).nextStartedActivityForResult
        shadowOf(start).receiveResult(picker.intent, resultCode, data)
    }

    /**
     * The extras carry the account from signIn() and a success status under the keys Google's
     * sign-in result is read from.
     */
    private fun accountPicked() = Intent()
        .putExtra("googleSignInAccount", signIn())
        .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)

    /**
     * Counts ImageViews depth first through the view tree; the test expects three in the dots
     * indicator, one for each intro page.
     */
    private fun imageViews(view: android.view.View): Int = when (view) {
        is ImageView -> 1
        is ViewGroup -> (0 until view.childCount).sumOf { imageViews(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun introPagesThenSignInAddsTheUserAndOpensMain() {
        val start = openFromSplash(StartActivity::class.java)
        val vb = StartActivityBinding.bind(contentOf(start))
        assertEquals(3, imageViews(vb.dotsIndicator))
        waitUntil("the first page") { texts(vb.viewpager).contains(context.getString(R.string.start_desc_1)) }
        // Index 2 is the third and last page.
        vb.viewpager.currentItem = 2
        waitUntil("the third page") { texts(vb.viewpager).contains(context.getString(R.string.start_desc_3)) }

        pickAccount(start, Activity.RESULT_OK, accountPicked())
        waitUntil("main screen") { nextActivity(start)?.component?.className == MainActivity::class.java.name }
        // add.php stores the sent NAME. It keeps the account id's first eight characters as
        // REF_CODE when they equal the sent code read as numbers.
        val user = backend.findUserById(ACCOUNT_ID)!!
        assertEquals("Tess", user.NAME)
        assertEquals("11223344", user.REF_CODE)
    }

    @Test
    fun serverGoneAtSignInShowsTheErrorScreen() {
        // The splash has already started StartActivity while the backend works. Only then is the
        // stored server replaced, so only the sign-in request meets the dead address.
        val opened = nextActivity(splashUntil(StartActivity::class.java))!!
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so connections are refused.
        val gone = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        // commit writes synchronously, so the new server is stored before StartActivity is
        // created.
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server", gone).commit()
        val start = follow(opened, StartActivity::class.java)
        pickAccount(start, Activity.RESULT_OK, accountPicked())
        waitUntil("the error screen") { nextActivity(start)?.component?.className == ServerErrorActivity::class.java.name }
    }

    @Test
    fun cancelledAccountPickerStaysOnTheStartScreen() {
        val start = openFromSplash(StartActivity::class.java)
        // A cancelled picker returns no data; the activity keeps running and no user is added.
        pickAccount(start, Activity.RESULT_CANCELED, null)
        assertFalse(start.isFinishing)
        assertTrue(backend.users.isEmpty())
    }

    @Test
    fun infoScreenAfterSignInShowsTheFileAndNextOpensMain() {
        val start = openFromSplash(StartActivity::class.java)
        // Written after the start screen is open but before the pick, so the info check made after
        // sign-in reads it. isAvailable true makes the info screen come before main.
        File(context.filesDir, "info.json")
            .writeText("""{"button":"Got it","isAvailable":true,"text":"Payouts are on Friday","versionCode":1}""")
        pickAccount(start, Activity.RESULT_OK, accountPicked())
        waitUntil("info screen") { nextActivity(start)?.component?.className == InfoActivity::class.java.name }

        val info = follow(nextActivity(start)!!, InfoActivity::class.java)
        // texts lists the body text before the button label.
        assertEquals(listOf("Payouts are on Friday", "Got it"), texts(contentOf(info)))
        InfoActivityBinding.bind(contentOf(info)).btnNext.performClick()
        assertEquals(MainActivity::class.java.name, nextActivity(info)!!.component!!.className)
        assertTrue(info.isFinishing)
    }
}
