// Stand-in for ExoPlayer's event dispatcher (used by unnamed.DrmMissingSchemeEvent and
// DrmSessionErrorEvent). Only the event type: an event is sent to one listener at a time; there is
// no dispatching here.
package com.google.android.exoplayer2.util;

public class EventDispatcher {

    /** An event to send to a listener. */
    public interface Event {
        void sendTo(Object listener);
    }
}
