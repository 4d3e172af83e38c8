package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs game events to analytics.
 */
public class EventTracker {

    /**
     * Logs the event with its label under the "label" parameter.
     */
    public static void sendEvent(Context ctx, String event, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        FirebaseAnalytics.getInstance(ctx).logEvent(event, bundle);
    }
}
