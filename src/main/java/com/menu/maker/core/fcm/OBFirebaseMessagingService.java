/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and registers each new
 * FCM token with the backend. onMessageReceived acts only on messages with a notification body: it
 * ensures a channel exists, builds a notification that opens the splash screen and posts it.
 * onNewToken saves the token to shared preferences first, then sends a device registration request
 * only if a QR-code session token is stored. The notificationLogo field is shared state that each
 * incoming message overwrites.
 */
package com.menu.maker.core.fcm;

import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.DefaultRetryPolicy;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;

import java.util.HashMap;
import java.util.Objects;

import unnamed.ObjectHolder;
import unnamed.AppConstants;
import unnamed.ApiResponse;
import unnamed.ApiRequest;
import androidx.core.app.NotificationCompat;
import unnamed.DeviceInfoProvider;
import unnamed.DeviceRegistrationRequest;
import unnamed.ErrorLogger;
import unnamed.GsonProvider;
import unnamed.AppSettings;
import unnamed.SuccessListener;
import unnamed.AppUtils;

public class OBFirebaseMessagingService extends FirebaseMessagingService {

    public Bitmap notificationLogo;

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {

        // BitmapFactory returns null when the resource cannot be decoded, so the large icon
        // further down is set only on a successful decode.
        notificationLogo = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo_notification);
        String message;
        String title;
        // A fixed id with no tag means each new push replaces the notification already on screen
        // rather than stacking.
        int notificationId = 0;
        Objects.toString(remoteMessage.getData());
        // Data-only messages, and notification messages without a body, fall through and post
        // nothing.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();

            Intent notificationIntent = new Intent(this, com.menu.maker.ui.activity.MM_SplashActivity.class);

            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with the same intent gives every notification the same PendingIntent,
            // and FLAG_IMMUTABLE keeps its extras from being changed by the receiver.
            final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            /**
             * For android version >= 8, channel is required
             */

            String CHANNEL_ID = null;
            // The channel id is the app name, so every message reuses one channel; creating a
            // channel whose id already exists only refreshes its name and description. If the
            // context is not alive, CHANNEL_ID stays null when passed to the builder.
            if (AppUtils.isContextAlive(this)) {
                CHANNEL_ID = getString(R.string.app_name);
                CharSequence name = getString(R.string.app_name) + " Alert";
                String description = getString(R.string.app_name) + " Alert";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);
                mChannel.enableVibration(true);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            notificationBuilder.setAutoCancel(true);
            // The pattern alternates off and on times in milliseconds: wait 1000 ms, then vibrate
            // 1000 ms.
            notificationBuilder.setVibrate(new long[]{1000, 1000});
            notificationBuilder.setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI);
            // From Android 8 on, the channel importance set above governs instead of the priority.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setContentIntent(contentIntent);

            if (notificationLogo != null)
                notificationBuilder.setLargeIcon(notificationLogo);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token is written to preferences before any network work, so it is kept even when no
        // registration request is sent.
        super.onNewToken(token);
        AppSettings appSettings = AppSettings.getInstance();
        ((SharedPreferences.Editor) appSettings.editor).putString("fcm_token", token);
        ((SharedPreferences.Editor) appSettings.editor).apply();

        DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest();
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(this);
        deviceInfoProvider.getAllInfo();
        deviceRegistrationRequest.setDeviceRegId(token);
        deviceInfoProvider.setDeviceInfoInRequest(deviceRegistrationRequest);
        String authToken = AppSettings.getInstance().getQrCodeSessionToken();
        // Without a non-empty session token no Authorization header can be built, so registration
        // is skipped and only the stored token remains.
        if (authToken != null && !authToken.isEmpty()) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + authToken);
            String requestString = GsonProvider.getGson().toJson(deviceRegistrationRequest, DeviceRegistrationRequest.class);
            ApiRequest apiRequest = new ApiRequest(AppConstants.BASE_URL, requestString, ApiResponse.class, headers, new SuccessListener(), new ErrorLogger());
            // Caching is turned off so every token change goes to the server instead of being
            // answered from a cached response.
            apiRequest.setShouldCache(false);
            // The timeout comes from the app constants, while the retry count and backoff
            // multiplier use Volley's defaults.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request runs asynchronously through the shared queue; the success and error
            // listeners receive the outcome.
            ObjectHolder.getInstance(this).addRequest(apiRequest);
        }

    }
}
