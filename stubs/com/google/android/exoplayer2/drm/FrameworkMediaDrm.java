// Stand-in for ExoPlayer's ExoMediaDrm over the platform's MediaDrm (used by
// unnamed.DrmEventForwarder). It does no DRM: a(...) only passes a MediaDrm event on to the
// listener, unchanged, with this as its drm.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;

public class FrameworkMediaDrm implements ExoMediaDrm {

    public void a(ExoMediaDrm.OnEventListener listener, MediaDrm mediaDrm, byte[] sessionId, int event,
                  int extra, byte[] data) {
        listener.onEvent(this, sessionId, event, extra, data);
    }
}
