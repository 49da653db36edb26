// Stand-in for Firebase Remote Config (not served here): keeps the app's defaults and answers fetches as done.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Values come from the defaults the app sets (an XML defaults resource or a map). A fetch
 * completes successfully with nothing new, so the defaults stay in force. Every Task returned is
 * already complete, so listeners run on the main thread as soon as it is free.
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfigSettings settings;

    protected FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads a defaults resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>} through the
     * context given to FirebaseApp.initializeApp.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        FirebaseApp app = FirebaseApp.getInstance();
        if (app == null) {
            Log.w(TAG, "setDefaultsAsync: FirebaseApp not initialized, defaults not read");
            return Tasks.forResult(null);
        }
        Map<String, String> parsed = new HashMap<>();
        try {
            parseDefaults(app.getApplicationContext(), resourceId, parsed);
        } catch (Exception e) {
            Log.w(TAG, "setDefaultsAsync: cannot read defaults resource " + resourceId, e);
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Answers as done: there is no server here, so nothing new is fetched. */
    public Task<Void> fetch() {
        Log.i(TAG, "fetch: no remote values here; defaults stay in force");
        return Tasks.forResult(null);
    }

    /** Completes with false: no fetched values were waiting to be activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** The value for key, or "" when the key has no value. */
    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value != null ? value : "";
        }
    }

    /** The value as a boolean ("true", "1", "yes", "y", "on" are true), false when unset. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    /** The value as a double, 0 when unset or not a number. */
    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    /** The value as a long, 0 when unset or not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return (long) getDouble(key);
        }
    }

    private static void parseDefaults(Context context, int resourceId, Map<String, String> out) throws Exception {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        out.put(key, value != null ? value : "");
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } finally {
            parser.close();
        }
    }
}
