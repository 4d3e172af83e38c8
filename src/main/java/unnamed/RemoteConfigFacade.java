/*
 * Guards access to RemoteConfig and EventTracker. Each getter first checks that the remote config
 * class exists and otherwise returns "" or false. init calls RemoteConfig.init only when
 * AppUtils.checkPackage accepts the app's own package and the Firebase app class is present.
 */
package unnamed;

import android.content.Context;

public class RemoteConfigFacade {

    /**
     * Returns "" when the remote config class is absent, which matches getString's failure value.
     */
    public static String getString(String key) {
        if (RemoteConfig.hasRemoteConfig()) {
            return RemoteConfig.getString(key);
        }
        return "";
    }

    public static void sendEvent(Context ctx, String event, String label) {
        EventTracker.sendEvent(ctx, event, label);
    }

    public static void init(Context ctx) {
        if (AppUtils.checkPackage(ctx, ctx.getPackageName())
                && RemoteConfig.hasFirebaseApp()) {
            RemoteConfig.init(ctx);
        }
    }

    public static boolean getBoolean(String key) {
        if (RemoteConfig.hasRemoteConfig()) {
            return RemoteConfig.getBoolean(key);
        }
        return false;
    }
}
