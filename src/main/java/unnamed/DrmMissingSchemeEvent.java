/*
 * Carries one missing-scheme-data exception through ExoPlayer's EventDispatcher. When the event is
 * dispatched, sendTo casts each listener to DefaultDrmSessionEventListener and passes it, with the
 * exception, to DefaultDrmSessionManager.a.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.util.EventDispatcher;

public final class DrmMissingSchemeEvent implements EventDispatcher.Event {
    private final DefaultDrmSessionManager.MissingSchemeDataException exception;

    public DrmMissingSchemeEvent(DefaultDrmSessionManager.MissingSchemeDataException missingSchemeDataException) {
        this.exception = missingSchemeDataException;
    }

    @Override
    public final void sendTo(Object obj) {
        // The cast throws ClassCastException if the dispatcher holds a listener of any other type.
        DefaultDrmSessionManager.a(this.exception, (DefaultDrmSessionEventListener) obj);
    }
}
