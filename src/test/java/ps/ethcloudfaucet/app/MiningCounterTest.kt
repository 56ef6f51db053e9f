/*
 * Tests the balance counter behind the Play button. Play and Pause start and stop MyService. The
 * counter's value shows in the toolbar and in the service's notification, and it is kept under
 * "spValue" in the "counter" preferences. The main screen syncs that value with the backend user's
 * VALUE. The counter ticks on its own threads, so the tests combine real sleeps with main-looper
 * idling through runFor and waitUntil.
 */
package ps.ethcloudfaucet.app

import android.app.Notification
import android.content.Context
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ps.ethcloudfaucet.app.model.counter.CounterSimulator
import ps.ethcloudfaucet.app.model.counter.ICounterObserver
import ps.ethcloudfaucet.app.ui.MyService
import ps.ethcloudfaucet.app.ui.activity.MainActivity

/** The mining counter and its service, and the balance sync with the server. */
class MiningCounterTest : AppTest() {

    /**
     * Tests seed this with commit(), which writes before it returns, so the value is in place when
     * the screen opens.
     */
    private val counterPrefs get() = context.getSharedPreferences("counter", Context.MODE_PRIVATE)

    /** The balance the toolbar shows. */
    private fun shown(): Float = MainActivity.toolbarTitle.text.toString().removeSuffix(" ETH").toFloat()

    /** Runs the main looper for the given real time (the counter ticks on its own threads). */
    private fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Each pass advances the paused main looper by 100 ms of its clock, then sleeps 20 ms
            // of real time. Ticks posted from the counter's threads are therefore delivered while
            // wall time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The service's alive-checks waiting on the main looper. */
    private fun queuedChecks(): Int {
        // Walks the main queue's private linked list by reflection, starting at mMessages and
        // following each message's next field. It counts the callbacks whose class name starts
        // with MyService's name.
        var message = MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }
            .get(Looper.getMainLooper().queue) as Message?
        var checks = 0
        while (message != null) {
            if (message.callback?.javaClass?.name?.startsWith(MyService::class.java.name) == true) checks++
            message = Message::class.java.getDeclaredField("next").apply { isAccessible = true }.get(message) as Message?
        }
        return checks
    }

    @Test
    fun playRunsTheCounterAndItsNotificationAndPauseStopsThemKeepingTheValue() {
        skipOfferDialog()
        val first = openSettledMain()
        mainViews(first.get()).btnPlay.performClick()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MyService::class.java.name, start.component!!.className)
        assertEquals(MyService.ACTION_START_FOREGROUND_SERVICE, start.action)
        // The service is driven by hand with the intent that Play started. It gets start ids 1 and
        // 2, so it has seen a repeated start before the checks run.
        val service = Robolectric.buildService(MyService::class.java, start).create().startCommand(0, 1).startCommand(0, 2)
        fun notified() = shadowOf(service.get()).lastForegroundNotification
            ?.extras?.getString(Notification.EXTRA_TITLE).orEmpty()
        waitUntil("the counter to rise") { shown() > 0f && notified().startsWith("Balance: ") }
        assertTrue(notified(), notified().removePrefix("Balance: ").removeSuffix(" ETH").toFloat() > 0f)

        // The screen closes while mining and opens again: its Pause stops the counter
        first.pause().stop().destroy()
        // A new activity is built while the counter still runs. Its Play button sends the stop
        // action, so the mining state outlives the destroyed screen.
        val screen = mainViews(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.btnPlay.performClick()
        val stop = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MyService.ACTION_STOP_FOREGROUND_SERVICE, stop.action)
        service.withIntent(stop).startCommand(0, 3)
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        service.destroy()
        assertEquals("the service's checks end with it", 0, queuedChecks())
        // The 200 ms lets a tick already in flight land before sampling. The value must then hold
        // for 1.5 s and match the stored float within 6e-9.
        runFor(200)
        val value = shown()
        runFor(1500)
        assertEquals("the counter stopped", value, shown())
        assertEquals("the value persists", value, counterPrefs.getFloat("spValue", -1f), 6e-9f)
    }

    /** A pause at once after play (or a counter never started) stops cleanly; a large balance still rises. */
    @Test
    fun pauseAtOnceStopsTheCounterAndALargeBalanceStillRises() {
        skipOfferDialog()
        val observer = object : ICounterObserver { override fun updateCounter(value: Float) {} }
        // Subscribes and unsubscribes a do-nothing observer before any screen runs, so the counter
        // is stopped without ever having started.
        CounterSimulator.getInstance(context).run { subscribe(observer, false); unsubscribe(observer) }
        counterPrefs.edit().putFloat("spValue", 0.3f).commit()
        val screen = mainViews(openSettledMain().get())
        screen.btnPlay.performClick()
        screen.btnPlay.performClick()
        runFor(1500)
        assertEquals(0.3f, shown())
        screen.btnPlay.performClick()
        // Near 0.3 the gap between adjacent floats is about 3e-8, much coarser than near zero.
        // This checks that growth is not lost at a larger balance.
        waitUntil("the counter to rise over 0.3") { shown() > 0.3f }
        screen.btnPlay.performClick()
    }

    @Test
    fun largerLocalBalanceIsStoredAndLeavingTheScreenSavesTheBalance() {
        skipOfferDialog()
        counterPrefs.edit().putFloat("spValue", 0.003f).commit()
        val user = backend.addUser(ACCOUNT_ID, "Tess")
        val controller = openSettledMain()
        // The local 0.003 is above the new user's server balance, so it is written up. VALUE holds
        // the balance times 1e11, so 0.003 becomes 300,000,000.
        waitUntil("the local balance stored") { user.VALUE > 0 }
        assertEquals(0.003, user.VALUE / 1e11, 1e-9)
        assertEquals("0.003 ETH", MainActivity.toolbarTitle.text.toString())

        val screen = mainViews(controller.get())
        screen.btnPlay.performClick()
        waitUntil("the counter to rise") { shown() > 0.003f }
        screen.btnPlay.performClick()
        runFor(200)
        val value = shown()
        // Pausing the activity saves the counter. The wait compares VALUE / 1e11 with the shown
        // value within 1e-9.
        controller.pause()
        waitUntil("the balance saved on leaving") { Math.abs(user.VALUE / 1e11 - value) < 1e-9 }
    }

    @Test
    fun largerServerBalanceIsTakenByTheCounter() {
        skipOfferDialog()
        counterPrefs.edit().putFloat("spValue", 0.001f).commit()
        // 200,000,000 / 1e11 is 0.002, which is above the local 0.001. The toolbar and spValue
        // therefore take 0.002, and the server VALUE stays as it was.
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { VALUE = 200_000_000 }
        openMain()
        waitUntil("the server balance shown") { MainActivity.toolbarTitle.text.toString() == "0.002 ETH" }
        assertEquals(0.002f, counterPrefs.getFloat("spValue", 0f))
        assertEquals(200_000_000L, user.VALUE)
    }
}
