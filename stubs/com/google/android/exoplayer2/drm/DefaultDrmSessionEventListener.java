// Stand-in for ExoPlayer's DRM session listener (used by unnamed.DrmMissingSchemeEvent and
// DrmSessionErrorEvent). Only the error callback.
package com.google.android.exoplayer2.drm;

public interface DefaultDrmSessionEventListener {
    void onDrmSessionManagerError(Exception error);
}
