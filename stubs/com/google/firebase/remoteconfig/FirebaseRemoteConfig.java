// Stand-in for Firebase Remote Config (used by unnamed.RemoteConfig and RemoteConfigFetcher).
// There is no config server here: fetchAndActivate reads the top-level keys of a local JSON
// object file, named by the system property `remote.config`, e.g. {"Cross_Pn": "com.x", "on": true},
// and makes them the active values (no values when the property is unset; a file that can't be
// read leaves the active values as they were and returns false). Values are seen only after
// fetchAndActivate. getString gives a value as text, "" for a missing key; getBoolean is true for
// the value true (or "true"), false for anything else or a missing key.
package com.google.firebase.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> active = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Returns whether the values were fetched and made active. */
    public boolean fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        String path = System.getProperty("remote.config");
        if (path != null) {
            try {
                String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                JSONObject values = new JSONObject(text);
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fetched.put(key, String.valueOf(values.get(key)));
                }
            } catch (IOException | JSONException e) {
                return false;
            }
        }
        active = fetched;
        return true;
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.get(key));
    }
}
