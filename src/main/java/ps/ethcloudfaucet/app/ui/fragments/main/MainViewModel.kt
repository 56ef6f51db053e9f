/*
 * Drives the main screen's server calls and live updates: each request method first checks the
 * connection, then hands the repository a callback that turns the answer into a state. Successes
 * go to transactionLiveData or boostLiveData, while failures, counter ticks and countdown steps go
 * to the base liveData, so a screen has to observe all three. The model observes the counter
 * simulator and the boost timer and pushes their values out with postValue. simulator must be
 * assigned before startCounter, stopCounter or saveRemoteScore is called.
 */
package ps.ethcloudfaucet.app.ui.fragments.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ps.ethcloudfaucet.app.model.Transactions
import ps.ethcloudfaucet.app.model.User
import ps.ethcloudfaucet.app.model.UserModel
import ps.ethcloudfaucet.app.model.boostTimer.BoostTimer
import ps.ethcloudfaucet.app.model.boostTimer.ITimerObserver
import ps.ethcloudfaucet.app.model.counter.CounterSimulator
import ps.ethcloudfaucet.app.model.counter.ICounterObserver
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.base.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Model of the main screen: the counter, the boost and its countdown, the transactions, the
 * referral code and the balance sync.
 */
class MainViewModel : BaseViewModel(), ICounterObserver, ITimerObserver {

    /**
     * Plain MutableLiveData, not SingleLiveEvent, so an observer that subscribes again gets the
     * last transaction state once more.
     */
    val transactionLiveData: MutableLiveData<AppState.TransactionsState> = MutableLiveData()
    val boostLiveData: MutableLiveData<AppState.BoostState> = MutableLiveData()

    /**
     * Assigned from outside; being lateinit, any read before assignment throws, which onCleared
     * checks for.
     */
    lateinit var simulator: CounterSimulator
    private val boostTimer = BoostTimer()

    //Callback на результат обновления уровня буста
    private val boostLvlCallback = object : Callback<User> {
        // A non-success status has no exception of its own, so an empty Throwable is posted;
        // network failures reach onFailure with their real cause.
        override fun onResponse(call: Call<User>, response: Response<User>) {
            if (response.isSuccessful) viewModelScope.launch { onBoostLvlResponse(this@MainViewModel) }
            else liveData.postValue(AppState.Error(Throwable()))
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            liveData.postValue(AppState.Error(t))
        }
    }

    //Callback на загрузку транзакций: последняя транзакция и есть ли она
    private val getTransactionsCallback = transactionsCallback { transactions ->
        val last = transactions?.transactions?.maxByOrNull { it.transactionsId }
        // maxByOrNull picks the highest id, not the list's last element: ids 3, 7, 5 give 7. A
        // null body, a missing list or an empty list all give null and false.
        AppState.TransactionsState.SuccessLoadTransactions(last, last != null)
    }
    /**
     * Add, update and appellation share one builder and differ only in the success state, each
     * with an empty string.
     */
    private val addTransactionCallback =
        transactionsCallback { AppState.TransactionsState.SuccessAddTransactions("") }
    private val updateTransactionCallback =
        transactionsCallback { AppState.TransactionsState.SuccessUpdateTransactions("") }
    private val appellationTransactionCallback =
        transactionsCallback { AppState.TransactionsState.SuccessAppellationTransactions("") }

    /**
     * Builds a callback that maps the body through state only on a successful status; state
     * receives null when the body is empty.
     */
    private fun transactionsCallback(state: (Transactions?) -> AppState.TransactionsState) =
        object : Callback<Transactions> {
            override fun onResponse(call: Call<Transactions>, response: Response<Transactions>) {
                if (response.isSuccessful) transactionLiveData.postValue(state(response.body()))
                else liveData.postValue(AppState.Error(Throwable()))
            }

            override fun onFailure(call: Call<Transactions>, t: Throwable) {
                liveData.postValue(AppState.Error(t))
            }
        }

