// Stand-in for the ad service the game calls (banner, interstitial, activity lifecycle).
// It shows no ad and never calls back: it only records, in public static fields a test can read,
// each call made to it, by method name in the order made, and the activity and layout given to init.
package com.adControler;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FyAdControler {

    /** The calls made, by method name: "init", "showBannerBottom", "start", "onPause", ... */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** The activity and layout of the last init. */
    public static Activity activity;
    public static RelativeLayout layout;

    public static void init(Activity act, RelativeLayout bannerLayout) {
        activity = act;
        layout = bannerLayout;
        calls.add("init");
    }

    public static void showBannerBottom() {
        calls.add("showBannerBottom");
    }

    public static void start() {
        calls.add("start");
    }

    public static void showInterstitialAd() {
        calls.add("showInterstitialAd");
    }

    public static void onPause() {
        calls.add("onPause");
    }

    public static void onResume() {
        calls.add("onResume");
    }

    public static void onStart() {
        calls.add("onStart");
    }

    public static void onStop() {
        calls.add("onStop");
    }

    public static void onDestroy() {
        calls.add("onDestroy");
    }
}
