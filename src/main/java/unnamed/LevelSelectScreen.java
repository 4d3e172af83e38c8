package unnamed;

/**
 * Pages through the current pack one level at a time; the arrows are GameScene's own buttons.
 */
public class LevelSelectScreen {
    public int page;

    public void enter() {
        page = SessionState.currentLevel;
    }

    /**
     * Draws nothing of its own.
     */
    public void update(float delta) {
    }

    /**
     * Posts event 23 for the level before (back) or after this one and returns true, or returns
     * false at either end of the pack's 300 levels.
     */
    public boolean tryPage(boolean back) {
        int level = back ? page - 1 : page + 1;
        if (level < 0 || level > 299) {
            return false;
        }
        GameFlow.events.addSimple(0, 23, level);
        return true;
    }
}