    //Callback на отправку кода друга
    private val sendRefCodeCallback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            if (response.isSuccessful) liveData.postValue(AppState.SuccessSendRefCode(""))
            else liveData.postValue(AppState.Error(Throwable()))
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            liveData.postValue(AppState.Error(t))
        }
    }

    //Callback после которого пользователь загружается заново (оплаченные рефералы, BitLabs)
    private val reloadUserCallback = object : Callback<User> {
        // Only a successful status reloads the user; any other status posts nothing, unlike the
        // other callbacks.
        override fun onResponse(call: Call<User>, response: Response<User>) {
            if (response.isSuccessful) getUser()
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            liveData.postValue(AppState.Error(t))
        }
    }
    /**
     * Same flow as reloadUserCallback, typed for the UserModel answer of clearBitLabs.
     */
    private val clearBitLabsCallback = object : Callback<UserModel> {
        override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
            if (response.isSuccessful) getUser()
        }

        override fun onFailure(call: Call<UserModel>, t: Throwable) {
            liveData.postValue(AppState.Error(t))
        }
    }

    fun startCounter() {
        simulator.subscribe(this, true)
    }

    fun stopCounter() {
        simulator.unsubscribe(this)
    }

    //Модель уходит со счетчика, иначе после нового открытия экрана пауза его не остановит
    override fun onCleared() {
        // isInitialized avoids the lateinit exception when simulator was never set; isActive skips
        // unsubscribing when the counter is not running.
        if (::simulator.isInitialized && simulator.isActive) stopCounter()
    }

    /**
     * Called by the simulator. postValue works from any thread, and if several values are posted
     * before the main thread runs, observers get only the latest.
     */
    override fun updateCounter(value: Float) {
        liveData.postValue(AppState.IncreaseCounter(value))
    }

    //Запуск отсчета оставшегося времени буста
    fun startTimer(remainderTimer: Long) {
        // The timer's ticks come back through updateTimer and its end through timerStop.
        boostTimer.subscribeTimer(this, remainderTimer)
    }

    override fun updateTimer(timer: String) {
        liveData.postValue(AppState.UpdateTime(timer))
    }

    override fun timerStop() {
        // The end of the countdown goes to boostLiveData, while each tick went to liveData.
        boostLiveData.postValue(AppState.BoostState.StopBoostTimer(""))
    }

    //1 - буст начался (BONUS_TIMER = сейчас), 0 - сброс
    fun updateBoostLvl(bonusTimer: Int = 1) {
        // Without a connection nothing is sent and no state is posted; every request method below
        // follows the same rule.
        if (checkInternetConnection())
            remoteRepository.updateBoostLevel(boostLvlCallback, bonusTimer)
    }

    fun getTransactions() {
        if (checkInternetConnection())
            remoteRepository.getTransactions(getTransactionsCallback)
    }

    fun addTransaction(value: Float) {
        if (checkInternetConnection())
            // Scales the float amount by the coefficient, then toLong truncates toward zero, so
            // the server gets a whole number.
            remoteRepository.addTransaction(addTransactionCallback, (value * Constants.mathCoefficient).toLong())
    }

    fun updateTransaction(transactionId: Int, status: Int) {
        if (checkInternetConnection())
            remoteRepository.updateTransaction(updateTransactionCallback, transactionId, status)
    }

    fun appellationTransaction(transactionId: Int, message: String) {
        if (checkInternetConnection())
            remoteRepository.appellationTransaction(appellationTransactionCallback, transactionId, message)
    }

    fun sendRefCode(refCode: String) {
        if (checkInternetConnection())
            remoteRepository.sendRefCode(sendRefCodeCallback, refCode)
    }

    //Локальный счет больше: отправляем его на сервер
    fun saveLocalScore(localScore: Float) {
        updateValue(localScore)
    }

    //Счет на сервере больше: записываем его в счетчик
    fun saveRemoteScore(remoteScore: Float) {
        // Writes the server's higher score into the counter; nothing is sent to the server here.
        simulator.saveNewScore(remoteScore)
    }

    fun updateRefPayed(refPayed: Int) {
        if (checkInternetConnection())
            remoteRepository.updateRefPayed(reloadUserCallback, refPayed)
    }

    fun clearBitLabs() {
        if (checkInternetConnection())
            remoteRepository.clearBitLabs(clearBitLabsCallback)
    }
}

/**
 * Top-level and internal, taking the model as a parameter; posts the boost-level success with an
 * empty payload to boostLiveData.
 */
internal fun boostLvlResponseBlock(model: MainViewModel) {
    model.boostLiveData.postValue(AppState.BoostState.SuccessUpdateBoostLvl(""))
}
