/*
 * Tests the ad layer through the files and preferences the app reads at run time: each test writes
 * banners.json, bannersBig.json or reward.json into filesDir, or changes the downloaded config,
 * then drives the app's helpers and checks what is shown or counted. Interstitial passes are
 * counted in the COUNTAD preference, read through count, and each pass runs the main looper past
 * the helper's delay. The own-banner lists are process-wide instances, so the test that sets them
 * empties them again.
 */
package ps.ethcloudfaucet.app

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import java.time.Duration
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ps.ethcloudfaucet.app.databinding.MainFragmentBinding
import ps.ethcloudfaucet.app.model.ads.AdsHelperBanner
import ps.ethcloudfaucet.app.model.ads.AdsHelperFullScreen
import ps.ethcloudfaucet.app.model.ads.Banner
import ps.ethcloudfaucet.app.model.ads.BannerChooser
import ps.ethcloudfaucet.app.model.ads.BannersList
import ps.ethcloudfaucet.app.model.ads.BannersListFull
import ps.ethcloudfaucet.app.model.utils.Constants

/** Banners, interstitials, and the network lists and waterfalls they rest on. */
class AdsTest : AppTest() {

    @Test
    fun bannerHolderShowsThePriorityOneNetwork() {
        val main = openMain()
        val holder = MainFragmentBinding.bind(mainFragment(main).requireView()).adContainer
        // The banner loads asynchronously; waitUntil runs the looper until the holder turns
        // visible.
        waitUntil("the banner") { holder.visibility == View.VISIBLE }
        assertEquals(listOf("Ad"), texts(holder))
        // Neither entry has priority 1 (yandex is 0, unity is 2), so the re-run finds no network
        // to show.
        File(context.filesDir, "banners.json").writeText("""[{"type":"yandex","priority":0},{"type":"unity","priority":2}]""")
        AdsHelperBanner.initBanner(main, holder)
        assertEquals("no priority 1: no banner", View.GONE, holder.visibility)
    }

    /**
     * -1 is the default when the key was never written, meaning no pass has been counted yet.
     */
    private val count get() = context.getSharedPreferences(Constants.COUNTAD, Context.MODE_PRIVATE)
        .getInt(Constants.COUNTAD, -1)

    /** One interstitial pass: the flag set (unless not wanted) and the call, with its 500 ms delay. */
    private fun interstitialPass(main: Activity, flag: Boolean = true) {
        // commit writes synchronously, so the flag is stored before initBanner reads it.
        context.getSharedPreferences(Constants.IS_CAN_BE_SHOWN, Context.MODE_PRIVATE).edit()
            .putBoolean(Constants.IS_CAN_BE_SHOWN, flag).commit()
        AdsHelperFullScreen.initBanner(main)
        // Advances the looper's clock by one second, past the 500 ms delay, so the delayed work
        // finishes within the pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun interstitialCountsItsPassesAndShowsOnceTheThresholdIsReached() {
        val main = openMain()
        interstitialPass(main, flag = false)
        assertEquals("no pass without the flag", -1, count)
        // constant 5000000 and a zero balance give a threshold of five passes
        for (pass in 1..5) {
            interstitialPass(main)
            // Passes 1 to 4 leave the count equal to the pass number; the fifth reaches the
            // threshold, shows the ad and resets the count to 0.
            waitUntil("pass $pass") { count == (if (pass < 5) pass else 0) }
        }
    }

    @Test
    fun interstitialWaterfallMovesToTheNextNetworkWhenOneFails() {
        val main = openMain()
        File(context.filesDir, "bannersBig.json").writeText("""[{"type":"yandex","priority":1},{"type":"unity","priority":2}]""")
        changeConfig("adMobFullScreenBlockYandex" to "", "constant" to 0) // a threshold of one pass
        interstitialPass(main)
        assertEquals("the failed pass counted", 1, count)
        interstitialPass(main)
        // The second pass tries the next network, unity at priority 2, which shows and resets the
        // count to 0.
        waitUntil("the second network shown") { count == 0 }
        File(context.filesDir, "bannersBig.json").writeText("""[{"type":"unity","priority":2}]""")
        // With no priority 1 entry, this pass counts up from 0 to 1 but shows nothing.
        interstitialPass(main)
        assertEquals("no network of priority 1: nothing shown", 1, count)
    }

    /** The own-banner lists: network names are skipped; nothing to show gives "" (pick) and "admob" (kind). */
    @Test
    fun ownBannerListsWithNothingToShowEnd() {
        val own = BannersList.getInstance(context)
        val full = BannersListFull.getInstance(context)
        val shown = Banner("https://example.com/go", "https://example.com/b.png", true)
        // The instances outlive this test, so finally empties them even when an assertion fails.
        try {
            // Three lists with nothing to show: empty, only a network name, and only a banner
            // whose show is false.
            for (list in listOf(listOf(), listOf(Banner("", "admob", true)), listOf(Banner("", "https://example.com/a.png", false)))) {
                own.bannerListArray = ArrayList(list)
                full.bannerListArray = ArrayList(list)
                assertEquals("$list", "", own.getBanner(context))
                assertEquals("$list", "", full.getBanner(context))
                assertEquals("$list", "admob", own.checkBanner())
                assertEquals("$list", "admob", full.checkBanner())
            }
            // The network name at the front is skipped, and the shown banner's url is picked.
            own.bannerListArray = arrayListOf(Banner("", "yandex", true), shown)
            full.bannerListArray = arrayListOf(Banner("", "yandex", true), shown)
            assertEquals(shown.url, own.getBanner(context))
            assertEquals(shown.url, full.getBanner(context))
        } finally {
            own.bannerListArray = ArrayList()
            full.bannerListArray = ArrayList()
        }
    }

    @Test
    fun networkListsDropPriorityZeroAndFallBackToUnity() {
        val main = openMain()
        File(context.filesDir, "banners.json").writeText("""[{"type":"yandex","priority":0},{"type":"vungle","priority":1}]""")
        File(context.filesDir, "bannersBig.json").writeText("[]")
        File(context.filesDir, "reward.json").delete()
        // The priority 0 entry is dropped, leaving vungle; an empty bannersBig.json and a missing
        // reward.json both fall back to unity at priority 1.
        assertEquals(listOf("vungle" to 1), BannerChooser.getBannerList(main).map { it.type to it.priority })
        assertEquals(listOf("unity" to 1), BannerChooser.getFullScreenList(main).map { it.type to it.priority })
        assertEquals(listOf("unity" to 1), BannerChooser.getRewardList(main).map { it.type to it.priority })
    }

    @Test
    fun rewardWaterfallMovesToTheNextNetworkWhenOneFails() {
        val binding = MainFragmentBinding.bind(mainFragment(openMain()).requireView())
        File(context.filesDir, "reward.json").writeText("""[{"type":"unity","priority":1},{"type":"yandex","priority":2}]""")
        // Under this config change the first reward network, unity, fails, so the waterfall has to
        // move on to yandex at priority 2.
        changeConfig("unityreward" to "")
        binding.container2.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button6).performClick()
        // The waterfall is judged by its outcome: the backend user's POWER reaching 2 after the
        // reward.
        waitUntil("the boost stored") { backend.findUserById(ACCOUNT_ID).POWER == 2 }
    }
}
