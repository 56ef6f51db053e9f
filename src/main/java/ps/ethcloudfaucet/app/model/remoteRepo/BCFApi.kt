/*
 * Declares the Retrofit endpoints of the faucet backend: each method maps to one PHP script and
 * returns a Call that the caller must enqueue or execute. POST methods are form-url-encoded, so
 * their parameters go in the request body as named fields, while GET methods put them in the query
 * string. Most calls identify the user by REF_CODE. User updates decode into User, user and
 * referral lookups plus clearBitlabs into UserModel, and payout records into Transactions.
 * Relative paths resolve against the base URL of the Retrofit instance that builds this interface.
 */
package ps.ethcloudfaucet.app.model.remoteRepo

import ps.ethcloudfaucet.app.model.Transactions
import ps.ethcloudfaucet.app.model.User
import ps.ethcloudfaucet.app.model.UserModel

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BCFApi {

    /**
     * Registers a user; REF_CODE is sent as an Int here but as a String in most other calls, and
     * VALUE goes as a Long.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/add.php")
    fun addUser(@Field("ID") androidID: String,
                @Field("REF_CODE") refCode: Int,
                @Field("VALUE") value: Long,
                @Field("NAME") name: String
    ) : Call<User>

    /**
     * Plain GET, so all three values are URL-encoded into the query string rather than sent in a
     * form body.
     */
    @GET("eth_cloud_faucet/get_user_updated_v2.php")
    fun getUser(@Query("REF_CODE") refCode: String,
                @Query("ID") androidID: String,
                @Query("NAME") name: String
    ) : Call<UserModel>

    /**
     * Sends the new VALUE as a Long next to an Int REF_CODE.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_value.php")
    fun updateValue(@Field("REF_CODE") refCode: Int,
                    @Field("VALUE") value: Long
    ) : Call<User>

    /**
     * Sends only REF_CODE with no value field, unlike updateTen, which also sends TEN.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_value_ten.php")
    fun update10(@Field("REF_CODE") refCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_email.php")
    fun updateEmail(@Field("REF_CODE") refCode: String,
                    @Field("EMAIL") email: String
    ) : Call<User>

    /**
     * BONUS_TIMER receives the parameter named value, and POWER gets a separate Int.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_boost_level.php")
    fun updateBoostLevel(@Field("REF_CODE") refCode: String,
                         @Field("BONUS_TIMER") value: Int,
                         @Field("POWER") power: Int
    ) : Call<User>

    /**
     * The three booster calls differ only in script path, and each sends REF_CODE alone.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_boost6_updated.php")
    fun updateBooster6(@Field("REF_CODE") refCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_boost_updated.php")
    fun updateBooster(@Field("REF_CODE") refCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_boost24_updated.php")
    fun updateBooster24(@Field("REF_CODE") refCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_bonus.php")
    fun updateBonus(@Field("REF_CODE") refCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update.php")
    fun updateReferals(@Field("REF_CODE") refCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_entered_code.php")
    fun updateEnteredCode(@Field("REF_CODE") refCode: String,
                                @Field("ENTERED_CODE") enteredCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_ref_payed.php")
    fun updateRefPayed(@Field("REF_CODE") refCode: String,
                       @Field("REF_PAYED") value: Int
    ) : Call<User>

    @GET("eth_cloud_faucet/get_referals_list.php")
    fun getReferralList(@Query("REF_CODE") refCode: String
    ) : Call<UserModel>

    /**
     * The refCode argument goes out under the query key uid, not REF_CODE.
     */
    @GET("eth_cloud_faucet/clear_bitlabs.php")
    fun clearBitlabs(@Query("uid") refCode: String
    ) : Call<UserModel>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_daily.php")
    fun updateDaily(@Field("REF_CODE") refCode: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_quest.php")
    fun updateQuest(@Field("REF_CODE") refCode: String,
                    @Field("QUEST") quest: String
    ) : Call<User>

    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_ten.php")
    fun updateTen(@Field("REF_CODE") refCode: String,
                    @Field("TEN") value: Int
    ) : Call<User>

    /**
     * The parameter named content is sent as field ID, and VALUE is a Long.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/add_transaction.php")
    fun addTransaction(@Field("ID") content: String,
                       @Field("VALUE") value: Long

    ) : Call<Transactions>

    @GET("eth_cloud_faucet/get_transactions.php")
    fun getTransactions(@Query("ID") content: String
    ) : Call<Transactions>

    /**
     * Transaction calls key on an Int TRANZACTION_ID; STATUS takes the Int passed as value.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_value_tranzaction.php")
    fun updateTransaction(@Field("TRANZACTION_ID") refCode: Int,
                          @Field("STATUS") value: Int
    ) : Call<Transactions>

    /**
     * MESSAGE carries the String passed as value for the same transaction id.
     */
    @FormUrlEncoded
    @POST("eth_cloud_faucet/update_value_tranzaction_appelation.php")
    fun appellationTransaction(@Field("TRANZACTION_ID") refCode: Int,
                          @Field("MESSAGE") value: String
    ) : Call<Transactions>

    /**
     * Call<Void> parses no response body, so only the HTTP outcome is available; the path sits
     * outside the eth_cloud_faucet folder.
     */
    @GET("ping.php")
    fun ping() : Call<Void>
}
