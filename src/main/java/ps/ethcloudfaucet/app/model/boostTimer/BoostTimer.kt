/*
 * Counts a remaining duration down in one-second steps on a background coroutine and reports it to
 * a single observer as "HH:MM:SS" text. subscribeTimer sets the observer and the time left,
 * cancels any running countdown and starts a new one. Each tick subtracts 1000 ms and pushes the
 * formatted time; at zero or below it sends "00:00:00", calls timerStop and cancels itself.
 * unsubscribe cancels the job and drops the observer.
 */
package ps.ethcloudfaucet.app.model.boostTimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BoostTimer {
    /**
     * Milliseconds left; the first update arrives one second after subscribing, already reduced by
     * 1000.
     */
    internal var remainderTimer: Long = 0L
    private lateinit var timerJob: Job
    internal var timerObserver: ITimerObserver? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun subscribeTimer(observer: ITimerObserver, remainderTimer: Long) {
        this.timerObserver = observer
        this.remainderTimer = remainderTimer
        // Cancelling first keeps a second subscribe from running two countdowns that both subtract
        // from remainderTimer.
        if (this::timerJob.isInitialized) timerJob.cancel()
        startTimer()
    }

    fun unsubscribe() {
        stopCounter()
        timerObserver = null
    }

    private fun startTimer() {
        // timerJob is set before the countdown starts, so a new subscribe or an unsubscribe
        // right after this one cancels it.
        timerJob = scope.launch {
            launch {
                while (isActive) {
                    delay(1000)
                    remainderTimer -= 1000
                    if (remainderTimer <= 0) {
                        timerObserver?.updateTimer("00:00:00")
                        timerObserver?.timerStop()
                        // Cancelling timerJob also cancels this loop, so isActive turns false.
                        stopCounter()
                    } else {
                        timerObserver?.updateTimer(convertTimerToString())
                    }
                }
            }
        }
    }

    /**
     * Divides remainderTimer into whole hours, minutes and seconds and drops leftover
     * milliseconds: 3,725,000 ms gives 1 h, 2 min and 5 s, so "01:02:05".
     */
    internal fun convertTimerToString(): String {
        var remainder = remainderTimer
        val timeHours = (remainder / (1000 * 60 * 60))
        remainder -= (timeHours * (1000 * 60 * 60))
        val timeMinutes = (remainder / (1000 * 60))
        remainder -= (timeMinutes * (1000 * 60))
        val timeSeconds = (remainder / (1000))
        return "${checkLength(timeHours.toString())}" +
                ":${checkLength(timeMinutes.toString())}" +
                ":${checkLength(timeSeconds.toString())}"
    }

    private fun checkLength(value: String): String {
        if (value.length == 1) {
            return "0$value"
        }
        return value
    }

    internal fun stopCounter() {
        // A timer never subscribed has no job to cancel
        if (this::timerJob.isInitialized) timerJob.cancel()
    }
}
