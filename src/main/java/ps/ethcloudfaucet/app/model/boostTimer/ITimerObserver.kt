/*
 * Receives the countdown text on each tick and one call when it ends.
 */
package ps.ethcloudfaucet.app.model.boostTimer

interface ITimerObserver {
    fun updateTimer(timer: String)
    fun timerStop()
}
