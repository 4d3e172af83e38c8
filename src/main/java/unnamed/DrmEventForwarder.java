package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

/**
 * Helper class to forward events to a {@link ExoMediaDrm.OnEventListener} using the underlying {@link FrameworkMediaDrm}
 * (which is the origin of the events).
 */
public final class DrmEventForwarder implements MediaDrm.OnEventListener {

  private final FrameworkMediaDrm framework;
  private final ExoMediaDrm.OnEventListener listener;

  /**
   * Both references are kept for the forwarder's lifetime; neither is checked for null.
   */
  public DrmEventForwarder(FrameworkMediaDrm framework, ExoMediaDrm.OnEventListener listener) {
    this.framework = framework;
    this.listener = listener;
  }

  @Override
  public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
    // Every event's session id, code, extra value and payload are passed on unchanged, together
    // with the stored listener.
    framework.a(listener, mediaDrm, sessionId, event, extra, data);
  }
}
