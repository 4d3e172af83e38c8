/*
 * Buffers MotionEvents in a ring of TouchEvents and later hands them to handlers. While enabled,
 * onTouchEvent queues each event, and drainQueue replays the queue in order. dispatchEvent offers
 * each event to handlers in turn until one accepts, and that handler alone then gets events until
 * it returns false. The constructor leaves enabled false, so init must run before anything is
 * queued.
 */
package unnamed;

import android.view.MotionEvent;

import com.rabbit.gbd.utils.Array;

public class TouchManager {
    public boolean enabled;
    public Array listeners;
    /**
     * Set to the handler that last returned true. While it is non-null, it gets every event and
     * the list is skipped.
     */
    public TouchHandler activeListener;
    // Ring buffer of queued touch events, filled by enqueueEvent and consumed by drainQueue
    public TouchEvent[] events;
    public int readIndex;
    public int writeIndex;

    public TouchManager() {
        this.enabled = false;
        this.listeners = new Array(20);
        // The forty slots are made once and refilled in place, so at most 39 events can wait at
        // once.
        this.events = new TouchEvent[40];
        for (int i = 0; i < 40; ++i) {
            this.events[i] = new TouchEvent();
        }
    }

    public final void addListener(final TouchHandler listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(final TouchHandler listener) {
        this.listeners.removeValue(listener, true);
    }

    public final void init() {
        this.enabled = true;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.activeListener = null;
        this.clearListeners();
    }

    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (this.enabled) {
            this.enqueueEvent(motionEvent);
        }
        // Returns true even while disabled, so the event counts as consumed whether or not it was
        // queued.
        return true;
    }

    public final void clearListeners() {
        this.listeners.clear();
    }

    public final int getListenerCount() {
        return this.listeners.size;
    }

    public final void drainQueue() {
        while (true) {
            if (this.readIndex == writeIndex) {
                return;
            }
            this.dispatchEvent(events[this.readIndex]);
            this.readIndex++;
            if (this.readIndex < 40) {
                continue;
            }
            this.readIndex = 0;
        }
    }

    public final void enqueueEvent(final MotionEvent motionEvent) {
        // A full queue drops the new event rather than overwriting ones not yet read.
        if ((this.writeIndex + 1) % 40 == this.readIndex) {
            return;
        }
        // Only the first pointer's coordinates are read, and the stored id is always 0.
        this.events[this.writeIndex].set(0, motionEvent.getAction(), motionEvent.getX(), motionEvent.getY());
        this.writeIndex++;
        if (this.writeIndex < 40) {
            return;
        }
        this.writeIndex = 0;
    }

    public final void dispatchEvent(final TouchEvent touchEvent) {
        if (activeListener == null) {
            for (int size = this.listeners.size, i = 0; i < size; ++i) {
                final TouchHandler listener = (TouchHandler) this.listeners.get(i);
                if (listener.handleTouch(touchEvent)) {
                    this.activeListener = listener;
                    return;
                }
            }
        } else if (!this.activeListener.handleTouch(touchEvent)) {
            this.activeListener = null;
        }
    }
}
