// Stand-in for the game engine com.rabbit.gbd, which cannot be had: a plain engine that lets the
// game run under Android (Robolectric here). It keeps the engine's modules as static fields, set
// up by CCAndroidApplication.initialize.
package com.rabbit.gbd;

import android.app.Activity;

import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.files.CCFiles;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.graphics.g2d.CCFontCache;

public class Gbd {
    public static Activity app;
    public static CCAudio audio;
    public static CCFontCache fontCache;
    public static CCCanvas canvas;
    public static CCGraphics graphics;
    public static CCFiles files;
}
