// Stand-in for Firebase Messaging's RemoteMessage (not served here): a push message built from intent extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A message delivered to FirebaseMessagingService. Extras named "gcm.notification.title" and
 * "gcm.notification.body" (or "title" and "body") form the notification; every other string extra
 * not starting with "gcm." or "google." is data.
 */
public class RemoteMessage {

    private final Bundle bundle;

    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")
                    && !key.equals("from") && !key.equals("title") && !key.equals("body")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        if (notification == null) {
            String title = first("gcm.notification.title", "title");
            String body = first("gcm.notification.body", "body");
            if (title != null || body != null) {
                notification = new Notification(title, body);
            }
        }
        return notification;
    }

    private String first(String key, String fallback) {
        String value = bundle.getString(key);
        return value != null ? value : bundle.getString(fallback);
    }

    public static class Notification {

        private final String title;

        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
