/*
 * Checks the play rules against live game objects. It covers a PuzzleController's move history,
 * its undo queue and the sync between board and grid; ResultScreen's stars, records and hint
 * reward against par and pack; and GameFlow's unlock flags as solved levels add up. Every test
 * first starts the game to the main menu, then sets SessionState and SaveManager fields directly
 * before calling the code under test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a level's play rests on: move history and undo, result stars, records and unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
    /**
     * Runs before every test, so the static game state read below comes from a started game; the
     * returned Player is not kept.
     */
    @Before
    public void start() {
        Player.atMainMenu();
    }

    /**
     * Each frame advances the animation by 1/30 s, so 30 frames are one simulated second of
     * sliding.
     */
    static void frames(PuzzleController controller, int count) {
        for (int i = 0; i < count; i++) {
            controller.update(1 / 30f);
        }
    }

    @Test
    public void movesAreRecordedByDirectionAndDistanceAndUndoneInReverseOnceEachCarStops() {
        PuzzleController controller = new PuzzleController();
        controller.load(SolverRulesTest.BLOCKED.toCharArray());
        // The first two sprites are the ones the recordMove calls below name 'O' and 'A'.
        CarSprite truck = controller.sprites[0], car = controller.sprites[1];
        truck.slideTo(true, 3);
        controller.recordMove('O', 0, 3);
        frames(controller, 1);
        car.slideTo(false, 21);
        controller.recordMove('A', 9, 21);
        frames(controller, 10);
        HistoryEntry last = (HistoryEntry) controller.history.get(1);
        // A went from cell 9 to cell 21 on a six-wide board, which is (21 - 9) / 6 = 2 rows down,
        // stored as name A, direction D, code 2.
        assertEquals("AD2", "" + last.name + last.dir + last.code);

        // The move count drops at once, but the backward slides are queued: one is still waiting
        // after a frame, and none after 30 more.
        controller.undoMove();
        controller.undoMove();
        assertEquals(0, controller.getMoveCount());
        frames(controller, 1);
        assertEquals(1, controller.moveQueue.size);
        frames(controller, 30);
        assertEquals(0, controller.moveQueue.size);
        // Once the queue drains, the board equals a freshly parsed BLOCKED and the grid matches
        // one rebuilt from the cars.
        assertEquals(SolverRulesTest.board(SolverRulesTest.BLOCKED), controller.board);
        assertArrayEquals(new OccupancyGrid(controller.board.getCars()).occupied, controller.grid.occupied);

        // After the two undos, the new move replaces the history rather than adding to it; O
        // moving from 0 to 2 is recorded as R.
        controller.recordMove('O', 0, 2);
        frames(controller, 1);
        assertEquals(1, controller.history.size);
        assertEquals('R', ((HistoryEntry) controller.history.get(0)).dir);
    }

    @Test
    public void starsFollowThePacksParFactorsAndTheBestResultIsKept() {
        // With par 20 in pack 0, 21 moves earn three stars, 28 still earn two and 29 only one.
        SessionState.par = 20;
        SessionState.currentPack = 0;
        SessionState.currentLevel = 9;
        ResultScreen result = new ResultScreen();
        result.applyScore(false, 28);
        assertEquals(2, result.starCount);
        assertFalse(result.newRecord);
        result.applyScore(false, 29);
        assertEquals(1, result.starCount);
        result.applyScore(false, 21);
        assertEquals(3, result.starCount);
        // The saved progress keeps the best result: 21 moves and three stars, which the later 25
        // does not overwrite.
        LevelProgress level = SaveManager.allLevels[0][9];
        assertEquals(21, level.bestMoves);
        assertEquals(3, level.stars);
        result.applyScore(false, 25);
        assertEquals(21, level.bestMoves);

        // Same par in pack 5: 24 moves give two stars and 25 only one, so this pack's two-star
        // bound is lower than pack 0's.
        SessionState.currentPack = 5;
        result.applyScore(false, 24);
        assertEquals(2, result.starCount);
        result.applyScore(false, 25);
        assertEquals(1, result.starCount);
    }

    @Test
    public void aHintIsEarnedOnlyByAFirstSolveAtParWithoutAHint() {
        SessionState.par = 12;
        SessionState.currentPack = 2;
        SessionState.currentLevel = 0;
        int hints = SaveManager.hints;
        ResultScreen result = new ResultScreen();
        // A par solve with the first argument true is a new record but adds no hint.
        result.applyScore(true, 12);
        assertTrue(result.newRecord);
        assertEquals(hints, SaveManager.hints);
        SessionState.currentLevel = 1;
        // Level 1 solved at par with false earns one hint; beating it later with 11 is a record
        // but earns nothing more, since it is not the first solve.
        result.applyScore(false, 12);
        assertEquals(hints + 1, SaveManager.hints);
        result.applyScore(false, 11);
        assertTrue(result.newRecord);
        assertEquals(hints + 1, SaveManager.hints);
    }

    @Test
    public void unlockFlagsFollowTheSolvedCount() {
        // Marks 598 levels solved, 300 per row: row 0 indices 0 to 299 and row 1 indices 0 to 297.
        for (int i = 0; i < 598; i++) {
            SaveManager.allLevels[i / 300][i % 300].solved = true;
        }
        GameFlow.checkUnlocks();
        assertTrue(SaveManager.flags[0]);
        assertFalse(SaveManager.flags[1]);
        // One more solved level brings the count to 599, which sets flags[1] but not flags[2].
        SaveManager.allLevels[5][599].solved = true;
        GameFlow.checkUnlocks();
        assertTrue(SaveManager.flags[1]);
        assertFalse(SaveManager.flags[2]);
        // The flag survives reloading the config, so checkUnlocks saved it.
        SaveManager.loadConfig();
        assertTrue(SaveManager.flags[1]);
    }
}
