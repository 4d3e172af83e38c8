// Stand-in for the ad SDK's second set-up call, made by unnamed.AdBridge after the banner call.
// It does nothing but record the activity of each init call in `inits`.
package com.facebook.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class mf {

    public static final List<Activity> inits = Collections.synchronizedList(new ArrayList<Activity>());

    public static void init(Activity activity) {
        inits.add(activity);
    }
}
