package unnamed;

/**
 * Return true to keep receiving events; false releases the capture.
 */
public interface TouchListener2 {
    boolean handleTouch(final TouchEvent p0);
}
