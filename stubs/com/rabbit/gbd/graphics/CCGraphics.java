// Stand-in for the engine's screen metrics (com.rabbit.gbd cannot be had): the game's fixed app
// size, and view pixels converted to it.
package com.rabbit.gbd.graphics;

import android.view.View;

public class CCGraphics {
    private final int appWidth, appHeight;
    private final View view;

    public CCGraphics(int appWidth, int appHeight, View view) {
        this.appWidth = appWidth;
        this.appHeight = appHeight;
        this.view = view;
    }

    public int getAppWidth() {
        return appWidth;
    }

    public int getAppHeight() {
        return appHeight;
    }

    /** Unchanged while the view has no size yet. */
    public float convertToScreenX(float x) {
        return view.getWidth() == 0 ? x : x * appWidth / view.getWidth();
    }

    public float convertToScreenY(float y) {
        return view.getHeight() == 0 ? y : y * appHeight / view.getHeight();
    }
}
