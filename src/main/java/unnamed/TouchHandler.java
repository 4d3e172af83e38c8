/*
 * A handler returns true to keep receiving the touches that follow.
 */
package unnamed;

public interface TouchHandler {
    boolean handleTouch(final TouchEvent p0);
}
