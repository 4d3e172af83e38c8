// Stand-in for the engine's debug switch (com.rabbit.gbd cannot be had).
package com.rabbit.gbd.utils;

public class CCDebug {
    public static boolean enabled;

    public static void SetDebugEn(boolean enable) {
        enabled = enable;
    }
}
