// Stand-in for Firebase Messaging's service (not served here): hands intents to onMessageReceived / onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service. An intent with action "com.google.firebase.messaging.NEW_TOKEN" delivers its
 * "token" extra to onNewToken; any other intent (such as "com.google.android.c2dm.intent.RECEIVE")
 * becomes a RemoteMessage from its extras and goes to onMessageReceived. Each intent is handled on
 * the thread that starts the service, and the service then stops itself.
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
