/*
 * Checks the level database as the started game's loader reads it. It holds 3600 boards and pars,
 * six ranks of 600, indexed rank * 600 + level, the same order as a query sorted by rank then
 * level.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rabbit.gbd.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level database as the started game loads it. */
@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {
    @Test
    public void loaderHoldsEveryBoardAndParRankByRankInLevelOrder() {
        Player player = Player.atMainMenu();
        FontDataLoader loader = new FontDataLoader(player.activity);
        Array boards = new Array(3600), pars = new Array(3600);
        loader.loadAllBoards(boards);
        loader.loadAllPars(pars);
        assertEquals(3600, boards.size);
        assertEquals(3600, pars.size);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(loader.dir + "fonty.db", null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = db.rawQuery("select board, moves from levels order by rank, level", null)) {
            for (int i = 0; rows.moveToNext(); i++) {
                assertEquals(rows.getString(0), boards.get(i));
                assertEquals(rows.getInt(1), pars.get(i));
            }
        }
        db.close();
        // Rank 2, level 17 is index 1217. getCharsAt must return that board and also set
        // SessionState.par to that level's par.
        assertEquals(boards.get(2 * 600 + 17), new String(loader.getCharsAt(2, 17)));
        assertEquals(pars.get(2 * 600 + 17), SessionState.par);
    }

    @Test
    public void firstAndLastParOfEachRankIsTheSolversPathLength() {
        FontDataLoader loader = new FontDataLoader(Player.atMainMenu().activity);
        int previous = 0;
        // Twelve boards are checked, the first and last level of each of the six ranks. The par
        // that getCharsAt sets must equal the length of the A* solution found with
        // BlockingCarCounter. The pars must also never drop from one checked board to the next.
        for (int rank = 0; rank < 6; rank++) {
            for (int level : new int[] {0, 599}) {
                PuzzleBoard board = new PuzzleBoard(loader.getCharsAt(rank, level));
                int par = SessionState.par;
                assertEquals(par, new AStarSearch(new BlockingCarCounter()).search(board).solutionPath.size());
                assertEquals(true, par >= previous);
                previous = par;
            }
        }
    }
}
