/*
 * Runs the counter simulation as a foreground service and shows its value in an ongoing
 * notification. Start and stop arrive as intent actions in onStartCommand. A start subscribes the
 * service to CounterSimulator as an observer, builds the notification and promotes the service;
 * each updateCounter callback then rewrites the title and text and reposts the notification under
 * the same id. A partial wake lock taken in onCreate keeps the CPU awake for up to ten minutes,
 * and a main-thread handler polls once a second, stopping the service if MyApp.appContext becomes
 * null while isRunning is set. onDestroy undoes the subscription, the polling and the wake lock.
 */
package ps.ethcloudfaucet.app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.util.Log

import androidx.core.app.NotificationCompat

import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.model.counter.CounterSimulator
import ps.ethcloudfaucet.app.model.counter.ICounterObserver
import ps.ethcloudfaucet.app.model.utils.ScoreFormatter
import ps.ethcloudfaucet.app.ui.activity.MainActivity

class MyService : Service(), ICounterObserver {

    /**
     * Set by initBuilder, either on a start action or on the first counter update, whichever comes
     * first; later reposts reuse it.
     */
    private lateinit var builder: NotificationCompat.Builder
    private val counterSimulator = CounterSimulator.getInstance(this)
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Bound to the main looper, so the liveness checks run on the UI thread and can all be
     * cancelled at once with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
       const val CHANNEL_ID = "ForegroundServiceChannel"
       const val ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE"
       const val ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE"
       const val TAG_FOREGROUND_SERVICE = "FOREGROUND_SERVICE"

        // These flags live in the process and can be read without a service reference; isRunning
        // is true after a start action, false after a stop action, and gates the liveness check.
        var wasStarted = true
        var isRunning = true

    }

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribing here, before any start action, means counter updates can arrive before
        // startForegroundService has built the notification; updateCounter handles that case.
        counterSimulator.subscribe(this@MyService, true)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")
        // Timed acquire: the lock releases itself after 600000 ms, ten minutes, even if onDestroy
        // never runs.
        wakeLock?.acquire(600_000L)
        Log.d(TAG_FOREGROUND_SERVICE, "My foreground service onCreate().")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist only from Android 8.0. Re-creating one with the same id does no harm, and
        // the channel must exist before startForeground posts into it.
        createNotificationChannel()
        // An intent with any other action, or with none, changes nothing beyond the channel.
        when (intent?.action) {
            ACTION_START_FOREGROUND_SERVICE -> {

                counterSimulator.subscribe(this@MyService, true)
                wasStarted = true
                startForegroundService()
                isRunning = true

            }
            ACTION_STOP_FOREGROUND_SERVICE -> {

                Log.e("deb", "from service ACTION_STOP_FOREGROUND_SERVICE")
                counterSimulator.unsubscribe(this@MyService)
                stopForegroundService()
                isRunning = false

            }
        }
        // If the system kills the process, the service is not recreated until a new start intent
        // arrives.
        return START_NOT_STICKY
    }

    private fun startForegroundService() {
        Log.d(TAG_FOREGROUND_SERVICE, "Start foreground service.")
        initBuilder()
        checkItsAlive()
        val notification = builder.build()
        // Id 1 is shared with updateCounter, so later calls replace this notification instead of
        // adding another.
        startForeground(1, notification)

    }

    /**
     * Swiping the app away from recents stops the service; onDestroy drops the observer
     * afterwards.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.e(TAG_FOREGROUND_SERVICE, "onTaskRemoved!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
        stopForegroundService()
        super.onTaskRemoved(rootIntent)
    }

    // Polls every second; stops the service once the app context is gone
    private fun checkItsAlive() {
        // The next check is scheduled before this one runs, so polling keeps repeating every
        // second while the service lives; a new start replaces the earlier polling.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            checkItsAlive ()
            if (MyApp.appContext == null && isRunning ) {

                Log.e("deb","${MyApp.appContext}  ${MyApp.appContext == null}")
                counterSimulator.unsubscribe(this@MyService)
                stopForegroundService()

            }
        }, 1000)
    }


    private fun stopForegroundService() {
        Log.d(TAG_FOREGROUND_SERVICE, "Stop foreground service.")
        // Passing true removes the notification along with the foreground state.
        stopForeground(true)
        stopSelf()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        counterSimulator.unsubscribe(this@MyService)
        handler.removeCallbacksAndMessages(null)
        // The timed acquire may already have lapsed, so release is tried only while the lock is
        // still held.
        if (wakeLock != null) if (wakeLock!!.isHeld) wakeLock?.release()
    }

    /**
     * Flow: ScoreFormatter formats the value, which goes into current_value_2 for the title and
     * after mining_active_click in the expanded text; the notification is then reposted with id 1.
     */
    override fun updateCounter(value: Float) {
        val currentCounter = ScoreFormatter.scoreFormat(value)
        // Needed when a callback from the onCreate subscription comes before any start action,
        // because reading an unset lateinit throws.
        if (!::builder.isInitialized) initBuilder()
        builder.setContentTitle(String.format(getString(R.string.current_value_2), currentCounter))
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(resources.getString(R.string.app_name))
        bigTextStyle.bigText("${getString(R.string.mining_active_click)} $currentCounter")
        builder.setStyle(bigTextStyle)
        // Reposting under the foreground id refreshes the text on screen, and setOnlyAlertOnce
        // keeps the repeats silent.
        startForeground(1, builder.build())
    }

    private fun initBuilder(){
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Android 12 and later require an explicit mutability flag; FLAG_UPDATE_CURRENT refreshes
        // an existing pending intent with request code 0.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        else PendingIntent.getActivity(this, 0, notificationIntent, 0)

        builder = NotificationCompat.Builder(this, CHANNEL_ID)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(resources.getString(R.string.app_name))
        bigTextStyle.bigText(getString(R.string.mining_active_click))
        builder.setStyle(bigTextStyle)
        builder.setContentTitle(getString(R.string.current_value_1))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.notify_icon)
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_img)
        builder.setLargeIcon(bitmap)
        // Ongoing and not auto-cancelled, the notification can't be swiped away or dismissed by a
        // tap; a tap still opens MainActivity.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setContentIntent(pendingIntent)
        builder.setOnlyAlertOnce(true)
    }

}
