/*
 * Holds one user's account record of timers, bonuses, referrals and balances, and @Keep stops code
 * shrinking from removing or renaming these fields.
 */
package ps.ethcloudfaucet.app.model

import androidx.annotation.Keep

@Keep
data class User(
	val ACC_CREATED: String,
	val BITLABS: Int,
	val BONUS: Int,
	val BONUS_TIMER: String,
	val BOOST: String,
	val CURRENT_SERVER_DATE: String,
	val DAILY: String,
	val EMAIL: String,
	val ENTERED_CODE: String,
	val FIRSTLAUNCH: Int,
	val POWER: Int,
	val QUEST: String,
	val REFERALS: Int,
	val REF_PAYED: Int,
	val TEN: Int,
	val TIMER24: String,
	val TIMER6: String,
	val VALUE: Long,
	val money: Long,
	val success: Int
)
