// Stand-in for the engine's renderer callbacks (com.rabbit.gbd cannot be had): the game's
// GameRenderer implements it and CCAndroidApplication calls it.
package com.rabbit.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public interface CCUserRenderer {
    void onCreate();

    void onDestory();

    void onDrawFrame();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onPause();

    void onResume();

    void onSurfaceChanged(GL10 gl, int width, int height);

    boolean onTouchEvent(MotionEvent event);
}
