package ps.ethcloudfaucet.app

import android.os.Looper
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ps.ethcloudfaucet.app.databinding.UserWalletDialogBinding
import ps.ethcloudfaucet.app.model.boostTimer.BoostTimer
import ps.ethcloudfaucet.app.model.boostTimer.ITimerObserver
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.model.utils.ScoreFormatter
import ps.ethcloudfaucet.app.ui.dialogs.AcceptRefDialog
import ps.ethcloudfaucet.app.ui.dialogs.AppellationDialog
import ps.ethcloudfaucet.app.ui.dialogs.UserWalletDialog

/** Rules the jobs rest on: the wallet address check, amounts and times as shown, the boost's remaining time. */
class RulesTest : AppTest() {

    /** Addresses of the app's pattern (1 or 3, then 27 to 34 base58 characters); OK goes on only with one. */
    @Test
    fun walletAddressCheck() {
        skipOfferDialog()
        val main = openMain()
        var sent = 0
        // The callback counts how many times OK went on.
        UserWalletDialog { sent++ }.show(main.supportFragmentManager, "")
        val dialog = shownDialog(main, UserWalletDialog::class.java)!!
        val wallet = UserWalletDialogBinding.bind(dialog.requireView())
        wallet.btnOk.performClick()
        assertEquals("OK before any address", 0, sent)
        for (bad in listOf("2BoatSLRHtKNngkdXEeobR76b53LETtpyT", "1BoatSLRHtKNngkdXEeobR76b53LETtpy0",
                "1BoatSLRHtKNngkdXEeobR76b53LETtpyI", "1BoatSLRHtKNngkdX", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT7h",
                " 1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdb")) {
            wallet.outlinedTextInputEditText.setText(bad)
            // The error appears as the text changes, before OK is pressed.
            assertEquals(bad, "Invalid wallet address", wallet.outlinedTextField.error)
        }
        wallet.btnOk.performClick()
        assertEquals("OK with an invalid address", 0, sent)
        for (good in listOf("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "3J66n2InPM88EMiNovmneyfrIpcuLlXBOb")) {
            wallet.outlinedTextInputEditText.setText(good)
            assertNull(good, wallet.outlinedTextField.error)
        }
        // The last text set is the valid 3... address, so this OK goes on.
        wallet.btnOk.performClick()
        assertEquals(1, sent)
        // OK with a valid address also closes the dialog.
        assertNull(shownDialog(main, UserWalletDialog::class.java))
    }

    /** Amounts show with at most 8 decimals, never in exponent form nor with float noise. */
    @Test
    fun scoreFormat() {
        assertEquals("0", ScoreFormatter.scoreFormat(0f))
        assertEquals("0.00000001", ScoreFormatter.scoreFormat(Constants.increaseValue))
        // Rounded at the 8th decimal: ...456789 becomes ...45679.
        assertEquals("0.12345679", ScoreFormatter.scoreFormat(0.123456789f))
        assertEquals("12.5", ScoreFormatter.scoreFormat(12.5f))
        // 0.3f has no exact binary form, yet it shows without trailing noise.
        assertEquals("0.3", ScoreFormatter.scoreFormat(0.3f))
        assertEquals(0.12345679f, ScoreFormatter.floatFormat(0.123456789f))
    }

    /** The boost countdown shows hh:mm:ss, leftover milliseconds dropped. */
    @Test
    fun boostTimerText() {
        fun text(millis: Long) = BoostTimer().apply { remainderTimer = millis }.convertTimerToString()
        // 999 ms is under a second, so it shows as zero.
        assertEquals("00:00:00", text(999))
        // 3_723_500 ms is 1 h 2 min 3 s, and the 500 ms are dropped.
        assertEquals("01:02:03", text(3_723_500))
        assertEquals("08:00:00", text(28_800_000))
        // Hours neither wrap at 24 nor stop at two digits: 360_059_000 ms is 100 h 59 s.
        assertEquals("100:00:59", text(360_059_000))
    }

    /** The dialogs of the main screen, brought back by the system after a rotation, close. */
    @Test
    fun dialogsCloseWhenTheScreenIsRecreated() {
        skipOfferDialog()
        val controller = openSettledMain()
        val fragments = controller.get().supportFragmentManager
        AcceptRefDialog("12345678") {}.show(fragments, "")
        UserWalletDialog {}.show(fragments, "")
        AppellationDialog {}.show(fragments, "")
        // The shows are committed first, so the dialogs exist to be restored by recreate.
        fragments.executePendingTransactions()
        controller.recreate()
        // Runs the recreated screen's queued work, where the restored dialogs are dismissed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<DialogFragment>(),
            controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>())
    }

    /** The boost countdown: one at a time however it is restarted, and a stop before any start does nothing. */
    @Test
    fun boostTimerRunsOneCountdown() {
        val timer = BoostTimer()
        // A stop before any start must not throw.
        timer.unsubscribe()
        val observer = object : ITimerObserver {
            override fun updateTimer(timer: String) {}
            override fun timerStop() {}
        }
        timer.subscribeTimer(observer, 10_000)
        // A second start replaces the countdown rather than adding one; two countdowns would take
        // 2 s off each second.
        timer.subscribeTimer(observer, 10_000)
        Thread.sleep(1500)
        // 1.5 s after a 10 s start, one countdown has ticked once.
        assertEquals(9_000, timer.remainderTimer)
        timer.unsubscribe()
        Thread.sleep(1000)
        // No tick lands after the stop.
        assertEquals(9_000, timer.remainderTimer)
    }

    /** A boost lasts 8 hours from BONUS_TIMER: one started 2 h ago runs on; one started 9 h ago is over. */
    @Test
    fun boostRemainingTimeOnUserLoad() {
        skipOfferDialog()
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { POWER = 3; BONUS_TIMER = ago(0, 2) }
        val controller = openSettledMain()
        val screen = mainViews(controller.get())
        assertEquals("Boost +40%", screen.titleCon2.text.toString())
        // 8 h minus the 2 h already gone leaves just under 6 h.
        waitUntil("the countdown") { screen.timer.text.startsWith("05:59:") }
        leaveAndReturn(controller) { user.BONUS_TIMER = ago(0, 9) }
        waitUntil("the boost over") { screen.titleCon2.text.toString() == "Boost +0%" }
        // An ended boost puts the multiplier back to 1.
        assertEquals(1, Constants.multiplier)
    }
}
