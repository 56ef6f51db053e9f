/*
 * Tests the StartDialog offer popup, the main screen's survey and offer-wall cards, and the
 * credits that come from OfferToro and BitLabs. The dialog's title and OK action depend on its
 * URL. Its static callbacks can be swapped out to record which action OK takes. Credits reach the
 * counter's spValue at 1e-8 of a balance per unit. BitLabs credits are also written to the backend
 * user and then cleared there.
 */
package ps.ethcloudfaucet.app

import android.content.Context
import android.content.Intent
import android.view.View
import com.offertoro.sdk.interfaces.OfferWallListener
import com.offertoro.sdk.sdk.OffersInit
import com.pollfish.callback.PollfishSurveyReceivedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ps.ethcloudfaucet.app.databinding.StartDialogBinding
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.dialogs.StartDialog

/** Offer dialogs, surveys and offer walls. */
class OffersTest : AppTest() {

    private fun title() = MainActivity.toolbarTitle.text.toString()

    /**
     * Returns the title, description, OK label and Cancel label, in that order.
     */
    private fun texts(dialog: StartDialog) = StartDialogBinding.bind(dialog.requireView())
        .run { listOf(dialogTitle, dialogDescription, tvOk, tvCancel).map { it.text.toString() } }

    @Test
    fun offerDialogShowsOnceInItsTimeAndOkOpensTheBrowser() {
        backend.addUser(ACCOUNT_ID, "Tess")
        val controller = openSettledMain()
        val main = controller.get()
        val dialog = shownDialog(main, StartDialog::class.java)!!
        assertEquals(listOf("Offers", "Earn more with the offer wall.", "Open", "Cancel"), texts(dialog))
        StartDialogBinding.bind(dialog.requireView()).btnOk.performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.example.com/offers", browser.dataString)
        // OK closes the dialog. After leaving and coming back, it stays away while its timer runs.
        assertNull(shownDialog(main, StartDialog::class.java))
        leaveAndReturn(controller)
        assertNull("not again within the offer timer", shownDialog(main, StartDialog::class.java))
    }

    /** OK runs BitLabs or OfferToro when the URL names them (with their own texts), else the browser. */
    @Test
    fun offerDialogOkRunsTheActionItsUrlNames() {
        skipOfferDialog()
        val main = openMain()
        val ran = mutableListOf<String>()
        // Each callback only records a marker, or the URL in the browser's case. The test can then
        // see which action OK took without starting anything.
        StartDialog.bitLabsCallback = { ran += "bitlabs" }
        StartDialog.offerToroCallback = { ran += "offertoro" }
        StartDialog.browserCallback = { ran += it }
        // The BitLabs case has a mixed-case host, so name matching ignores case. BitLabs and
        // OfferToro replace the title with their own, other URLs keep the given "Deal", and the
        // last case expects no action at all.
        val cases = listOf(
            "https://web.BitLabs.ai/x" to listOf("Paid surveys", "bitlabs"),
            "https://www.offertoro.com/ifr/show" to listOf("Offer wall", "offertoro"),
            "https://example.com/deal" to listOf("Deal", "https://example.com/deal"),
            "" to listOf("Deal"))
        for ((url, expected) in cases) {
            ran.clear()
            StartDialog.newInstance(android.os.Bundle().apply {
                putString("titleExtra", "Deal"); putString("urlExtra", url)
            }).show(main.supportFragmentManager, "")
            val dialog = shownDialog(main, StartDialog::class.java)!!
            // The URL doubles as the assertion message, so a failure names its case.
            assertEquals(url, expected[0], texts(dialog)[0])
            StartDialogBinding.bind(dialog.requireView()).btnOk.performClick()
            assertEquals(url, expected.drop(1), ran)
            assertNull(url, shownDialog(main, StartDialog::class.java))
        }
    }

    /** The config's "scum" dialog (here BitLabs) is for accounts older than scumTimer with a balance over scumPoints. */
    @Test
    fun olderAccountWithABalanceOverScumPointsGetsTheScumDialog() {
        backend.addUser(ACCOUNT_ID, "Tess").apply { ACC_CREATED = ago(8); VALUE = 50_000_000_000 } // 0.5 > 0.02
        val main = openMain()
        assertEquals("Paid surveys", texts(shownDialog(main, StartDialog::class.java)!!)[0])
    }

    @Test
    fun surveyAndOfferWallCardsShowWhenReadyAndAnOfferToroCreditRaisesTheBalance() {
        skipOfferDialog()
        val controller = openSettledMain()
        val screen = mainViews(controller.get())
        val cards = screen.run { listOf(img1Con3, title1Con3, img2Con3, title2Con3, img1Con4, title1Con4) }
        waitUntil("the cards ready") { cards.all { it.visibility == View.VISIBLE } }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            screen.run { listOf(pollfishPb, offertoroPb, bitlabsPb) }.map { it.visibility })
        // Reads the listener the app handed to the OfferToro singleton from its private field, so
        // a credit can be delivered directly.
        val listener = OffersInit::class.java.getDeclaredField("listener")
            .apply { isAccessible = true }.get(OffersInit.getInstance()) as OfferWallListener
        // A credit of 100,000 becomes 0.001 in spValue, that is 100,000 / 1e8.
        listener.onOTOfferWallCredited(100_000.0, 100_000.0)
        assertEquals(0.001f, context.getSharedPreferences("counter", Context.MODE_PRIVATE).getFloat("spValue", 0f))

        // a survey that comes in once the screen is gone changes nothing
        val fragment = mainFragment(controller.get()) as PollfishSurveyReceivedListener
        controller.pause().stop().destroy()
        fragment.onPollfishSurveyReceived(null)
    }

    @Test
    fun bitLabsCreditOfTheUserIsAddedOnceAndCleared() {
        skipOfferDialog()
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { BITLABS = 200_000 }
        openMain()
        assertEquals("Survey reward credited: +0.002 ETH", toastText())
        assertEquals(0.002f, context.getSharedPreferences("counter", Context.MODE_PRIVATE).getFloat("spValue", 0f), 1e-9f)
        // 200,000 BitLabs units give 0.002. On the server, BITLABS goes to 0 and VALUE to 0.002 x
        // 1e11 = 200,000,000.
        waitUntil("the credit stored and cleared") {
            user.BITLABS == 0 && Math.abs(user.VALUE / 1e11 - 0.002) < 1e-9 && title() == "0.002 ETH"
        }
    }
}
