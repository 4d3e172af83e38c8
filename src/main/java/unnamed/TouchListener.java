package unnamed;

/**
 * Callbacks from ScrollController. onRelease fires only when the drag did not move.
 */
public interface TouchListener {
	// fired when a tap is completed
	public void onRelease(float x, float y);
	// fired when the screen is touched
	public void onPress(float x, float y);
}
