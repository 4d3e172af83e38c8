// Stand-in for the ad SDK entry points that unnamed.AdBridge passes its calls to.
// It shows no ad and never calls the AdCallback back. It records each call in `calls`, written as
// the method name with its plain arguments: "a(true)" for the banner call (its activity, layout
// and callback are kept in the fields below), "a(name, false)" for the ad request, "e()", "p()",
// "j()", "k()", "l()", "h()", "i()" for the others.
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdCallback;

public class h {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** The arguments of the last banner call. */
    public static Activity activity;
    public static RelativeLayout layout;
    public static AdCallback callback;

    public static void a(Activity act, RelativeLayout bannerLayout, boolean flag, AdCallback adCallback) {
        activity = act;
        layout = bannerLayout;
        callback = adCallback;
        calls.add("a(" + flag + ")");
    }

    public static void a(String name, boolean flag) {
        calls.add("a(" + name + ", " + flag + ")");
    }

    public static void e() {
        calls.add("e()");
    }

    public static void p() {
        calls.add("p()");
    }

    public static void j() {
        calls.add("j()");
    }

    public static void k() {
        calls.add("k()");
    }

    public static void l() {
        calls.add("l()");
    }

    public static void h() {
        calls.add("h()");
    }

    public static void i() {
        calls.add("i()");
    }
}
