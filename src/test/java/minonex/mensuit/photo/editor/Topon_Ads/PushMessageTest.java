/*
 * Feeds hand-built messages to MyFirebaseMessagingService and reads back, through the shadow
 * notification manager, what it posted. A message with a title and body gives one notification on
 * the app's channel, and tapping it opens MainActivity. A data-only message gives none, and a new
 * token is stored in preferences.
 */
package minonex.mensuit.photo.editor.Topon_Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A push message with a notification part is posted as one notification that opens the home screen.
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void notificationIsPostedWithTitleTextAndIntent() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        // Keys under gcm.notification. form the message's notification part; without them the
        // message counts as data-only.
        message.putString("gcm.notification.title", "New suits");
        message.putString("gcm.notification.body", "Ten new suits to try");
        message.putString("picture", "");
        service.onMessageReceived(new RemoteMessage(message));

        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under id 0, so the first notification is fetched by that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals("New suits", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ten new suits to try", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // From target SDK 31 the system refuses a PendingIntent that does not say it is immutable or mutable.
        assertEquals(PendingIntent.FLAG_IMMUTABLE, shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The title goes along on the tap intent as the notificationname extra.
        assertEquals("New suits", tap.getStringExtra("notificationname"));

        Bundle dataOnly = new Bundle();
        dataOnly.putString("picture", "");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        // Still one notification: the data-only message added none.
        assertEquals("a data-only message posts nothing", 1, shadowOf(manager).size());

        service.onNewToken("token-1");
        // The token is kept under the key fb in the preferences file named by an underscore.
        assertEquals("token-1", context.getSharedPreferences("_", 0).getString("fb", null));
    }
}
