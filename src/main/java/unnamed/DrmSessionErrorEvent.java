/*
 * Wraps a DRM session error so EventDispatcher can deliver it: sendTo casts each listener to
 * DefaultDrmSessionEventListener and hands it, with the stored exception, to DefaultDrmSession.a.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

public final class DrmSessionErrorEvent implements EventDispatcher.Event {
    private final Exception exception;

    public DrmSessionErrorEvent(Exception exc) {
        this.exception = exc;
    }

    @Override
    public final void sendTo(Object obj) {
        DefaultDrmSession.a(this.exception, (DefaultDrmSessionEventListener) obj);
    }
}
