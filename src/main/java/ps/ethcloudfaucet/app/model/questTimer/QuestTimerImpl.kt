/*
 * Runs one shared quest timer: startTimer counts up on an IO coroutine, and getResult cancels it
 * and reports whether the count finished.
 */
package ps.ethcloudfaucet.app.model.questTimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object QuestTimerImpl : IQuestTimer {
    private lateinit var timerJob: Job
    private var isActive: Boolean = false
    private var timer = 0L
    private var result: Boolean = false
    private const val timeDelay = 100L
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Counts in 100 ms steps, so for time = 250 the loop runs three times (timer 100, 200, 300)
     * before result becomes true.
     */
    override fun startTimer(time: Long) {
        scope.launch {
            timerJob = launch {
                result = false
                // Count up in steps until the requested time has passed or the job is cancelled
                while (isActive && timer <= time) {
                    timer += timeDelay
                    delay(timeDelay)
                }
                result = true
            }
        }
    }

    /**
     * Cancelling during the delay leaves result false, and calling this before startTimer fails
     * because timerJob is lateinit.
     */
    override fun getResult(): Boolean {
        stopTimer()
        return result
    }

    override fun stopTimer() {
        timer = 0L
        timerJob.cancel()
    }

    fun isActive() : Boolean {
        return isActive
    }
    fun setActive(flag: Boolean) {
        isActive = flag
    }

}
