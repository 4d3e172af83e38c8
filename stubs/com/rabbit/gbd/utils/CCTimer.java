// Stand-in for the engine's frame timer (com.rabbit.gbd cannot be had): the seconds of the frame
// being run, set by CCAndroidApplication before each frame.
package com.rabbit.gbd.utils;

public class CCTimer {
    private static float deltaTime;

    public static float getDeltaTime() {
        return deltaTime;
    }

    public static void setDeltaTime(float seconds) {
        deltaTime = seconds;
    }
}
