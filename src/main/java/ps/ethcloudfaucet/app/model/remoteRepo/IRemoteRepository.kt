/*
 * Abstracts the app's server access. Most methods take a Retrofit Callback and return nothing, so
 * results arrive asynchronously through onResponse or onFailure. None of them takes a REF_CODE or
 * ID, so the implementation supplies those.
 */
package ps.ethcloudfaucet.app.model.remoteRepo

import ps.ethcloudfaucet.app.model.Transactions
import ps.ethcloudfaucet.app.model.User
import ps.ethcloudfaucet.app.model.UserModel
import ps.ethcloudfaucet.app.model.deolocation.GeoInfo
import ps.ethcloudfaucet.app.model.questModel.BonusElement
import ps.ethcloudfaucet.app.model.questModel.QuestLoader

import retrofit2.Callback

interface IRemoteRepository {

    fun addUser(callback: Callback<User>)
    fun getUser(callback: Callback<UserModel>)
    fun updateValue(callback: Callback<User>, value: Long)
    fun updateTen(callback: Callback<User>, value: Int)
    /**
     * Takes one time value, while BCFApi.updateBoostLevel needs both BONUS_TIMER and POWER.
     */
    fun updateBoostLevel(callback: Callback<User>, time: Int)
    fun updateQuest(callback: Callback<User>, quest: String)
    fun updateRefPayed(callback: Callback<User>, refPayed: Int)
    fun dailyComplete(callback: Callback<User>)
    /**
     * Returns its list directly instead of through a callback.
     */
    fun getTasks() : MutableList<BonusElement>
    fun setQuestLoader(questLoader: QuestLoader)
    fun sendRefCode(callback: Callback<User>, value: String)
    fun ping(callback: Callback<Void>)
    fun rebuildRetrofit()
    fun checkUserGeo(callback: Callback<GeoInfo>, key: String)

    fun addTransaction(callback: Callback<Transactions>, value: Long)
    fun getTransactions(callback: Callback<Transactions>)
    fun updateTransaction(callback: Callback<Transactions>, id: Int, value: Int)
    fun appellationTransaction(callback: Callback<Transactions>, id: Int, value: String)
    fun clearBitLabs(callback: Callback<UserModel>)
}
