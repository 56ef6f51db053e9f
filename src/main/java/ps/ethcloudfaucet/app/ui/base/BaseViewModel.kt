/*
 * Manages the remote user record for the signed-in Google account: it creates the record, loads it
 * and updates its balance, retrying each request from its Retrofit callback. General states
 * (errors, no internet, retry progress) go to the per-instance liveData, while user results go to
 * userLiveData, which every instance shares. Each request method raises its own counter and checks
 * connectivity before calling the repository. The matching callback resets the counter on success,
 * or calls the method again until the counter reaches 5. A successful balance update triggers
 * getUser, and a load that finds no user entry triggers addUser, so the flows chain into each
 * other; cm must be assigned before any request method runs.
 */
package ps.ethcloudfaucet.app.ui.base

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ps.ethcloudfaucet.app.model.User
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.model.UserModel
import ps.ethcloudfaucet.app.model.remoteRepo.IRemoteRepository
import ps.ethcloudfaucet.app.model.remoteRepo.RemoteRepository
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.ui.AppState

open class BaseViewModel(
    protected val liveData: MutableLiveData<AppState> = MutableLiveData(),
    protected val remoteRepository: IRemoteRepository = RemoteRepository()
) : ViewModel() {

    companion object {
        /**
         * Lives in the companion object, so every BaseViewModel instance and subclass posts to and
         * exposes this same stream; a user loaded by one screen's model reaches the observers of
         * all of them.
         */
        private val userLiveData: MutableLiveData<AppState.UserState> = MutableLiveData()
    }

    //Переменная для проверки наличия связи с интернетом
    lateinit var cm: ConnectivityManager

    //Счетчик повторных запросов на добавление пользователя
    private var insertUserCounter = 0

    //Счетчик повторных запросов на загрузку пользователя
    private var loadUserCounter = 0

    //Временное значение
    private var tempValue = 0F

    //Счетчик повторных запросов на обновление значения
    private var updateValueCounter = 0

    //Callback на результат добавления пользователя
    private val callbackInsertUser = object : Callback<User> {
        // The counter arrives here already raised by addUser, so the first call runs at 1 and
        // retries start at 1 through 4, giving at most 5 requests before Error is posted; each
        // retry re-reads UserAcc.account, which addUser has just set.
        override fun onResponse(call: Call<User>, response: Response<User>) {
            Log.i("debug", "callbackInsertUser onResponse")
            if (response.isSuccessful) {
                //Если результат успешный, сбрасывае счетчик позвторного запроса
                insertUserCounter = 0
                //Возвращаем успешный результат в LiveData
                userLiveData.postValue(
                    AppState.UserState.SuccessAddUser(
                        response.code().toString()
                    )
                )
            } else if (insertUserCounter < 5) {
                //Если результат не успешный, делаем повторный запрос пока не достигнем
                // лимита в 5 запросов
                addUser(UserAcc.account!!)
            } else {
                //Если достиг лимита. Сбрасываем счетчик и возвращаем результат Error
                insertUserCounter = 0
                liveData.postValue(AppState.Error(Throwable()))
            }
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            Log.e("post", "callbackInsertUser onFailure")
            val retry = insertUserCounter < 5
            liveData.postValue(
                if (retry) {
                    // While retrying, progress is reported as a Success carrying the current
                    // attempt count rather than as an error.
                    AppState.Success(insertUserCounter)
                } else {
                    insertUserCounter = 0
                    Log.e("debug", "Unable to submit post to API.")
                    AppState.Error(t)
                }
            )
            //Повтор уходит после своего состояния, чтобы не затереть Error последней попытки
            if (retry) addUser(UserAcc.account!!)
        }
    }

    //Callback на результат обновления баланса
    private val updateValueCallback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            Log.e("deb", "updateValueCallback onResponse")
            // A successful write is followed by getUser, so the new balance comes back through
            // userLiveData as SuccessLoadUser.
            if (response.isSuccessful) {
                updateValueCounter = 0
                getUser()
            } else if (updateValueCounter < 5) {
                // Retries resend tempValue, the value stored by the last updateValue call, so
                // every retry repeats the same amount.
                updateValue(tempValue)
            } else {
                updateValueCounter = 0
                liveData.postValue(AppState.Error(Throwable()))
            }
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            if (updateValueCounter < 5) {
                updateValue(tempValue)
            } else {
                Log.e("post", "updateValueCallback onFailure")
                updateValueCounter = 0
                liveData.postValue(AppState.Error(t))
            }
        }
    }

    //Callback на результат получения пользователя
    private val callbackGetUser = object : Callback<UserModel> {
        override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
            // The counter is reset on any successful response, before the body is examined.
            if (response.isSuccessful) {
                loadUserCounter = 0
                Log.e("deb", "callbackGetUser onResponse")
                if (response.body() != null) {
                    if (response.body()?.bitcoinmininglite?.get(0) != null) {
                        UserAcc.user = response.body()?.bitcoinmininglite?.get(0)!!
                        Log.e("deb", "USER IS INIT!!!!!! " + UserAcc.user)
                        userLiveData.postValue(
                            AppState.UserState.SuccessLoadUser(
                                (response.body()?.bitcoinmininglite?.get(0))!!
                            )
                        )
                    } else {
                        // A successful load with no first user entry means no record exists yet,
                        // so one is created through addUser, whose success is reported as
                        // SuccessAddUser rather than as a loaded user.
                        addUser(UserAcc.account!!)
                    }
                } else {
                    // A missing body is not retried; it goes straight to Error.
                    liveData.postValue(AppState.Error(Throwable()))
                }
            } else if (loadUserCounter < 5) {
                getUser()
            } else {
                loadUserCounter = 0
                liveData.postValue(AppState.Error(Throwable()))
            }
        }

        // Transport failures are not retried here, unlike in the other two callbacks, and
        // loadUserCounter is left unchanged.
        override fun onFailure(call: Call<UserModel>, t: Throwable) {
            Log.e("post", "callbackGetUser onFailure")
            liveData.postValue(AppState.Error(t))
        }
    }

    fun getLiveData(): LiveData<AppState> {
        return liveData
    }

    //Функция, для закрузки информации о пользователе
    fun getUserLiveData(): LiveData<AppState.UserState> {
        return userLiveData
    }

    //Функция инициализации. Добавляет пользователя в базу данных
    fun addUser(account: GoogleSignInAccount) {
        Log.i("debug", "addUser insertUserCounter = $insertUserCounter")
        // The count rises before the connectivity check, so when offline it stays raised with no
        // callback to reset it, and the next chain starts with fewer attempts left.
        insertUserCounter++
        initUserAcc(account)
        if (checkInternetConnection())
            remoteRepository.addUser(callbackInsertUser)
    }

    //Функция обновления баланса
    fun updateValue(value: Float) {
        tempValue = value
        updateValueCounter++
        if (checkInternetConnection())
            // The float balance is scaled by Constants.commonMultiplier and truncated by toLong,
            // so any fraction left after scaling is dropped.
            remoteRepository.updateValue(updateValueCallback, (value * Constants.commonMultiplier).toLong())
    }

    //Функция получения пользователя
    fun getUser() {
        loadUserCounter++
        if (checkInternetConnection())
            remoteRepository.getUser(callbackGetUser)
    }

    //Функция инициализации аккаунта. Записывает данные аккаунта в объект UserAcc
    fun initUserAcc(account: GoogleSignInAccount) {
        UserAcc.account = account
        // Requires a non-null account id of at least 8 characters; otherwise the !! or substring
        // throws.
        UserAcc.userRef = (account.id)!!.substring(0, 8)
    }

    //Вспомогательная функция для проверки подключения интернета
    protected fun checkInternetConnection(): Boolean {
        // When offline, callers get false and a NoInternet state on liveData, and no callback will
        // follow for the skipped request.
        return if (isNetworkConnected())
            true
        else {
            liveData.postValue(AppState.NoInternet("Failed load user. No internet"))
            false
        }
    }

    private fun isNetworkConnected(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, a missing active network or missing capabilities means offline; a
            // Wi-Fi, cellular, Ethernet or Bluetooth transport counts as connected, with no check
            // that the network has validated internet access.
            val nw = cm.activeNetwork ?: return false
            val actNw = cm.getNetworkCapabilities(nw) ?: return false
            return when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } else {
            // Older releases fall back to the deprecated NetworkInfo.isConnected on the active
            // network.
            val nwInfo = cm.activeNetworkInfo ?: return false
            return nwInfo.isConnected
        }
    }
}
