/*
 * Receives Firebase Cloud Messaging messages and turns them into on-device alerts, but only when a
 * login phone is stored in preferences. The data payload's title and body take precedence, and the
 * notification payload fills only null or empty values. A local badge-update broadcast is then
 * sent, and the exact title "Alert Notification" selects the alert path over the general path. The
 * alert path launches AlertActivity directly and also posts a high-priority full-screen
 * notification with a custom sound. The general path posts a default-priority notification that
 * opens MainActivity, and both paths share one AtomicInteger for notification ids and may download
 * an image synchronously for a big-picture style.
 */
package com.dalberex.weather;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.dalberex.weather.Activity.AlertActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.annotation.NonNull;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String LOG_TAG = "MyFirebaseMsgService";
    public static final String ALERT_CHANNEL_ID = "weather_alerts";
    public static final String GENERAL_CHANNEL_ID = "my_app_general";
    /**
     * Used when the data payload has no non-empty "sound". showAlertNotification turns it into an
     * android.resource URI under /raw/, so a raw resource with this name must exist.
     */
    public static final String CUSTOM_ALERT_SOUND = "custom_alert"; // Raw resource name

    /**
     * Static, so ids stay distinct across service instances within one process; the first id
     * issued is 1. The counter restarts at 0 with a new process, so a later id can equal one still
     * on screen, and notify then replaces that notification.
     */
    public static final AtomicInteger notificationIdCounter = new AtomicInteger(0);
    /**
     * Set from the phone that login stored (prefs "phone") when a message arrives, so a message
     * that starts a new process, before MainActivity runs, still shows.
     */
    public String userPhone = MainActivity.phoneNumber;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        userPhone = getSharedPreferences(getString(R.string.prefs_name), MODE_PRIVATE).getString("phone", "");

        if (userPhone == null || userPhone.isEmpty()) {
            Log.d(LOG_TAG, "User not logged in. Skipping notification.");
            return; // Exit the method immediately if no user is logged in
        }

        // Logs the whole data map at debug level, including title, body and image URL.
        Log.d(LOG_TAG, "FCM Data: " + remoteMessage.getData());

        String titleFromData = null;
        String bodyFromData = null;
        String soundName = null;
        String channelId = null;
        String imageUrl = null;

        // Only the data map supplies sound, channel_id and image_url; the notification payload can
        // supply just the title and body.
        if (remoteMessage.getData().size() > 0) {
            titleFromData = remoteMessage.getData().get("title");
            bodyFromData = remoteMessage.getData().get("body");
            soundName = remoteMessage.getData().get("sound");

            channelId = remoteMessage.getData().get("channel_id");
            imageUrl = remoteMessage.getData().get("image_url");

        }

        if (remoteMessage.getNotification() != null) {
            // Fills in only values that are null or empty. For example, a data title of "" with a
            // notification title "Storm" yields "Storm".
            if (titleFromData == null || titleFromData.isEmpty()) {
                titleFromData = remoteMessage.getNotification().getTitle();
            }
            if (bodyFromData == null || bodyFromData.isEmpty()) {
                bodyFromData = remoteMessage.getNotification().getBody();
            }
        }

        // Only null gets the default. A map title of "" with getNotification() null stays "", and that selects
        // the general path.
        String finalTitle = (titleFromData != null) ? titleFromData : "Default Title";
        String finalBody = (bodyFromData != null) ? bodyFromData : "Default Body";
        // Unlike title and body, an empty sound name also falls back to the default.
        String finalSoundName = (soundName != null && !soundName.isEmpty()) ? soundName : CUSTOM_ALERT_SOUND;

        // Notify the UI that the notification badge should update.
        Intent broadcastIntent = new Intent("com.dalberex.weather.NOTIFICATION_BADGE_UPDATE");
        // Sent before either path runs and for every message that passes the login check.
        // LocalBroadcastManager delivers it only to receivers inside this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        // The exact, case-sensitive title is the only switch between the two paths.
        if ("Alert Notification".equals(finalTitle)) {
            // Only null falls back to the default channel. Any value sent in channel_id is used as
            // the channel id as is.
            String finalChannelId = (channelId != null) ? channelId : ALERT_CHANNEL_ID;
            showAlertNotification(finalTitle, finalBody, finalSoundName, finalChannelId, imageUrl);
        } else {
            showGeneralNotification(finalTitle, finalBody, imageUrl);
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Only logs the event; the token itself is not logged or stored in this method.
        Log.d(LOG_TAG, "Refreshed token received");
    }

    /**
     * Blocks the calling thread for up to 10 s to connect plus 10 s per read; onMessageReceived
     * already runs off the main thread. Any failure, or a stream that BitmapFactory cannot decode,
     * yields null, which leaves the notification without a picture.
     */
    public Bitmap downloadBitmap(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) return null;

        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            // The try-with-resources closes the stream before the finally block disconnects the
            // connection.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Image download failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Raises the alert two ways at once: it starts AlertActivity directly and posts a notification
     * whose full-screen intent opens the same activity. On Android versions that restrict activity
     * starts from the background, the full-screen intent is the route that can still show the
     * alert.
     */
    public void showAlertNotification(String title, String body, String soundName, String channelId, String imageUrl) {

        // Intent to launch AlertActivity
        Intent alertIntent = new Intent(this, AlertActivity.class);
        alertIntent.putExtra("title", title);
        alertIntent.putExtra("body", body);
        alertIntent.putExtra("custom_sound_name", soundName);
        alertIntent.putExtra("image_url", imageUrl);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Launch the activity immediately
        startActivity(alertIntent);

        // Fallback notification intent
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, alertIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Custom sound setup
        Uri customSoundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundName);

        // On O and above, the channel lookup and creation below run on this manager, and the final
        // notify call uses it on every version.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create the notification channel if it does not exist yet (Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's display name is always the ALERT_CHANNEL_ID constant, even when a data
            // channel_id gives the channel a different id.
            String channelName = ALERT_CHANNEL_ID;

            boolean shouldCreateChannel = false;
            // Creates the channel only when absent, because the sound and importance of an
            // existing channel cannot be changed by recreating it. The first alert on a given
            // channel id decides that channel's sound for good.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                shouldCreateChannel = true;
            }

            if (shouldCreateChannel) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription("Alert notifications with custom sound");
                // Channels ignore the builder's setSound on O and above, so this call is what
                // makes the custom sound play there.
                channel.setSound(customSoundUri, audioAttributes);

                notificationManager.createNotificationChannel(channel);
            }
        }

        // Fallback notification
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.raw.ic_notification)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setSound(customSoundUri)
                        .setAutoCancel(true)
                        .setFullScreenIntent(pendingIntent, true);

        // Downloads on the message thread before the notification is posted, so a slow image
        // delays the notification by up to the connection timeouts.
        Bitmap bitmap = downloadBitmap(imageUrl); // Download image from URL
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle style =
                    new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null);
            builder.setStyle(style);
        }

        // Taken after the activity has started and the image has downloaded, so ids follow the
        // order in which notifications are posted.
        int notificationId = notificationIdCounter.incrementAndGet();
        notificationManager.notify(notificationId, builder.build());



    }

    /**
     * Opens MainActivity on tap and carries the title, body and image URL as extras.
     */
    public void showGeneralNotification(String title, String body, String imageUrl) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("image_url", imageUrl);
        // If MainActivity is already in the task, the activities above it are cleared and that
        // instance handles the tap.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Each notification's id is also its request code, so each keeps its own one-shot intent.
        int notificationId = notificationIdCounter.incrementAndGet();
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );

        // Shown on devices below O; from O on, the sound comes from the channel instead.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, GENERAL_CHANNEL_ID)
                        .setSmallIcon(R.raw.ic_notification)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        Bitmap bitmap = downloadBitmap(imageUrl); // Download image from URL
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle style =
                    new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null);
            builder.setStyle(style);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created on every call; recreating an existing channel does not change its
            // importance, sound or other settings set by the system or user. It has to exist
            // before the notify call below on O and above.
            NotificationChannel channel =
                    new NotificationChannel(
                            GENERAL_CHANNEL_ID,
                            "General Notifications",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
            channel.setDescription("General app notifications.");
            notificationManager.createNotificationChannel(channel);
        }

        // Uses the same id taken for the PendingIntent's request code, keeping each notification
        // paired with its own one-shot intent.
        notificationManager.notify(notificationId, builder.build());

    }

}
