/*
 * Interface with two callbacks, one for an ad that fails to load and one for an ad that is shown.
 */
package unnamed;

public interface AdCallback {

    void adLoadFailed();

    void onAdShown();

}
