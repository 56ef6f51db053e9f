/*
 * Tests the quests list of TasksListFragment, reached through the main screen's quests card after
 * a signed-in start. The rows shown depend on the backend user's DAILY, TEN, REF_PAYED and QUEST
 * fields, on offer.json and on the installed packages. Collecting a quest shows a toast and writes
 * the result back to the user. Rows are read from the RecyclerView's children in adapter order.
 * QuestTimerImpl's static fields are read by name to follow the link quests' five-second timer.
 */
package ps.ethcloudfaucet.app

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ps.ethcloudfaucet.app.databinding.ItemTaskBinding
import ps.ethcloudfaucet.app.databinding.MainFragmentBinding
import ps.ethcloudfaucet.app.databinding.TasksFragmentBinding
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.model.questTimer.QuestTimerImpl
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.base.BaseViewModel
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.fragments.tasks.TaskViewModel
import ps.ethcloudfaucet.app.ui.fragments.tasks.TasksAdapter
import ps.ethcloudfaucet.app.ui.fragments.tasks.TasksListFragment

/** The quests list, its daily, ten-friends and link quests, and the rules that fill it. */
@Config(qualifiers = "h1200dp") // the whole list fits on the screen
class QuestsTest : AppTest() {

    /**
     * Finds the account or adds it, so any read can also create it; openQuests reads it once for
     * that reason.
     */
    private val user get() = backend.findUserById(ACCOUNT_ID) ?: backend.addUser(ACCOUNT_ID, "Tess")

    /** A signed-in start (then [afterSplash]), then the main screen's quests card; the main screen. */
    private fun openQuests(afterSplash: () -> Unit = {}): ActivityController<MainActivity> {
        user
        signIn()
        val opened = nextActivity(splashUntil(MainActivity::class.java))
        // Runs after the splash and before the main screen is built, so any changes made here are
        // seen when the list is filled.
        afterSplash()
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        MainFragmentBinding.bind(mainFragment(main.get()).requireView()).title2Con4.performClick()
        // The list has no rows until the fragment lays it out, so the wait ends only once it has
        // content.
        waitUntil("the quests list") { rows(main).isNotEmpty() }
        return main
    }

    private fun tasksFragment(main: ActivityController<MainActivity>) =
        main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<TasksListFragment>().firstOrNull()

    private fun rows(main: ActivityController<MainActivity>): List<ItemTaskBinding> {
        val view = tasksFragment(main)?.view ?: return emptyList()
        val rv = TasksFragmentBinding.bind(view).tasksRv
        // Children are sorted by adapter position because their order in the RecyclerView need not
        // match the list order.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .sortedBy { rv.getChildAdapterPosition(it) }.map { ItemTaskBinding.bind(it) }
    }

    private fun titles(main: ActivityController<MainActivity>) = rows(main).map { it.taskTitle.text.toString() }

    private fun row(main: ActivityController<MainActivity>, title: String) =
        rows(main).first { it.taskTitle.text.toString() == title }

