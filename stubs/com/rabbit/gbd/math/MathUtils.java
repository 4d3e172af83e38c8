// Stand-in for the engine's math helpers (com.rabbit.gbd cannot be had).
package com.rabbit.gbd.math;

public class MathUtils {
    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }
}
