// Stand-in for Firebase's app set-up (unnamed.RemoteConfig calls initializeApp).
// It connects to nothing: it counts the initializeApp calls in `initCount`, keeps the last
// context, and returns the one FirebaseApp instance.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static int initCount;
    public static Context context;
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context ctx) {
        initCount++;
        context = ctx;
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