    private fun toast() = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.textView35)?.text?.toString()

    private fun timer(name: String) = getStatic(QuestTimerImpl::class.java, name)

    @Test
    fun listShowsDailyTenQuestsAndOffersAndTheDailyBonusIsStored() {
        val main = openQuests()
        assertEquals(listOf("Invite 10 friends", "Daily bonus", "Visit our site", "Read the news", "Try the partner app"),
            titles(main))
        val ten = row(main, "Invite 10 friends")
        assertEquals("Invite 10 more friends to get this bonus.", ten.taskDescription.text.toString())
        assertEquals(View.VISIBLE, ten.btnShare.visibility)
        // a row recycled from the ten-friends quest to the daily one shows its reward, not Share
        val list = ten.root.parent as RecyclerView
        val adapter = list.adapter as TasksAdapter
        // Binds one holder to position 0, the ten-friends quest, then to position 1, the daily
        // quest. The second bind must undo what the first one set.
        val recycled = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0); adapter.bindViewHolder(it, 1) }
        assertEquals(listOf(View.VISIBLE, View.GONE), ItemTaskBinding.bind(recycled.itemView).run { listOf(taskBonus.visibility, btnShare.visibility) })

        row(main, "Daily bonus").taskBonus.performClick()
        assertEquals("Daily bonus collected: +0.0001 ETH", toast())
        // the daily store answers, then (before the screen runs) a user load of the main screen does
        val quests = ViewModelProvider(tasksFragment(main)!!).get(TaskViewModel::class.java)
        // mPendingData holds a value posted from another thread that the main thread has not yet
        // delivered.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s of real time for the daily result to be pending. The main screen's user
        // value is then set before that result is delivered.
        while (pending.get(quests.getLiveData()) !is AppState.DailyQuestComplete && System.currentTimeMillis() < end) Thread.sleep(10)
        @Suppress("UNCHECKED_CAST")
        (getStatic(BaseViewModel::class.java, "userLiveData") as MutableLiveData<AppState.UserState>).value =
            AppState.UserState.SuccessLoadUser(UserAcc.user)
        waitUntil("the daily quest stored and gone") {
            // DAILY moves off BackendServer.LONG_PAST once the collected bonus is stored.
            user.DAILY != BackendServer.LONG_PAST && "Daily bonus" !in titles(main)
        }
    }

    @Test
    fun tenFriendsQuestWithTenPaidReferralsGivesItsBonusAndIsStored() {
        user.REF_PAYED = 10
        val main = openQuests()
        val ten = row(main, "Invite 10 friends")
        assertEquals("You have invited 10 friends. Collect your bonus!", ten.taskDescription.text.toString())
        ten.taskBonus.performClick()
        assertEquals("Bonus for 10 friends collected: +0.005 ETH", toast())
        waitUntil("the ten-friends quest stored and gone") { user.TEN == 1 && "Invite 10 friends" !in titles(main) }
    }

    @Test
    fun questLinkCountsOnlyAfterFiveSecondsAway() {
        val main = openQuests()
        row(main, "Visit our site").taskBonus.performClick()
        val link = nextActivity(main.get())!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.example.com/quest/site", link.dataString)
        // Stopping the activity starts the quest timer. Coming back before five seconds have
        // passed leaves the quest open.
        main.pause().stop()
        waitUntil("the quest timer to run") { (timer("timerJob") as Job?)?.isActive == true && timer("timer") as Long > 0 }
        main.restart().resume()
        assertEquals("The quest is not completed yet.", toast())

        row(main, "Visit our site").taskBonus.performClick()
        main.pause().stop()
        // On the second try, the test waits in the background until the timer's result flag is
        // set, which takes five seconds away from the app.
        waitUntil("5 s away from the app") { timer("result") == true }
        main.restart().resume()
        assertEquals("Quest completed: +1.5 ETH", toast())
        // The completed link quest is stored in QUEST as "*site*", the same value the next test
        // uses to hide that row.
        waitUntil("the quest stored and gone") { user.QUEST == "*site*" && "Visit our site" !in titles(main) }
    }

    @Test
    fun recentDailyTakenTenAndCompletedQuestsAreHidden() {
        // A DAILY of two hours ago, TEN set to 1 and QUEST "*site*" hide the daily, ten-friends
        // and site rows, which leaves two rows.
        user.DAILY = BackendServer.format(System.currentTimeMillis() - 2 * 3600_000)
        user.TEN = 1
        user.QUEST = "*site*"
        assertEquals(listOf("Read the news", "Try the partner app"), titles(openQuests()))
    }

    @Test
    fun offersGetTheUserIdAndOffersOfInstalledAppsAreLeftOut() {
        user.DAILY = BackendServer.now()
        user.TEN = 1
        val main = openQuests {
            // Partner B names the installed package, so it is dropped. Partner A, whose
            // packageName is "none", is listed after the built-in link quests.
            shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.partner.installed" })
            File(context.filesDir, "offer.json").writeText("""{"quests":[
                {"title":"Partner A","number":1,"weight":5,"text":"a","url":"https://o.example/a?uid=[USER_ID]&pub_id=27182","repeat":false,"code":"offA","packageName":"none"},
                {"title":"Partner B","number":1,"weight":6,"text":"b","url":"https://o.example/b","repeat":false,"code":"offB","packageName":"com.partner.installed"}]}""")
        }
        assertEquals(listOf("Visit our site", "Read the news", "Partner A"), titles(main))
        row(main, "Partner A").taskBonus.performClick()
        // The opened URL has [USER_ID] replaced by ACCOUNT_ID, and its pub_id value is replaced as
        // well.
        assertEquals("https://o.example/a?uid=$ACCOUNT_ID&pub_id=stub-pub", nextActivity(main.get())!!.dataString)
    }
}
