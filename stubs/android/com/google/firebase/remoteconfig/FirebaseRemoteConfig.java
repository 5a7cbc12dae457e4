// Stand-in for Firebase Remote Config (not served here): values are the in-app defaults, read
// from the app's defaults XML resource (<defaultsMap><entry><key/><value/></entry>...).
// There is no server: fetch() completes with nothing new, so nothing is ever pending to activate.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final long DEFAULT_CACHE_EXPIRATION_SECONDS = 12 * 60 * 60;
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** Kept for the record only: with no server there is no fetch throttling to relax. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Replaces the defaults with the entries of an XML resource; a bad resource is logged and ignored. */
    public void setDefaults(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            defaults = parseDefaults(parser);
        } catch (Exception e) {
            Log.e(TAG, "Could not read the defaults resource " + resourceId, e);
        }
    }

    private static Map<String, String> parseDefaults(XmlPullParser parser) throws Exception {
        Map<String, String> parsed = new HashMap<>();
        String tag = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if ("entry".equals(tag)) {
                    key = null;
                    value = null;
                } else if ("value".equals(tag)) {
                    value = "";
                }
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(tag)) {
                    key = parser.getText().trim();
                } else if ("value".equals(tag)) {
                    value = parser.getText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName()) && key != null && !key.isEmpty() && value != null) {
                    parsed.put(key, value);
                }
                tag = null;
            }
        }
        return parsed;
    }

    /** Replaces the defaults with the given map (values turned into strings). */
    public void setDefaults(Map<String, Object> values) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        defaults = copy;
    }

    public Task<Void> fetch() {
        return fetch(DEFAULT_CACHE_EXPIRATION_SECONDS);
    }

    /** No server is reachable: the fetch succeeds and brings no new values. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored here, while the real fetch uses it to decide whether
        // cached values are recent enough to skip the server.
        return Tasks.forResult(null);
    }

    /** Returns whether fetched values were activated; a fetch never brings any here. */
    public boolean activateFetched() {
        return false;
    }

    /**
     * Only the defaults are consulted, whereas the real class returns an activated fetched value
     * first and falls back to the defaults only when there is none.
     */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of " + key + " is not a long: " + value);
            }
        }
        return 0L;
    }

    public double getDouble(String key) {
        String value = defaults.get(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of " + key + " is not a double: " + value);
            }
        }
        return 0.0;
    }
}
