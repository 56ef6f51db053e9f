/*
 * Turns task-list loading and quest-completion requests into AppState updates on the liveData
 * inherited from BaseViewModel. Each completion method hands remoteRepository one of three fixed
 * callbacks. The daily and ten-referral callbacks post their own completion state, while an
 * ordinary quest instead calls getUser to reload the account. Every failure posts AppState.Error
 * carrying the Throwable. getTasks fills the list only when checkInternetConnection passes;
 * otherwise it changes nothing here.
 */
package ps.ethcloudfaucet.app.ui.fragments.tasks

import ps.ethcloudfaucet.app.model.User
import ps.ethcloudfaucet.app.model.questModel.QuestLoader
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.base.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports quest results through the shared live data; a failed call posts an error.
 */
class TaskViewModel : BaseViewModel() {
    /**
     * The response body is ignored: Retrofit calls onResponse for any HTTP reply, error statuses
     * included, so any reply counts as completion and posts an empty message.
     */
    private val dailyQuestCompleteCallback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            liveData.postValue(AppState.DailyQuestComplete(""))
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            liveData.postValue(AppState.Error(t))
        }

    }
    /**
     * Unlike the other two callbacks, success posts no state of its own; the outcome reaches
     * observers through whatever getUser delivers.
     */
    private val questCompleteCallback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            getUser()
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            liveData.postValue(AppState.Error(t))
        }
    }
    private val tenRefQuestCompleteCallback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            liveData.postValue(AppState.TenQuestComplete(""))
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            liveData.postValue(AppState.Error(t))
        }

    }

    fun getTasks() {
        if (checkInternetConnection()) {
            // Set, not posted: called on the main thread, a posted list would replace a quest's
            // completion still waiting to be delivered
            liveData.setValue(
                AppState.SuccessLoadTasks(
                    remoteRepository.getTasks()
                )
            )
        }
    }


    fun setQuestLoader(loader: QuestLoader) {
        remoteRepository.setQuestLoader(loader)
    }

    /**
     * The result arrives later, on the callback, as DailyQuestComplete or Error; nothing is
     * returned here.
     */
    fun dailyQuestComplete() {
        remoteRepository.dailyComplete(dailyQuestCompleteCallback)
    }

    fun tenRefQuestComplete() {
        remoteRepository.updateTen(tenRefQuestCompleteCallback, 1)
    }

    /**
     * questCode is passed to the repository unchanged, and the reply goes to
     * questCompleteCallback.
     */
    fun questComplete(questCode: String) {
        remoteRepository.updateQuest(questCompleteCallback, questCode)
    }
}
