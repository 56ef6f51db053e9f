/*
 * Keeps one shared, growing counter value, stores it in SharedPreferences and pushes every change
 * to subscribed observers. getInstance must run first because it sets the context that the lazy
 * preferences and the delay config read, and every call to it also reloads the stored value. The
 * first subscribe with start set launches a loop that adds a fixed step, notifies observers, saves
 * and then waits a random time. The loop stops and the value is saved when the last observer
 * unsubscribes. Direct changes through increaseValue, valueNull and saveNewScore are synchronized
 * on the instance, like the loop's increment.
 */
package ps.ethcloudfaucet.app.model.counter

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ps.ethcloudfaucet.app.model.Config
import ps.ethcloudfaucet.app.model.utils.Constants

class CounterSimulator private constructor() {
    private lateinit var counterJob: Job
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    // Kept as a Double: above 0.25 a Float can't take the 0.00000001 step of a tick
    @JvmField var value: Double = 0.0
    var isActive = false
    internal val secureRandom = SecureRandom()

    @Synchronized
    fun increaseValue(value: Float) {
        this.value += value
        saveScore()
        updateAllObservers()
    }

    @Synchronized
    fun valueNull() {
        value = 0.0
        saveScore()
        updateAllObservers()
    }

    /**
     * Drops the fraction, so 0.75 reads as 0.
     */
    fun getValue(): Long{
        return value.toLong()
    }

    private val sharedPref: SharedPreferences by lazy {
        context.getSharedPreferences("counter", Context.MODE_PRIVATE)
    }

    private val observersList = CopyOnWriteArrayList<ICounterObserver>()

    fun subscribe(observer: ICounterObserver, start: Boolean) {
        // An observer added twice is still held once, so one remove unsubscribes it.
        if (!observersList.contains(observer)) {
            this.observersList.add(observer)
        }

        if (start && !isActive){
            isActive = true
            startCounter()
        }
    }

    fun unsubscribe(observer: ICounterObserver) {
        this.observersList.remove(observer)
        if (observersList.isEmpty()) {
            stopCounter()
        }
    }

    private fun startCounter() {
        // The job is set before the loop starts, so a stop right after the start cancels it.
        counterJob = scope.launch {
            loadScore()
            launch {
                while (isActive) {
                    synchronized(this@CounterSimulator) { value += Constants.increaseValue }
                    updateAllObservers()
                    saveScore()
                    // The wait is a random number below base minus multiplier sevenths of base,
                    // plus a tenth of base; with a base of 7000 and a multiplier of 1 that gives
                    // 700 to 6699 ms.
                    delay(secureRandom.nextInt(
                        Config.getInstance(
                            context
                        ).baseDellayMillis - (Constants.multiplier * (Config.getInstance(context).baseDellayMillis / 7))
                    ).toLong() + (Config.getInstance(context).baseDellayMillis / 10).toLong())
                }
            }
        }
    }

    internal fun updateAllObservers() {
        // Iterates a copy, so observers added or removed during a callback don't change this pass.
        val iterator: Iterator<ICounterObserver> = ArrayList<ICounterObserver>(observersList).iterator()
        while (iterator.hasNext()) {
            val obs: ICounterObserver = iterator.next()
            obs.updateCounter(value.toFloat())
        }
    }

    @Synchronized
    fun loadScore(): Float {
        // The value is stored as a Float, so the loaded value carries only Float precision.
        value = sharedPref.getFloat("spValue", 0.0f).toDouble()
        return  value.toFloat()
    }

    @Synchronized
    fun saveNewScore(value: Float){
        this.value = value.toDouble()
        saveScore()
    }

    internal fun saveScore() {
        Log.e("deb", "Counter simulator saveScore score = $value")
        with(sharedPref.edit()) {
            putFloat("spValue", value.toFloat())
            apply()
        }
    }

    private fun stopCounter() {
        // A counter subscribed to without being started has no job to cancel
        if (this::counterJob.isInitialized) counterJob.cancel()
        isActive = false
        saveScore()
    }

    companion object {
        private var instance: CounterSimulator? = null
        lateinit var context: Context

        fun getInstance(context: Context): CounterSimulator {
            if (instance == null) {
                instance = CounterSimulator()
                this.context = context
            }
            instance?.loadScore()
            return instance!!
        }
    }
}
