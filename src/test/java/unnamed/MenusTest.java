/*
 * Plays through the main menu, the pack menu and a pack's level list on a started game, with taps
 * at screen points. It also checks that saved sound and level results survive a restart. The
 * Player.atMainMenu call at a test's start brings up the menu. A second call plays as a restart
 * that reloads what SaveManager saved. drawnAt tests for a sprite drawn at an exact id and
 * position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Main menu, pack menu, level list and saved progress, played through the started game. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    static Player atPackMenu() {
        Player player = Player.atMainMenu();
        // The point (240, 378) on the main menu leads to the pack menu.
        player.tap(240, 378);
        return player;
    }

    static boolean drawnAt(int spriteId, float x, float y) {
        for (CCCanvas.Drawn drawn : Gbd.canvas.getShownSprites()) {
            // Positions are compared with ==, so an expected point must match to the pixel.
            if (drawn.id == spriteId && drawn.x == x && drawn.y == y) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playFadesToThePackMenu() {
        atPackMenu();
        assertSame(GameRenderer.game.packMenu, Player.scene());
        assertEquals(1, GameRenderer.game.packMenu.state);
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        Player player = Player.atMainMenu();
        player.tap(240, 516);
        Intent intent = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is chosen by the activity's own package name.
        assertEquals("market://details?id=com.valtevan.letmeout", intent.getDataString());
    }

    @Test
    public void backOnTheMainMenuEndsTheApp() {
        Player player = Player.atMainMenu();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        player.back();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void eachPackShowsHowManyOfItsFirst300LevelsAreSolved() {
        Player player = Player.atMainMenu();
        // updateLevel takes pack, level, moves and stars. Levels 0 and 299 of pack 1 count toward
        // its total of 2, while level 300 falls outside the first 300 and does not.
        SaveManager.updateLevel(1, 0, 12, 3);
        SaveManager.updateLevel(1, 299, 20, 1);
        SaveManager.updateLevel(1, 300, 20, 1);
        player.tap(240, 378);
        assertEquals(2, GameRenderer.game.packMenu.levelCounts[1]);
        assertEquals(0, GameRenderer.game.packMenu.levelCounts[0]);
        // Pack 2's count "002" ends at x 328, its "300" starts at x 376.
        assertTrue(drawnAt(102, 328, 136) && drawnAt(100, 304, 136) && drawnAt(103, 376, 136));
        // All six sprite ids 111 to 116 must be on screen.
        for (int pack = 111; pack <= 116; pack++) {
            assertTrue(player.shows(pack));
        }
    }

    @Test
    public void packMenuBackKeyAndButtonReturnToTheMainMenu() {
        Player player = atPackMenu();
        player.back();
        assertSame(GameRenderer.game.mainMenuScene, Player.scene());
        assertEquals(1, GameRenderer.game.mainMenuScene.state);

        player.tap(240, 378);
        assertSame(GameRenderer.game.packMenu, Player.scene());
        // (426, 695) is the back button here; the level list test below reuses the same point.
        player.tap(426, 695);
        assertSame(GameRenderer.game.mainMenuScene, Player.scene());
    }

    @Test
    public void soundSwitchAndLevelResultsSurviveARestart() {
        Player.atMainMenu();
        Gbd.audio.setSoundEnable(false);
        SaveManager.soundEnabled = false;
        SaveManager.saveConfig();
        // Pack 2, level 5 is saved as solved in 17 moves with 3 stars. Its neighbour, level 4,
        // must still read as unsolved after the restart.
        SaveManager.updateLevel(2, 5, 17, 3);

        Player.atMainMenu();
        assertFalse(Gbd.audio.getSoundEnable());
        LevelProgress level = SaveManager.allLevels[2][5];
        assertTrue(level.solved);
        assertEquals(17, level.bestMoves);
        assertEquals(3, level.stars);
        assertFalse(SaveManager.allLevels[2][4].solved);
    }

    @Test
    public void shortSaveReadsAsDefaultsAndMissingLevelFilesAreWritten() throws Exception {
        Player player = new Player();
        File files = player.activity.getFilesDir();
        // The config file holds only one int (7), so every later field must fall back to its
        // default instead of failing the load.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(files, "con.per")))) {
            out.writeInt(7);
        }
        player.play(6);
        assertEquals(7, SaveManager.lives);
        assertFalse(SaveManager.soundEnabled);
        assertEquals(0, SaveManager.hints);
        // A level file missing at start is written at 9 bytes for each of 600 levels, with level 0
        // unsolved.
        assertEquals(600 * 9, new File(files, "lev0.ver").length());
        assertFalse(SaveManager.allLevels[0][0].solved);
    }

    /** The level list of pack 1, through its button on the pack menu. */
    static Player atLevelList() {
        Player player = atPackMenu();
        // (128, 230) on the pack menu opens pack 1's list, which is tracked in packProgress[0].
        // The button at (352, 420) opens the list with currentPack 3.
        player.tap(128, 230);
        return player;
    }

    @Test
    public void packButtonOpensThatPacksLevelList() {
        Player player = atPackMenu();
        player.tap(352, 420);
        assertSame(GameRenderer.game.levelSelectScene, Player.scene());
        assertEquals(3, SessionState.currentPack);
        assertEquals(1, GameRenderer.game.levelSelectScene.state);
    }

    @Test
    public void levelRowsShowNumberThumbnailAndOnceSolvedBestAndStars() {
        Player player = Player.atMainMenu();
        SaveManager.updateLevel(0, 0, 7, 2);
        player.tap(240, 378);
        player.tap(128, 230);
        // Row 1 (y 78): number 1, its board, best 7 and two of three stars; row 2 unsolved.
        assertTrue(drawnAt(147, 238, 123) && drawnAt(6, 28, 78) && drawnAt(123, 196, 109));
        assertTrue(drawnAt(140, 202, 138) && drawnAt(120, 304, 118) && drawnAt(120, 344, 118)
                && drawnAt(119, 384, 118));
        assertTrue(drawnAt(143, 202, 228) && !drawnAt(119, 304, 208));
        String board = (String) GameFlow.levelBoards.get(0);
        // The two digit characters found three places before the first 'X' give the car's column
        // and row. These place its thumbnail sprite in cells 11 px apart, starting from (34, 84).
        int red = board.indexOf('X') - 3;
        assertTrue(drawnAt(7, 34 + 11 * (board.charAt(red) - '0'), 84 + 11 * (board.charAt(red + 1) - '0')));
        // The pack's star total.
        assertEquals(2, GameRenderer.game.levelSelectScene.currentChapterStars);
        assertTrue(drawnAt(102, 106, 692));
    }

    @Test
    public void draggingScrollsTheListAndItSpringsBackFromPastTheTop() {
        Player player = atLevelList();
        ScrollController list = GameRenderer.game.levelSelectScene.levelScroller;
        // A 400 px upward drag and the fling after it must carry the list past -400.
        player.drag(240, 600, 240, 200);
        player.play(2);
        assertTrue(list.getPosY() < -400);
        // Three downward drags bring the list back to its top. The fourth pull is then held at
        // overshootY, and after the release it springs back to exactly 0.
        player.drag(240, 100, 240, 650);
        player.drag(240, 100, 240, 650);
        player.drag(240, 100, 240, 650);
        player.touch(android.view.MotionEvent.ACTION_DOWN, 240, 100);
        player.touch(android.view.MotionEvent.ACTION_MOVE, 240, 400);
        assertEquals(list.overshootY, list.getPosY());
        player.touch(android.view.MotionEvent.ACTION_UP, 240, 400);
        player.play(3);
        assertEquals(0, list.getPosY());
    }

    @Test
    public void tappedRowBlinksIsSavedAsLastPlayedAndOpensTheGameOnIt() {
        Player player = atLevelList();
        // The lower part of the second row (y 168 to 258).
        player.touch(android.view.MotionEvent.ACTION_DOWN, 238, 245);
        player.touch(android.view.MotionEvent.ACTION_UP, 238, 245);
        // State 2 after the tap, with sprite 144 shown, then hidden 0.1 later, is the row's blink.
        assertEquals(2, GameRenderer.game.levelSelectScene.state);
        assertTrue(player.shows(144));
        player.play(0.1);
        assertFalse(player.shows(144));
        player.play(1.5);
        assertSame(GameRenderer.game.gameScene, Player.scene());
        // The second row is level 1, counted from 0. It is also saved as the pack's last played
        // level.
        assertEquals(1, SessionState.currentLevel);
        assertEquals(1, SaveManager.packProgress[0]);
        assertEquals(new PuzzleBoard(((String) GameFlow.levelBoards.get(1)).toCharArray()),
                GameRenderer.game.gameScene.level.board);
    }

    @Test
    public void listOpensScrolledNearTheLastPlayedLevelAndKeepsItsLastRowsFilled() {
        Player player = atPackMenu();
        SaveManager.packProgress[0] = 120;
        player.tap(128, 230);
        // Rows are 90 px apart. With level 120 last played, the list opens scrolled by 119 rows,
        // one row short of level 120's row.
        assertEquals(-119 * 90, GameRenderer.game.levelSelectScene.levelScroller.getPosY());
        player.back();
        SaveManager.packProgress[0] = 299;
        player.tap(128, 230);
        // Level 299 would need 298 rows, but the list stops at 293.5 rows so its last rows still
        // fill the screen.
        assertEquals(-293 * 90 - 45, GameRenderer.game.levelSelectScene.levelScroller.getPosY());
    }

    @Test
    public void levelListBackKeyAndButtonReturnToThePackMenu() {
        Player player = atLevelList();
        player.back();
        assertSame(GameRenderer.game.packMenu, Player.scene());
        player.tap(128, 230);
        assertSame(GameRenderer.game.levelSelectScene, Player.scene());
        player.tap(426, 695);
        assertSame(GameRenderer.game.packMenu, Player.scene());
    }

    @Test
    public void aTapThatHitsNoRowLeavesTheListAnswering() {
        Player player = atLevelList();
        player.tap(60, 760);
        // The list must stay in state 1 after the missed tap and still answer its back button.
        assertEquals(1, GameRenderer.game.levelSelectScene.state);
        player.tap(426, 695);
        assertSame(GameRenderer.game.packMenu, Player.scene());
    }
}
