/*
 * Walks the nav graph from the main screen to the quests list and back. The quests card navigates
 * to tasksListFragment, and the toolbar then reads "Quests" with its back button shown. That
 * button returns to mainFragment and hides itself again. On the main screen, the back key starts
 * the launcher's home intent.
 */
package ps.ethcloudfaucet.app

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ps.ethcloudfaucet.app.databinding.MainActivityBinding
import ps.ethcloudfaucet.app.databinding.MainFragmentBinding
import ps.ethcloudfaucet.app.ui.fragments.main.MainFragment

/** Main <-> quests through the nav graph and the toolbar's back button; the back key goes home. */
class NavigationTest : AppTest() {

    @Test
    fun questsCardOpensQuestsToolbarBackReturnsAndBackKeyGoesHome() {
        val main = openMain()
        val nav = main.findNavController(R.id.nav_host_fragment)
        // The toolbar views are bound from the activity's content root, not from a fragment.
        val toolbar = MainActivityBinding.bind(contentOf(main))
        MainFragmentBinding.bind(mainFragment(main).requireView()).title2Con4.performClick()
        waitUntil("the quests screen") {
            nav.currentDestination?.id == R.id.tasksListFragment && toolbar.toolbarTitle.text.toString() == "Quests" &&
                toolbar.btnBack.visibility == View.VISIBLE
        }

        toolbar.btnBack.performClick()
        waitUntil("the main screen") {
            // The trip back must bring a MainFragment that has a view, not only the right
            // destination id.
            nav.currentDestination?.id == R.id.mainFragment && mainFragment(main) is MainFragment &&
                mainFragment(main).view != null && toolbar.btnBack.visibility != View.VISIBLE
        }

        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val home = nextActivity(main)!!
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }
}
