/*
 * Thin wrapper over Firebase Remote Config. init sets up the default Firebase app and, if the
 * remote config class is present, starts RemoteConfigFetcher on a new thread. The getters read
 * from the FirebaseRemoteConfig singleton and turn any exception into a default value.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfig {
    
    public static boolean hasFirebaseApp() {
        return AppUtils.hasClass("com.google.firebase.FirebaseApp");
    }
    
    public static boolean hasRemoteConfig() {
        return AppUtils.hasClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
    }

    public static void init(Context ctx) {
        // The app is initialized before the fetch starts because FirebaseRemoteConfig.getInstance
        // relies on the default Firebase app.
        FirebaseApp.initializeApp(ctx);
        if (RemoteConfig.hasRemoteConfig()) {
            RemoteConfig.startFetch();
        }
    }
    
    public static void startFetch() {
        // Each call starts a separate thread, so the fetch does not block the caller.
        new Thread(new RemoteConfigFetcher()).start();
    }

    /**
     * Any failure gives an empty string here and false in getBoolean.
     */
    public static String getString(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getString(key);
        } catch (Exception e) {
            
        }
        return "";
    }

    public static boolean getBoolean(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }
}
