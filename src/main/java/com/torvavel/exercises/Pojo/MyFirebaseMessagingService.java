/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification built from the
 * message's data map, and saves refreshed tokens for HomeActivity to read. onMessageReceived
 * passes every message to showNotification, which reads the keys Title, Body, Vibrate, Tap_Type
 * and Tap_Package. When the message links to the store page of an app that is already installed,
 * no notification is posted.
 */
package com.torvavel.exercises.Pojo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.torvavel.exercises.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Reads only the message's data map; a missing Title or Body key passes null as that text.
     */
    private void showNotification(RemoteMessage message) {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.notificaion_icon);
        builder.setContentTitle(message.getData().get("Title"));
        builder.setContentText(message.getData().get("Body"));
        builder.setAutoCancel(true);
        builder.setSound(notificationSound);

        // to make vibration
        if (message.getData().get("Vibrate") != null) {
            String delimiter = "-";
            String vibrateString = message.getData().get("Vibrate");
            // The pattern is a dash-separated list of milliseconds; for example, "0-300-200"
            // splits into {0, 300, 200}.
            String[] vibrateArray = vibrateString.split(delimiter);

            long[] vibratePattern = new long[vibrateArray.length];

            // A pattern with a part that is not a number posts the notification without vibration.
            try {
                for (int i = 0; i < vibrateArray.length; i++) {
                    vibratePattern[i] = Long.parseLong(vibrateArray[i]);
                }

                builder.setVibrate(vibratePattern);
            } catch (NumberFormatException e) {
            }
        }

        // For Tap_Type "Open_Store", tapping the notification opens the store page for
        // Tap_Package; if that package is already installed, the method returns before posting, so
        // nothing appears.
        if (message.getData().get("Tap_Type") != null && message.getData().get("Tap_Type").equals("Open_Store")) {
            // FLAG_ONE_SHOT lets this pending intent be used only once.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + message.getData().get("Tap_Package"))), PendingIntent.FLAG_ONE_SHOT));

            if (isPackageInstalled(message.getData().get("Tap_Package")))
                return;
        }

        //call the system notification manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Always uses id 0, so each new notification replaces the previous one from this service
        // instead of stacking.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Returns true when the package manager finds the name; NameNotFoundException means the
     * package is not installed and gives false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Keeps the new token as "FToken" in "APP_DATA", where HomeActivity reads it to register the
     * device at its next start.
     */
    @Override
    public void onNewToken(String token) {
        getSharedPreferences("APP_DATA", MODE_PRIVATE).edit().putString("FToken", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        showNotification(remoteMessage);
    }
}
