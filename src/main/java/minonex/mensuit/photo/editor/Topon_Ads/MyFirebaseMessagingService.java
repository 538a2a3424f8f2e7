/*
 * Turns each incoming FCM message that has a notification part into a system notification that
 * opens MainActivity, carrying the data payload's "picture" URL and the notification title as
 * extras. When that URL is non-empty, the image is downloaded and shown in the expanded
 * big-picture style; if the download throws an IOException, the notification is posted plain. On
 * Android 8 and above, the channel named by R.string.notification_channel_id is created before
 * posting. onNewToken keeps the FCM registration token in app preferences.
 */
package minonex.mensuit.photo.editor.Topon_Ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.MainActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Counts the notifications posted by this service instance; each new notification shows the
     * count as its number.
     */
    public int messageCount = 0;

    /**
     * FCM calls this for data messages, and for notification messages only while the app is in the
     * foreground; in the background the system tray shows notification messages itself.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification part, if the message has one.
        RemoteMessage.Notification notificationData = remoteMessage.getNotification();
        // Only the sender's string values: reserved keys (google.*, gcm.*, from, message_type,
        // collapse_key) are left out.
        Map<String, String> data = remoteMessage.getData();
        remoteMessage.getFrom();
        // A message with no notification part (data only) posts nothing.
        if (notificationData == null) return;
        Bundle bundle1 = new Bundle();
        String img = data.get("picture");
        bundle1.putString("picture", img);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(bundle1);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are finished. It then receives this intent through
        // onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notificationname", notificationData.getTitle());
        // FLAG_ONE_SHOT lets this intent be sent only once; from target SDK 31 a PendingIntent
        // must also say whether it is mutable.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));
        notificationBuilder.setContentTitle(notificationData.getTitle());
        notificationBuilder.setContentText(notificationData.getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(activity);
        notificationBuilder.setContentInfo("Hello");
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.round_128));
        notificationBuilder.setColor(getResources().getColor(R.color.black));
        // Lights, sound and vibration set on the builder apply below Android 8; from Android 8 on,
        // the channel created below governs them.
        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        this.messageCount++;
        notificationBuilder.setNumber(this.messageCount);
        notificationBuilder.setSmallIcon(R.drawable.round_128);
        try {
            String img1 = data.get("picture");
            if (img1 != null) {
                if (!"".equals(img1)) {
                    // onMessageReceived runs off the main thread, so this blocking download is
                    // allowed. A malformed URL throws MalformedURLException, which is an
                    // IOException and is caught below.
                    try (InputStream in = new URL(img1).openConnection().getInputStream()) {
                        Bitmap decodeStream = BitmapFactory.decodeStream(in);
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(decodeStream);
                        bigPictureStyle.setSummaryText(notificationData.getBody());
                        notificationBuilder.setStyle(bigPictureStyle);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so repeating this on every message leaves an existing channel as it is.
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), "FCM", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Firebase Cloud Messaging");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Every message uses id 0, so a new notification replaces any earlier one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Called when FCM issues a new registration token for this install.
     */
    @Override
    public void onNewToken(String token) {
        // The token is kept under key "fb" in the preferences file "_".
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", token).apply();
    }
}
