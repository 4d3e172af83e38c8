/*
 * Interface with a single callback, invoked when an ad has been closed.
 */
package unnamed;

public interface AdClosedCallback {

    void onAdClosed();
}
