/*
 * Plays real levels through the started game, using Player's taps and drags at screen points
 * computed from board cells. open() picks the pack and level in SessionState and switches to scene
 * 4; the helpers then read the live PuzzleController to pick legal slides, turn move labels into
 * destination cells and replay an A* solution. The tests check drag limits, undo and redo,
 * restart, hint locking and charging, result scoring and saving, the result panel's buttons, the
 * level arrows and the settings menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adControler.FyAdControler;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a level of the level database in the started game, as a player would. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    Player player;

    /**
     * Read from GameRenderer on every call rather than cached.
     */
    PuzzleController level() {
        return GameRenderer.game.gameScene.level;
    }

    /** Opens level `index` of pack `pack`, past the first solve, so no hint starts by itself. */
    void open(int pack, int index) {
        player = Player.atMainMenu();
        SaveManager.hintsLocked = false;
        SessionState.currentPack = pack;
        SessionState.currentLevel = index;
        // Scene 4 is the one whose gameScene holds the level; one second of frames lets it load
        // before any input.
        GameRenderer.game.switchScene(4);
        player.play(1);
    }

    /**
     * Cells are 72 px apart on a six-column board, with column 0 centred at x 60 and row 0 at y
     * 202; for example cell 14 (row 2, column 2) maps to (204, 346).
     */
    static float x(int cell) {
        return 60 + 72 * (cell % 6);
    }

    static float y(int cell) {
        return 202 + 72 * (cell / 6);
    }

    Car car(char name) {
        for (Car car : level().board.getCars()) {
            if (car.getName() == name) {
                return car;
            }
        }
        throw new AssertionError("no car " + name);
    }

    /** Drags the car's head cell to cell `to`; the red car's exit is a drag to column 4. */
    void drag(char name, int to) {
        int from = car(name).getPosition();
        // A destination off the red car's row can only be the solver's exit step, so it becomes
        // cell 16, which is row 2, column 4.
        if (to / 6 != from / 6 && from / 6 == 2 && name == 'X') {
            to = 16;
        }
        player.drag(x(from), y(from), x(to), y(to));
    }

    /** A car's slide the board allows now, the red car's aside. */
    Move slide() {
        // Takes the first legal action in getActions order that is not the red car's.
        for (Object action : level().board.getActions()) {
            Move move = (Move) action;
            if (nameOf(move) != 'X') {
                return move;
            }
        }
        throw new AssertionError("no slide");
    }

    /**
     * Labels read car name, direction letter, then one distance digit, as in "AD2".
     */
    static char nameOf(Move move) {
        return move.toString().charAt(0);
    }

    /**
     * Steps on a six-wide board: up -6, down +6, left -1, and any other letter +1 (right).
     */
    static int unit(char direction) {
        return direction == 'U' ? -6 : direction == 'D' ? 6 : direction == 'L' ? -1 : 1;
    }

    int destination(Move move) {
        String label = move.toString();
        // Example: "AD2" with A at 9 gives 9 + 6 * 2 = 21.
        return car(label.charAt(0)).getPosition() + unit(label.charAt(1)) * (label.charAt(2) - '0');
    }

    /** Plays the solver's own solution from where the cars stand. */
    void solve() {
        // The solver gets a sorted copy, so the live board's car array keeps its order.
        Car[] cars = level().board.getCars().clone();
        java.util.Arrays.sort(cars);
        SearchResult result = new AStarSearch(new BlockingCarCounter()).search(new PuzzleBoard(cars, false));
        for (Object step : result.solutionPath) {
            drag(nameOf((Move) step), destination((Move) step));
        }
        // Four seconds let the last slide finish and the result panel appear.
        player.play(4);
    }

    @Test
    public void dragMovesACarWithinItsFreeCellsAndCountsTheMove() {
        open(0, 0);
        // The farthest distance in the same car and direction is how far a long drag should be
        // able to go.
        String label = slide().toString();
        char name = label.charAt(0), direction = label.charAt(1);
        int farthest = 0;
        for (Object action : level().board.getActions()) {
            String other = action.toString();
            if (other.charAt(0) == name && other.charAt(1) == direction) {
                farthest = Math.max(farthest, other.charAt(2) - '0');
            }
        }
        int from = car(name).getPosition();
        int unit = unit(direction);
        // Dragged five cells that way, it stops at the last free one.
        float distance = 5 * 72;
        // Only the car's axis moves: a unit of ±1 shifts x, a unit of ±6 shifts y by ±1 step of
        // distance.
        player.drag(x(from), y(from), x(from) + (Math.abs(unit) == 1 ? unit * distance : 0),
                y(from) + (Math.abs(unit) == 6 ? unit / 6 * distance : 0));
        assertEquals(from + farthest * unit, car(name).getPosition());
        assertTrue(java.util.Arrays.equals(new OccupancyGrid(level().board.getCars()).occupied, level().grid.occupied));
        assertEquals(1, level().getMoveCount());
        // The move counter draws the digit sprite for 1.
        assertTrue(player.shows(GameScene.SMALL_DIGIT_IDS[1]));
    }

    @Test
    public void undoSlidesTheLastMoveBackAndANewMoveDropsTheRedo() {
        open(0, 0);
        // Button 1 is in state 3 before any move and again once every move is undone.
        assertEquals(3, GameRenderer.game.gameScene.buttons[1].state);
        Move first = slide();
        char name = nameOf(first);
        int start = car(name).getPosition();
        drag(name, destination(first));
        Move second = slide();
        drag(nameOf(second), destination(second));
        assertEquals(2, level().getMoveCount());

        // Two taps at the undo point take back both moves.
        player.tap(183, 685);
        player.tap(183, 685);
        assertEquals(0, level().getMoveCount());
        assertEquals(start, car(name).getPosition());
        assertEquals(3, GameRenderer.game.gameScene.buttons[1].state);

        // Both slide() calls see the same board and return the same move; one entry left in
        // history shows the undone moves were dropped.
        drag(nameOf(slide()), destination(slide()));
        assertEquals(1, level().getMoveCount());
        assertEquals(1, level().history.size);
    }

    @Test
    public void restartLoadsTheLevelAsItBegan() {
        open(1, 3);
        String start = level().board.toString();
        drag(nameOf(slide()), destination(slide()));
        assertNotEquals(start, level().board.toString());
        // The restart tap restores the starting board and move count and leaves the scene in state
        // 2, the state followHint loops in while the level is unsolved.
        player.tap(63, 683);
        assertEquals(start, level().board.toString());
        assertEquals(0, level().getMoveCount());
        assertEquals(2, GameRenderer.game.gameScene.state);
    }

    /** Follows the hint's marked steps until the red car is out. */
    void followHint() throws InterruptedException {
        // The hint search runs on its own thread; joining it first makes sure hintMarker is set
        // before frames run.
        level().hintThread.join();
        player.play(0.5);
        while (GameRenderer.game.gameScene.state == 2) {
            CarSprite hinted = level().hintMarker.sprite;
            for (CarSprite sprite : level().sprites) {
                // Every sprite that carries a vehicle, except the hinted one, must be locked.
                assertEquals(sprite.vehicle != null && sprite != hinted, sprite.locked);
            }
            assertTrue(player.shows(12));
            drag(hinted.vehicle.getName(), level().hintMarker.boardIndex);
            player.play(0.2);
        }
    }

    @Test
    public void hintLocksAllButTheHintedCarLeadsOutAndIsChargedOnce() throws Exception {
        open(2, 10);
        SaveManager.hints = 5;
        // The tap at (301, 685) starts a hint; the level is solved (state 4) with exactly one hint
        // taken from 5.
        player.tap(301, 685);
        followHint();
        assertEquals(4, GameRenderer.game.gameScene.state);
        assertEquals(4, SaveManager.hints);
        assertTrue(FyAdControler.calls.contains("showInterstitialAd"));
    }

    @Test
    public void hintEndsWhenUndoneToBeforeItsStartAndIsCharged() throws Exception {
        open(2, 10);
        // One move before the hint leaves room to undo past the point where the hint began.
        drag(nameOf(slide()), destination(slide()));
        player.tap(301, 685);
        level().hintThread.join();
        player.play(0.2);
        drag(level().hintMarker.sprite.vehicle.getName(), level().hintMarker.boardIndex);
        // The first undo only steps back within the hint, which keeps replaying; the second goes
        // before its start and ends it, yet the count still ends at 4, and all locks are lifted.
        player.tap(183, 685);
        assertTrue(level().isReplaying());
        player.tap(183, 685);
        assertFalse(level().isReplaying());
        assertEquals(4, SaveManager.hints);
        for (CarSprite sprite : level().sprites) {
            assertFalse(sprite.locked);
        }
    }

    @Test
    public void hintAtNoneLeftIsDisabled() {
        open(0, 1);
        SaveManager.hints = 0;
        // With no hints, button 2 shows state 3 and tapping it starts no search thread.
        player.play(0.1);
        assertEquals(3, GameRenderer.game.gameScene.buttons[2].state);
        player.tap(301, 685);
        assertEquals(null, level().hintThread);
    }

    @Test
    public void freshInstallStartsTheFirstHintByItselfForFree() throws Exception {
        // Without open(), hintsLocked is not cleared, so level 0 starts a hint by itself; it costs
        // nothing (count stays 5) and leaves hintsLocked false.
        player = Player.atMainMenu();
        SessionState.currentPack = 0;
        SessionState.currentLevel = 0;
        GameRenderer.game.switchScene(4);
        followHint();
        assertEquals(4, GameRenderer.game.gameScene.state);
        assertEquals(5, SaveManager.hints);
        assertFalse(SaveManager.hintsLocked);
    }

    @Test
    public void solvedLevelShowsMovesRecordAndStarsAndSavesThem() {
        open(3, 7);
        SaveManager.hints = 5;
        int par = SessionState.par;
        // Sprite 143 is drawn while playing and gone after solving; 181 appears with the new
        // record.
        assertTrue(player.shows(143));
        // The A* solution takes par moves, so it earns three stars and, as a first solve at par
        // without a hint, raises hints from 5 to 6.
        solve();
        assertFalse(player.shows(143));
        ResultScreen result = GameRenderer.game.gameScene.resultPanel;
        assertEquals(4, GameRenderer.game.gameScene.state);
        assertEquals(par, result.score);
        assertTrue(result.newRecord && player.shows(181));
        assertEquals(3, result.starCount);
        assertEquals(6, SaveManager.hints);
        LevelProgress saved = SaveManager.allLevels[3][7];
        assertTrue(saved.solved);
        assertEquals(par, saved.bestMoves);
        assertEquals(3, saved.stars);
        assertTrue(FyAdControler.calls.contains("showInterstitialAd"));
    }

    @Test
    public void resultPanelNextRestartAndLevels() {
        open(0, 298);
        solve();
        // The tap at (382, 544) goes from level 298 to 299, and (240, 544) replays 299; 299 is the
        // pack's last level, so the next tap leaves for the level list with currentLevel 300.
        player.tap(382, 544);
        assertEquals(299, SessionState.currentLevel);
        assertEquals(0, level().getMoveCount());
        assertEquals(2, GameRenderer.game.gameScene.state);

        solve();
        player.tap(240, 544);
        assertEquals(299, SessionState.currentLevel);
        assertEquals(2, GameRenderer.game.gameScene.state);

        solve();
        player.tap(382, 544);
        assertSame(GameRenderer.game.levelSelectScene, Player.scene());
        assertEquals(300, SessionState.currentLevel);
    }

    @Test
    public void resultPanelLevelsReturnsToTheListAtTheNextLevel() {
        open(4, 20);
        solve();
        player.tap(98, 544);
        assertSame(GameRenderer.game.levelSelectScene, Player.scene());
        // The Levels tap at (98, 544) saves pack 4's progress as 21, the level after the one
        // solved.
        assertEquals(21, SaveManager.packProgress[4]);
    }

    @Test
    public void arrowsLoadTheNeighbouringLevelsNotPastThePacksEnds() {
        open(5, 0);
        player.tap(40, 110);
        assertEquals(0, SessionState.currentLevel);
        player.tap(438, 110);
        assertEquals(1, SessionState.currentLevel);
        // Packs sit 600 entries apart in levelBoards and each car takes four characters, so entry
        // 3001's length / 4 is the car count of pack 5, level 1.
        assertEquals(((String) GameFlow.levelBoards.get(5 * 600 + 1)).length() / 4, level().board.getCars().length);
        player.tap(40, 110);
        assertEquals(0, SessionState.currentLevel);

        open(5, 299);
        // The right arrow at level 299 stays put, as the left arrow does at level 0.
        player.tap(438, 110);
        assertEquals(299, SessionState.currentLevel);
    }

    @Test
    public void settingsResumeLevelsAndTheSavedSoundSwitch() {
        open(0, 5);
        // Settings opens state 3, and the tap at (240, 354) resumes to state 2; Back then switches
        // between the two states.
        player.tap(420, 683);
        GameScene game = GameRenderer.game.gameScene;
        assertEquals(3, game.state);
        player.tap(240, 354);
        assertEquals(2, game.state);

        player.back();
        assertEquals(3, game.state);
        player.back();
        assertEquals(2, game.state);

        player.back();
        // The sound switch turns off both the audio and its saved flag and shows frame set 13 on
        // menu entry 2; (240, 452) then leaves for level selection.
        player.tap(390, 536);
        assertFalse(Gbd.audio.getSoundEnable());
        assertFalse(SaveManager.soundEnabled);
        assertEquals(13, game.menuPanel.entries[2].frameSet);
        player.tap(240, 452);
        assertSame(GameRenderer.game.levelSelectScene, Player.scene());
    }
}
