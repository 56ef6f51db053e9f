/*
 * Defines the states a screen can be told about: the direct subclasses of AppState carry a result
 * code, an error, a message, timer text, a counter value or loaded bonus tasks. User, transaction
 * and boost results sit in three nested sealed hierarchies of their own.
 */
package ps.ethcloudfaucet.app.ui

import ps.ethcloudfaucet.app.model.Transaction
import ps.ethcloudfaucet.app.model.User
import ps.ethcloudfaucet.app.model.questModel.BonusElement

sealed class AppState() {
    data class Success(val code: Int) : AppState()
    data class Error(val error: Throwable) : AppState()
    data class NoInternet(val message: String) : AppState()
    data class IncreaseCounter(val currentValue: Float) : AppState()
    data class UpdateTime(val timer: String) : AppState()
    data class SuccessSendRefCode(val message: String) : AppState()
    data class SuccessLoadTasks(val tasksList: MutableList<BonusElement>) : AppState()

    data class DailyQuestComplete(val message: String) : AppState()
    data class TenQuestComplete(val message: String) : AppState()

    /**
     * UserState, TransactionsState and BoostState do not extend AppState, so a when over AppState
     * never matches them and they need their own checks.
     */
    sealed class UserState {
        data class SuccessLoadUser(val user: User) : UserState()
        data class SuccessAddUser(val message: String) : UserState()
    }

    sealed class TransactionsState {
        /**
         * The transaction is nullable and isExist is a separate flag that nothing here keeps in
         * step with it, so receivers should read both.
         */
        data class SuccessLoadTransactions(val transaction: Transaction?, val isExist: Boolean) :
            TransactionsState()

        data class SuccessAddTransactions(val message: String) : TransactionsState()
        data class SuccessUpdateTransactions(val message: String) : TransactionsState()
        data class SuccessAppellationTransactions(val message: String) : TransactionsState()

    }

    sealed class BoostState {
        data class SuccessUpdateBoostLvl(val message: String) : BoostState()
        data class StopBoostTimer(val message: String) : BoostState()
    }

}
