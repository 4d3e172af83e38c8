package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rabbit.gbd.Gbd;

/**
 * Opens this app's store page, where the player can rate it.
 */
public class AdUiHelper {

    /**
     * Runs on the activity's UI thread, as the call comes from the game's frame loop.
     */
    public static void showOnUiThread() {
        final Activity activity = (Activity) Gbd.app;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
    }
}
