// Stand-in for an engine sprite (com.rabbit.gbd cannot be had): a decoded image and its size.
package com.rabbit.gbd.graphics.g2d;

import android.graphics.Bitmap;

public class CCSprite {
    public final Bitmap bitmap;

    public CCSprite(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public float getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
