/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * chooses between the message's notification payload and its data map. Both showNotification
 * overloads then build the same kind of notification: they create the channel on Android 8.0 and
 * later, point the tap action at either the app's store page or SplashActivity, and post it under
 * a random id. The overloads differ in where the title and body come from, how they compare them,
 * and which small icon they use.
 */
package ps.ethcloudfaucet.app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import ps.ethcloudfaucet.app.R;
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity;

public class MyFireBaseInstanceService extends FirebaseMessagingService {
    public MyFireBaseInstanceService() {
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }


    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A message without data fields is treated as a notification-payload message and its title
        // and body are used directly; a message with data uses the data map instead.
        if (remoteMessage.getData().isEmpty())
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        else if (remoteMessage != null && remoteMessage.getData() != null){
            showNotification(remoteMessage.getData());
        }
    }

    private void showNotification(Map<String, String> data) {
        // Title and body stay empty unless the data map holds a non-blank value, so either key may
        // be missing.
        String title = "";
        String body = "";
        if (data.get("title") != null && data.get("title").trim().length()>0)
            title = data.get("title");
        if (data.get("body") != null && data.get("body").trim().length()>0)
            body = data.get("body");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels are required from Android 8.0; creating one again with the same id does not add
        // a second channel, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel("ps.bitcoinmininglite2.app.test", "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("EDMT channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            // The pattern waits 0 ms, vibrates 1000, pauses 500 and vibrates 1000.
            notificationChannel.setVibrationPattern(new long[]{0,1000,500,1000});
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        String packageName = getPackageName();
        Intent intent;
        // A title or body matching the update text opens this package's store listing through a
        // market: URI; any other message opens SplashActivity.
        if (title.equals("Update aviable!") || body.equals("Update your app in Google Play!")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added there; every
        // notification uses request code 0, and FLAG_UPDATE_CURRENT lets a matching existing
        // PendingIntent take the new intent's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // The builder uses the same channel id as the channel created above; on Android 8.0 and
        // later the channel's settings govern sound and lights rather than setDefaults.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ps.bitcoinmininglite2.app.test");
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis()).setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.img6)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.splash_img))
                .setContentIntent(pendingIntent)
                .setContentInfo("info");
        Random random = new Random();
        // A random id keeps each notification from replacing the previous one; a repeated id would
        // overwrite the earlier notification.
        int notificationId = random.nextInt();
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Used for notification-payload messages; unlike the map version, its title and body are
     * passed through as given and may be null.
     */
    private void showNotification(String title, String body) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel("ps.bitcoinmininglite2.app.test", "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("EDMT channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setVibrationPattern(new long[]{0,1000,500,1000});
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        String packageName = getPackageName();
        Intent intent;
        // The constants are the receiver of equals, so a null title or body does not throw.
        if ("Update aviable!".equals(title) || "Update your app in Google Play!".equals(body)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ps.bitcoinmininglite2.app.test");
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis()).setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.notify_icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.splash_img))
                .setContentIntent(pendingIntent)
                .setContentInfo("info");
        Random random = new Random();
        int notificationId = random.nextInt();
        notificationManager.notify(notificationId, builder.build());
    }
}
