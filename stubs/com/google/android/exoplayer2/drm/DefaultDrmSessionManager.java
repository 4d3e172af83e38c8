// Stand-in for ExoPlayer's DRM session manager (used by unnamed.DrmMissingSchemeEvent). It manages
// no session: it has the missing-scheme error type, and a(...) hands that error to the listener.
package com.google.android.exoplayer2.drm;

public class DefaultDrmSessionManager {

    /** The content has no DRM data for the requested scheme. */
    public static class MissingSchemeDataException extends Exception {
    }

    public static void a(MissingSchemeDataException error, DefaultDrmSessionEventListener listener) {
        listener.onDrmSessionManagerError(error);
    }
}
