// Stand-in for the engine's host activity (com.rabbit.gbd cannot be had; no GL renderer is
// rebuilt). initialize sets the engine modules up, shows a layout holding a view that paints the
// last frame, and runs the renderer's frames on the main looper about 30 times a second. The view
// takes no touches, so they reach the activity's onTouchEvent.
package com.rabbit.gbd.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.files.CCFiles;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.graphics.g2d.CCFontCache;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCTimer;

public class CCAndroidApplication extends Activity {
    public static final long FRAME_MILLIS = 33;

    private RelativeLayout layout;
    private CCUserRenderer renderer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            CCTimer.setDeltaTime((now - lastFrame) / 1000f);
            lastFrame = now;
            renderer.onDrawFrame();
            Gbd.canvas.endFrame(CCTimer.getDeltaTime());
            layout.getChildAt(0).invalidate();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** Paints the frame, scaled from the app's size to the view's. */
    private static class ScreenView extends View {
        private final int appWidth, appHeight;

        ScreenView(Context context, int appWidth, int appHeight) {
            super(context);
            this.appWidth = appWidth;
            this.appHeight = appHeight;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawARGB(255, 0, 0, 0);
            if (getWidth() > 0 && getHeight() > 0) {
                canvas.scale(getWidth() / (float) appWidth, getHeight() / (float) appHeight);
            }
            Gbd.canvas.paint(canvas);
        }
    }

    public void initialize(Activity activity, CCUserRenderer renderer, int width, int height, int a, int b) {
        this.renderer = renderer;
        View view = new ScreenView(activity, width, height);
        layout = new RelativeLayout(activity);
        layout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        Gbd.app = activity;
        Gbd.audio = new CCAudio();
        Gbd.fontCache = new CCFontCache();
        Gbd.canvas = new CCCanvas();
        Gbd.graphics = new CCGraphics(width, height, view);
        Gbd.files = new CCFiles();
        activity.setContentView(layout);
        renderer.onCreate();
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (renderer != null) {
            renderer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (renderer != null) {
            renderer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        super.onDestroy();
    }
}
