// Stand-in for ExoPlayer's DRM session (used by unnamed.DrmSessionErrorEvent). It opens no
// session: a(...) only hands a session error to the listener.
package com.google.android.exoplayer2.drm;

public class DefaultDrmSession {

    public static void a(Exception error, DefaultDrmSessionEventListener listener) {
        listener.onDrmSessionManagerError(error);
    }
}
