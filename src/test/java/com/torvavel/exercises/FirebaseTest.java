/*
 * Checks MyFirebaseMessagingService and HomeActivity under Robolectric along two paths: a token
 * passed to onNewToken is written to the database under the device's ANDROID_ID once HomeActivity
 * starts, and a data message becomes a system notification. Writes are read back from the log
 * lines that DatabaseReference.setValue emits, and notifications from the shadow
 * NotificationManager. Each service comes from a fresh create(), so onCreate has run before any
 * callback.
 */
package com.torvavel.exercises;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.RingtoneManager;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.torvavel.exercises.Pojo.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    Application app = RuntimeEnvironment.getApplication();

    MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * setValue logs each write under this tag as "set <path> = <value>", so each message here is
     * one write, in call order.
     */
    List<String> databaseWrites() {
        return ShadowLog.getLogsForTag("FirebaseDatabase").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewTokenRegistersTheDeviceAtTheNextStart() {
        // The key of the database entry comes from this ANDROID_ID, hence the FCMToken/device-1
        // path asserted below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        service().onNewToken("token-1");

        // Order matters: the token arrives before the activity starts, and exactly one write must
        // follow that launch.
        Robolectric.buildActivity(HomeActivity.class).setup();

        List<String> writes = databaseWrites();
        assertEquals(1, writes.size());
        String write = writes.get(0);
        // The value prints as a braced map holding the token and the device details that
        // Robolectric reports.
        assertTrue(write, write.startsWith("set FCMToken/device-1 = {"));
        assertTrue(write, write.contains("Token=token-1"));
        assertTrue(write, write.contains("Version=35"));
        assertTrue(write, write.contains("Model=robolectric"));
        assertTrue(write, write.contains("Manufacturer=robolectric"));
    }

    @Test
    public void noTokenRegistersNothing() {
        // The first launch has no token at all and the second has an empty FToken in APP_DATA;
        // neither may write.
        Robolectric.buildActivity(HomeActivity.class).setup();
        app.getSharedPreferences("APP_DATA", Context.MODE_PRIVATE).edit().putString("FToken", "").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();

        assertEquals(0, databaseWrites().size());
    }

    @Test
    public void aMessagePostsItsNotification() {
        MyFirebaseMessagingService service = service();
        // Two messages are received, yet only one notification may be showing afterwards, and it
        // must carry the second one's title and text.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("Title", "First").addData("Body", "One").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("Title", "Workout").addData("Body", "Time to train")
                .addData("Vibrate", "0-300-200").addData("Tap_Type", "Open_Store").addData("Tap_Package", "com.example.other").build());

        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("Workout", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Time to train", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notificaion_icon, notification.getSmallIcon().getResId());
        // Auto-cancel must be set so that a tap dismisses the notification.
        assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
        // The dash-separated Vibrate value becomes the pattern 0, 300, 200 ms.
        assertArrayEquals(new long[]{0, 300, 200}, notification.vibrate);
        // Open_Store makes the tap a VIEW intent whose id query parameter is the Tap_Package
        // value.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("com.example.other", tap.getData().getQueryParameter("id"));
    }

    @Test
    public void anInstalledPackagePostsNothing() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(installed);

        // The same Open_Store message posts nothing once Tap_Package names an installed package.
        service().onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("Title", "Workout")
                .addData("Tap_Type", "Open_Store").addData("Tap_Package", "com.example.other").build());

        assertEquals(0, shadowOf(notifications()).size());
    }
}
