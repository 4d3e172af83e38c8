// Stand-in for ExoPlayer's DRM interface (used by unnamed.DrmEventForwarder).
// Only the event listener type; no DRM operations.
package com.google.android.exoplayer2.drm;

public interface ExoMediaDrm {

    /** Receives the events of a DRM. */
    interface OnEventListener {
        void onEvent(ExoMediaDrm drm, byte[] sessionId, int event, int extra, byte[] data);
    }
}
