package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches the remote config and makes the fetched values active; RemoteConfig runs it on its own thread.
 */
public class RemoteConfigFetcher implements Runnable {

    @Override
    public void run() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }
}
