// Stand-in for the engine's picture (com.rabbit.gbd cannot be had): an image asset decoded into a
// Bitmap.
package com.rabbit.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.files.CCFiles;

import java.io.IOException;
import java.io.InputStream;

public class CCPicture {
    public enum Format {
        RGB888
    }

    public Bitmap bitmap;

    public CCPicture(CCFiles.CCFileHandle handle) {
        try (InputStream in = Gbd.app.getAssets().open(handle.path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException("missing picture " + handle.path, e);
        }
    }

    public void dispose() {
        bitmap = null;
    }
}
