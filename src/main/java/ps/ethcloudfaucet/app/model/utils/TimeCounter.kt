/*
 * Compares timestamps held on UserAcc.user with the server's current date to drive the bonus
 * countdown, transaction age and dialog timing checks. Every date is parsed with one yyyy-MM-dd
 * HH:mm:ss pattern in the device's default time zone. Each method re-reads CURRENT_SERVER_DATE, so
 * results follow whatever the user object last received. An unparsable string throws
 * ParseException.
 */
package ps.ethcloudfaucet.app.model.utils

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import ps.ethcloudfaucet.app.model.Transaction
import ps.ethcloudfaucet.app.model.UserAcc

class TimeCounter {
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Milliseconds from the server time to eight hours after BONUS_TIMER; negative once the bonus
     * has run out.
     */
    fun getRemainderTimerMills(): Long {
        val bTimer = simpleDateFormat.parse(UserAcc.user.BONUS_TIMER)
        val currentTime = simpleDateFormat.parse(UserAcc.user.CURRENT_SERVER_DATE)
        // 28800000 ms = 8 hours
        return bTimer!!.time - currentTime!!.time + 28800000
    }

    fun getRemainderTransactionTimeMills(transaction: Transaction): Long {
        val complition = simpleDateFormat.parse(transaction.date)
        val currentServerTime = simpleDateFormat.parse(UserAcc.user.CURRENT_SERVER_DATE)
        // abs gives the same age whether the transaction date is before or after the server time.
        return abs(currentServerTime!!.time - complition!!.time)
    }

    fun checkUserRegDate(): Boolean {
        val uDate = simpleDateFormat.parse(UserAcc.user.ACC_CREATED)
        val currentData = simpleDateFormat.parse(UserAcc.user.CURRENT_SERVER_DATE)
        val diff = abs(currentData!!.time - uDate!!.time)
        // DAYS.convert truncates, so a gap of 14 days 23 hours counts as 14 and returns false; 15
        // full days are needed.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > 14

    }

    fun checkScumDialogTimer(scumTimer: Long): Boolean {
        val uDate = simpleDateFormat.parse(UserAcc.user.ACC_CREATED)
        val currentData = simpleDateFormat.parse(UserAcc.user.CURRENT_SERVER_DATE)
        // True only once more than scumTimer milliseconds have passed since the account was
        // created.
        return (uDate!!.time + scumTimer) < currentData!!.time
    }

    fun checkScumDialogInterval(scumShowTimer: Long, lastDialogShow: Long): Boolean {
        val currentTime = simpleDateFormat.parse(UserAcc.user.CURRENT_SERVER_DATE)
        // Both arguments are epoch milliseconds. For example, lastDialogShow 1000 with
        // scumShowTimer 500 gives true only when server time is past 1500.
        return lastDialogShow + scumShowTimer < currentTime!!.time
    }


    fun checkDialogInterval(offerTimer: Long, lastDialogShow: Long): Boolean {
        val currentTime = simpleDateFormat.parse(UserAcc.user.CURRENT_SERVER_DATE)
        // Same strict comparison as checkScumDialogInterval, so equal times still return false.
        return lastDialogShow + offerTimer < currentTime!!.time
    }



}
