/*
 * Shows the quest list screen, pays out quest rewards and tracks when the user leaves to complete
 * a link quest. After the user check, onViewCreated wires the view model observers, then initRV
 * builds the adapter and asks for tasks. Daily and referral claims go to the view model, whose
 * completion state reloads the user, which reloads the tasks, which clears isQuestClicked. A link
 * quest is stored in the companion and flags QuestTimerImpl active. The timer starts in onStop and
 * is read back in onStart to decide whether the quest is paid.
 */
package ps.ethcloudfaucet.app.ui.fragments.tasks

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.TasksFragmentBinding
import ps.ethcloudfaucet.app.model.ColdStart
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.model.ads.AdsHelperBanner
import ps.ethcloudfaucet.app.model.counter.CounterSimulator
import ps.ethcloudfaucet.app.model.questModel.BonusElement
import ps.ethcloudfaucet.app.model.questModel.QuestLoader
import ps.ethcloudfaucet.app.model.questTimer.IQuestTimer
import ps.ethcloudfaucet.app.model.questTimer.QuestTimerImpl
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.model.utils.ScoreFormatter
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.CustomToast
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.activity.NoInternetActivity
import ps.ethcloudfaucet.app.ui.activity.ServerErrorActivity
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity

class TasksListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws if read while this
     * is null.
     */
    private var vb: TasksFragmentBinding? = null
    private val binding get() = vb!!

    private val viewModel: TaskViewModel by lazy {
        ViewModelProvider(this).get(TaskViewModel::class.java)
    }
    private lateinit var adapter: TasksAdapter
    /**
     * Start, stop and result go through this interface field, while the active flag is read and
     * set on QuestTimerImpl directly.
     */
    private val questTimer: IQuestTimer = QuestTimerImpl
    /**
     * Blocks a second daily or referral claim until the next task list arrives and resets it.
     */
    private var isQuestClicked = false

    companion object {
        /**
         * Kept in the companion so it is shared by every instance of this fragment, letting
         * onStart read the quest that was opened before leaving for the browser.
         */
        private lateinit var quest: BonusElement
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        vb = TasksFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no initialised user the cold start flag is cleared and control returns to the
        // splash screen, finishing this activity.
        if (!UserAcc.isUserInit()) {
            ColdStart.flag = ""
            val intent = Intent(requireContext(), SplashActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
        } else {
            initViewModel()

            MainActivity.toolbarTitle.text = getString(R.string.quests_title)
            AdsHelperBanner.initBanner(requireActivity(), binding.adContainer)

            initRV()
        }
    }

    /**
     * Initialises the account from the last signed in account when the referral code is not yet
     * set, then returns whatever UserAcc holds, which may be null.
     */
    private fun getUserRef(): String? {
        if (!UserAcc.isUserRefInit()) {
            initUserAcc()
        }
        return UserAcc.userRef
    }

    private fun initUserAcc() {
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        account?.let {
            viewModel.initUserAcc(it)
        }
    }

    private fun initViewModel() {
        viewModel.getLiveData().observe(viewLifecycleOwner) {
            renderData(it)
        }
        viewModel.getUserLiveData().observe(viewLifecycleOwner) {
            renderUserData(it)
        }
        // Both the account id and the loader are forced non-null, so this throws if either is
        // missing.
        viewModel.setQuestLoader(
            QuestLoader.getInstance(
                requireContext(),
                UserAcc.account.id!!
            )!!
        )
        viewModel.cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private fun renderUserData(it: AppState.UserState) {
        when (it) {
            is AppState.UserState.SuccessAddUser -> {}

            is AppState.UserState.SuccessLoadUser -> {
                viewModel.getTasks()
            }
        }
    }

    private fun renderData(appState: AppState) {
        when (appState) {
            is AppState.Error -> {
                appState.error.printStackTrace()
                // The shared flag keeps several errors from opening several server error screens.
                if (!Constants.isErrorActivityOpen) {
                    Constants.isErrorActivityOpen = true

                    val intent = Intent(requireContext(), ServerErrorActivity::class.java)
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
            is AppState.NoInternet -> {
                val intent = Intent(requireContext(), NoInternetActivity::class.java)
                startActivity(intent)
                requireActivity().finish()
            }
            is AppState.SuccessLoadTasks -> {
                adapter.addTasks(appState.tasksList)
                // Clearing the guard here re-enables claims only once the refreshed list is shown.
                isQuestClicked = false
            }
            is AppState.DailyQuestComplete -> {
                // Reloading the user leads through renderUserData to a new task load.
                viewModel.getUser()
            }
            is AppState.TenQuestComplete -> {
                viewModel.getUser()
            }
            else -> {}
        }
    }

    private fun initRV() {
        adapter = TasksAdapter(
            requireActivity(),
            dailyQuestCallback,
            tenQuestCallback,
            questCallback,
            shareCallback
        )
        binding.tasksRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.tasksRv.adapter = adapter

        // First task request; later reloads come through the user state.
        viewModel.getTasks()
    }

    // Rewards arrive as integer units, 100000000 per displayed coin
    private val dailyQuestCallback = { number: Long ->
        if (!isQuestClicked) {
            // The guard is set before the toast and counter update so a quick second tap cannot
            // pay twice.
            isQuestClicked = true

            // The reward is divided by Constants.mathCoefficient, so a value of three times the
            // coefficient shows as 3.
            val floatNumber: Float = number.toFloat() / Constants.mathCoefficient
            CustomToast.createCustomToast(requireActivity(), String.format(getString(R.string.daily_quest_complete), ScoreFormatter.scoreFormat(floatNumber)))
            CounterSimulator.getInstance(requireContext()).increaseValue(floatNumber)

            viewModel.dailyQuestComplete()
        }
    }

    /**
     * Remembers the quest and arms the timer before opening its URL, so leaving the app is
     * measured by onStop and onStart.
     */
    private val questCallback = { quest: BonusElement ->
        TasksListFragment.quest = quest
        QuestTimerImpl.setActive(true)
        val webpage: Uri = Uri.parse(quest.url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    private val tenQuestCallback = { number: Long ->
        if (!isQuestClicked) {
            isQuestClicked = true

            val floatNumber: Float = number.toFloat() / Constants.mathCoefficient
            CustomToast.createCustomToast(requireActivity(), String.format(getString(R.string.ten_quest_complete), ScoreFormatter.scoreFormat(floatNumber)))
            CounterSimulator.getInstance(requireContext()).increaseValue(floatNumber)

            viewModel.tenRefQuestComplete()
        }
    }

    private val shareCallback = {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // The share text is filled with the user's referral code and the app package name.
            putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.task_share_text), getUserRef(), "ps.ethcloudfaucet.app"))
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    private fun questComplete() {
        // Quests with a positive reward show and add the amount; others show only a generic
        // completion toast.
        if (quest.number > 0) {
            val floatNumber: Float = quest.number.toFloat() / Constants.mathCoefficient
            CustomToast.createCustomToast(requireActivity(), String.format(getString(R.string.quest_complete), ScoreFormatter.scoreFormat(floatNumber)))
            CounterSimulator.getInstance(requireContext()).increaseValue(floatNumber)
        } else {
            CustomToast.createCustomToast(requireActivity(), getString(R.string.toast_quest_complete))
        }

        // Only non-repeatable quests are recorded, so repeatable ones stay available.
        if (!quest.isRepeat) {
            // Appends the quest code with a trailing separator to the stored list; for example a
            // QUEST of "x" and code "7" sends "x*7*".
            viewModel.questComplete("${UserAcc.user.QUEST}*${quest.code}*")
        }
    }

    override fun onStart() {
        super.onStart()
        MainActivity.hideBtnBack(false)

        // An active timer means the user is returning from a quest link, so it is stopped and
        // disarmed before its result is read.
        if (QuestTimerImpl.isActive()) {
            questTimer.stopTimer()
            QuestTimerImpl.setActive(false)

            if (questTimer.getResult()) {
                questComplete()
            } else {
                CustomToast.createCustomToast(
                    requireActivity(),
                    getString(R.string.task_not_complete)
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (QuestTimerImpl.isActive()) {
            // The timer only runs while a link quest is armed and the fragment is stopped.
            questTimer.startTimer(5000)
        }
        MainActivity.hideBtnBack(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }

}
