// Stand-in for Firebase Analytics (used by unnamed.EventTracker).
// It sends nothing: logEvent records each event's name in `eventNames` and a copy of its
// parameters in `eventParams` (same index), for a test to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    public static final List<String> eventNames = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bundle> eventParams = Collections.synchronizedList(new ArrayList<Bundle>());
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (FirebaseAnalytics.class) {
            eventNames.add(name);
            eventParams.add(params == null ? new Bundle() : new Bundle(params));
        }
    }
}
