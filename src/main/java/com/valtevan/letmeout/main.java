/*
 * Android entry activity that creates the game renderer, hands it to the base application's
 * initialize, sets up the audio and font caches, and shows a bottom banner ad. All key and touch
 * input goes straight to the renderer, and the renderer's return value decides whether the event
 * counts as handled. Lifecycle callbacks are forwarded to the ad controller: before super on pause
 * and resume, and after super on start, stop and destroy.
 */
package com.valtevan.letmeout;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;

import unnamed.GameRenderer;

public class main extends CCAndroidApplication {

    public GameRenderer renderer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The renderer must exist before initialize receives it and before any input callback,
        // because those callbacks dereference it without a null check.
        renderer = new GameRenderer();

        initialize(this, this.renderer, 480, 800, 1, 2048);

        Gbd.audio.init(1, 6, 20);
        Gbd.fontCache.init(1 * 2000, 3, 70);

        FyAdControler.init(this, ((CCAndroidApplication)Gbd.app).getLayout());
        FyAdControler.showBannerBottom();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FyAdControler.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return renderer.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return renderer.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        FyAdControler.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        FyAdControler.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        FyAdControler.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        FyAdControler.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return renderer.onTouchEvent(event);
    }

}
