/*
 * Feeds RemoteMessages straight to MyFireBaseInstanceService.onMessageReceived and checks the
 * notification it posts. The checks cover its title and text and the intent its content
 * PendingIntent holds. That intent opens SplashActivity for a data message and a Play Store page
 * for an update message.
 */
package ps.ethcloudfaucet.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ps.ethcloudfaucet.app.model.ColdStart
import ps.ethcloudfaucet.app.ui.MyFireBaseInstanceService
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity

/** Push messages become notifications that open the app, or the store page for an update. */
class PushTest : AppTest() {

    private fun receive(message: RemoteMessage): Notification {
        Robolectric.buildService(MyFireBaseInstanceService::class.java).create().get().onMessageReceived(message)
        // single() also asserts that exactly one notification was posted.
        return shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /**
     * Returns the intent the PendingIntent was built from, read through Robolectric's shadow.
     */
    private fun opens(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun dataMessageShowsANotificationThatOpensTheApp() {
        // A data-only message: title and body travel as data entries, not as a notification
        // payload.
        val shown = receive(RemoteMessage.Builder("to").addData("title", "Bonus day").addData("body", "Quests pay double").build())
        assertEquals("Bonus day", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Quests pay double", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(SplashActivity::class.java.name, opens(shown).component!!.className)
        ColdStart.flag = "123" // tapped while the app runs: the splash gives way to the app's screen
        // With ColdStart.flag set, the splash opened from the notification finishes at once.
        assertTrue(Robolectric.buildActivity(SplashActivity::class.java, opens(shown)).setup().get().isFinishing)
    }

    @Test
    fun updateNotificationMessageOpensTheStorePage() {
        // Builds the message from a raw bundle in the form FCM delivers a notification message,
        // with its title and body under notification keys.
        val shown = receive(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Update aviable!")
            putString("gcm.notification.body", "Version 2 is out")
        }))
        assertEquals("Update aviable!", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(Intent.ACTION_VIEW, opens(shown).action)
        assertEquals("market://details?id=ps.ethcloudfaucet.app", opens(shown).dataString)
    }
}
