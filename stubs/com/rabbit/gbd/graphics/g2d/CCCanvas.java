// Stand-in for the engine's 2D canvas (com.rabbit.gbd cannot be had; no renderer is rebuilt).
// Sprites written during a frame, each centred on its point, become what the screen shows when
// the frame ends; the view paints them over the visible background layers, lower depths first.
// Sprite id N is the image assets/<folder>/N.png of the loaded ACT ("image/sprite.act" names the
// folder "image/sprite/"), decoded on first use. Fades are timed by frame time and call the
// completion listener when they end.
package com.rabbit.gbd.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCCanvas {

    /** One sprite as written: id, centre, depth, alpha, scale and angle in degrees. */
    public static class Drawn {
        public final int id, depth;
        public final float x, y, alpha, scaleX, scaleY, angle;

        Drawn(int id, float x, float y, int depth, float alpha, float scaleX, float scaleY, float angle) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.depth = depth;
            this.alpha = alpha;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.angle = angle;
        }
    }

    private final Map<Integer, CCSprite> sprites = new HashMap<>();
    private String spriteFolder = "image/sprite/";
    private List<Drawn> drawing = new ArrayList<>();
    private List<Drawn> shown = new ArrayList<>();
    private final Map<Integer, Bitmap> layers = new HashMap<>();
    private final Map<Integer, Boolean> layerVisible = new HashMap<>();
    private int layerWidth, layerHeight;
    private OnActionCompleted completionListener;
    private CCActionType action;
    private float actionTime, actionDuration;

    public void writeSprite(int id, float x, float y, int depth) {
        drawing.add(new Drawn(id, x, y, depth, 1f, 1f, 1f, 0f));
    }

    public void writeSprite(int id, float x, float y, int depth, float red, float green, float blue,
                            float alpha, float scaleX, float scaleY, float angle, boolean flipX, boolean flipY) {
        drawing.add(new Drawn(id, x, y, depth, alpha, flipX ? -scaleX : scaleX, flipY ? -scaleY : scaleY, angle));
    }

    /** The sprites of the last finished frame, in the order written. */
    public List<Drawn> getShownSprites() {
        return Collections.unmodifiableList(shown);
    }

    /** Ends the frame being drawn: it becomes the shown one, and a running fade advances. */
    public void endFrame(float seconds) {
        shown = drawing;
        drawing = new ArrayList<>();
        if (action != null) {
            actionTime += seconds;
            if (actionTime >= actionDuration) {
                CCActionType finished = action;
                action = null;
                if (completionListener != null) {
                    if (finished == CCActionType.FadeInFromBlack) {
                        completionListener.fadeInCompleted();
                    } else {
                        completionListener.fadeOutCompleted();
                    }
                }
            }
        }
    }

    public void startAction(CCActionType type, int layer, float seconds) {
        action = type;
        actionTime = 0f;
        actionDuration = seconds;
    }

    public void setCompletionListener(OnActionCompleted listener) {
        completionListener = listener;
    }

    public CCSprite getSprite(int id) {
        CCSprite sprite = sprites.get(id);
        if (sprite == null) {
            Bitmap bitmap = null;
            try (InputStream in = Gbd.app.getAssets().open(spriteFolder + id + ".png")) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            sprite = new CCSprite(bitmap);
            sprites.put(id, sprite);
        }
        return sprite;
    }

    /** Whether the rectangle left..right, top..bottom meets sprite id's box centred on (x, y). */
    public boolean collideRectonSprite(int left, int top, int right, int bottom, int id, int x, int y) {
        CCSprite sprite = getSprite(id);
        float halfWidth = sprite.getWidth() / 2, halfHeight = sprite.getHeight() / 2;
        return left <= x + halfWidth && right >= x - halfWidth && top <= y + halfHeight && bottom >= y - halfHeight;
    }

    /** The same test for the rectangle x - left .. x + right, y - top .. y + bottom. */
    public boolean collideRectonSprite(int x, int y, int left, int top, int right, int bottom, int id, int spriteX, int spriteY) {
        return collideRectonSprite(x - left, y - top, x + right, y + bottom, id, spriteX, spriteY);
    }

    public void loadACTBegin(String path) {
        spriteFolder = path.substring(0, path.lastIndexOf('.')) + "/";
        sprites.clear();
    }

    /** Sprites are decoded on first use, so a part needs no work of its own. */
    public void initACT(int part) {
    }

    public void loadACTEnd() {
    }

    /** Sets up the background layers, width by height pixels each. */
    public void loadText(int width, int height, int a, int b, int c, int d, CCPicture.Format format) {
        layerWidth = width;
        layerHeight = height;
        layers.clear();
    }

    /** Copies picture into the layer at (x, y); the caller may dispose the picture at once. */
    public void updateTexture(int layer, CCPicture picture, int x, int y) {
        Bitmap target = layers.get(layer);
        if (target == null) {
            target = Bitmap.createBitmap(layerWidth, layerHeight, Bitmap.Config.ARGB_8888);
            layers.put(layer, target);
        }
        new Canvas(target).drawBitmap(picture.bitmap, x, y, null);
    }

    public void setTextVisible(int layer, boolean visible) {
        layerVisible.put(layer, visible);
    }

    /** Paints the shown frame: visible layers, then sprites by depth, then the fade. */
    public void paint(Canvas canvas) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (Map.Entry<Integer, Bitmap> layer : layers.entrySet()) {
            if (Boolean.TRUE.equals(layerVisible.get(layer.getKey()))) {
                canvas.drawBitmap(layer.getValue(), 0, 0, paint);
            }
        }
        List<Drawn> ordered = new ArrayList<>(shown);
        ordered.sort((a, b) -> a.depth - b.depth);
        for (Drawn drawn : ordered) {
            Bitmap bitmap = getSprite(drawn.id).bitmap;
            if (bitmap == null) {
                continue;
            }
            canvas.save();
            canvas.translate(drawn.x, drawn.y);
            canvas.rotate(drawn.angle);
            canvas.scale(drawn.scaleX, drawn.scaleY);
            paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, drawn.alpha))));
            canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
            canvas.restore();
        }
        if (action != null) {
            float progress = Math.min(1f, actionTime / actionDuration);
            float dark = action == CCActionType.FadeOutToBlack ? progress : 1f - progress;
            canvas.drawARGB((int) (255 * dark), 0, 0, 0);
        }
    }
}
