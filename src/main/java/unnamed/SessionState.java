/*
 * Holds session values as static fields shared by all code with no instance; reset zeroes
 * launchHour, releaseCount, currentPack and hintsLeft and unpauses.
 */
package unnamed;

public class SessionState {
	public static int launchHour;
	public static int launchMinute;
	public static int releaseCount;
	public static int currentPack;
	public static int currentLevel;
	public static int par;
	public static int hintsLeft;
	public static boolean paused;
	public static boolean rateAsked;
	/**
	 * currentLevel, par and rateAsked are left unchanged.
	 */
	public static void reset() {
		launchHour = 0;
		releaseCount = 0;
		currentPack = 0;
		hintsLeft = 0;
		paused = false;
	}
}
