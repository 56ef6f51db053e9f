/*
 * Drives the main screen's boost card end to end. A click on the card opens a dialog, and that
 * dialog's button6 asks for a rewarded ad. The tests then check what reached the backend user,
 * Constants.multiplier and the card's own views. The backend, the context and the wait helpers
 * come from AppTest.
 */
package ps.ethcloudfaucet.app

import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ps.ethcloudfaucet.app.databinding.MainFragmentBinding
import ps.ethcloudfaucet.app.model.utils.Constants

/** The boost card asks, walks the rewarded networks of reward.json and stores the boost. */
class BoostTest : AppTest() {

    @Test
    fun rewardRaisesTheMultiplierStoresTheBoostAndRunsTheCountdown() {
        val binding = MainFragmentBinding.bind(mainFragment(openMain()).requireView())
        binding.container2.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button6).performClick()
        // POWER 2 on the server goes with multiplier 2 and the title "Boost +20%". The countdown
        // starts from eight hours, so its first shown text begins with 07:59.
        waitUntil("the boost stored") { backend.findUserById(ACCOUNT_ID).POWER == 2 }
        assertEquals(2, Constants.multiplier)
        waitUntil("the countdown") { binding.timer.text.startsWith("07:59") }
        assertEquals("Boost +20%", binding.titleCon2.text.toString())
    }

    /** Every network of reward.json fails, or it lists none to try (all of priority 0). */
    @Test
    fun whenEveryNetworkFailsOrNoneIsListedTheNoAdsDialogShows() {
        val binding = MainFragmentBinding.bind(mainFragment(openMain()).requireView())
        changeConfig("unityreward" to "", "yandexReward" to "")
        // The first list names two networks, with priorities 1 and 2. Both lists must end in the
        // same dialog, with POWER left at 1 and the ad spinner not shown.
        for (rewards in listOf("""[{"type":"unity","priority":1},{"type":"yandex","priority":2}]""",
                """[{"type":"unity","priority":0}]""")) {
            File(context.filesDir, "reward.json").writeText(rewards)
            binding.container2.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.button6).performClick()
            waitUntil("the no-ads dialog") { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("No ads right now") }
            assertEquals(1, backend.findUserById(ACCOUNT_ID).POWER)
            assertTrue(binding.progressBarAd.visibility != View.VISIBLE)
            ShadowDialog.getLatestDialog().dismiss()
        }
    }
}
