package unnamed;

/**
 * Process-wide counters and flags shared through static fields.
 */
public class SessionState {
	public static int pressCount;
	public static int launchMinute;
	public static int releaseCount;
	public static int tapCount;
	public static int dragCount;
	public static int flingCount;
	public static int stepCount;
	public static boolean paused;
	public static boolean active;
	/**
	 * dragCount, flingCount and active are left unchanged.
	 */
	public static void reset() {
		pressCount = 0;
		releaseCount = 0;
		tapCount = 0;
		stepCount = 0;
		paused = false;
	}
}
