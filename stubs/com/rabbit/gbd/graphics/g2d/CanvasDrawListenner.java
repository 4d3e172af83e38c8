// Stand-in for the engine's draw callback type (com.rabbit.gbd cannot be had).
package com.rabbit.gbd.graphics.g2d;

public interface CanvasDrawListenner {
    void onDraw(int layer);
}
