/*
 * Callback interface for cross-promotion events: the promo closing, the promo opening, and an
 * integer status code.
 */
package unnamed;

public interface PromoListener {
    void onPromoClosed();
	void onPromoOpened();
    void onPromoStatus(int code);
}
