/*
 * Keeps the player's settings and per-level progress in static fields and persists them through
 * one shared DataFileStreams: settings go to con.per and each of six level groups to its own file
 * lev<group>.ver. Each load reads a file into the fields, or writes the current values out when
 * the file cannot be opened for reading. Every load and save disposes the shared store before
 * opening its own file, so only one file is open at a time, and each file must be read in exactly
 * the order it was written.
 */
package unnamed;

import com.rabbit.gbd.Gbd;

public class SaveManager {
   public static boolean musicEnabled;
   public static boolean soundEnabled;
   public static boolean rated;
   public static int lives;
   public static int hints;
   public static boolean hintsLocked;
   public static boolean[] flags;
   public static int[] packProgress;
   public static int[] stars;
   public static LevelProgress[] levels0;
   public static LevelProgress[] levels1;
   public static LevelProgress[] levels2;
   public static LevelProgress[] levels3;
   public static LevelProgress[] levels4;
   public static LevelProgress[] levels5;
   public static LevelProgress[][] allLevels;
   /**
    * Shared by every load and save; it is created on first use and disposed before each new file
    * is opened.
    */
   public static DataFileStreams store;

   static {
      // Defaults set when the class loads; initData sets the same values again and also sets hints
      // to 5.
      lives = 10;
      musicEnabled = true;
      soundEnabled = true;
      hintsLocked = true;
      // The lengths of flags, packProgress and stars fix the layout of con.per: with 4, 6 and 64
      // it holds 8 booleans and 72 ints in all.
      flags = new boolean[]{false, false, false, false};
      packProgress = new int[6];
      stars = new int[64];
      // Group array lengths come from GameFlow.groupSizes, which also fixes how many records each
      // level file holds.
      levels0 = new LevelProgress[GameFlow.groupSizes[0]];
      levels1 = new LevelProgress[GameFlow.groupSizes[1]];
      levels2 = new LevelProgress[GameFlow.groupSizes[2]];
      levels3 = new LevelProgress[GameFlow.groupSizes[3]];
      levels4 = new LevelProgress[GameFlow.groupSizes[4]];
      levels5 = new LevelProgress[GameFlow.groupSizes[5]];
      // The position in this array is the group number, so allLevels[2] is stored in lev2.ver.
      allLevels = new LevelProgress[][]{levels0, levels1, levels2, levels3, levels4, levels5};
   }

   public static void loadAllLevels() {
      for(int i = 0; i < allLevels.length; ++i) {
         loadLevels(i);
      }

   }

   public static void loadConfig() {
      try {
         // Disposing an existing store first keeps an earlier file from staying open; the first
         // call creates the store instead.
         if (store != null) {
            store.dispose();
         } else {
            store = new DataFileStreams();
         }

         // A false result means there is no readable settings file, so the current values, the
         // defaults at startup, are written to create one.
         if (store.openInputFile("con.per")) {
            lives = readInt();
            musicEnabled = readBoolean();
            soundEnabled = readBoolean();
            Gbd.audio.setMusicEnable(musicEnabled);
            Gbd.audio.setSoundEnable(soundEnabled);
            rated = readBoolean();
            SessionState.rateAsked = rated;
            hintsLocked = readBoolean();
            hints = readInt();
            // Only the upper bound of 9 is enforced on load, matching changeHints.
            if (hints > 9) {
               hints = 9;
            }

            int j;
            // These loops read in the same order saveConfig writes; a failed read yields false or
            // 0 and the loop goes on.
            for(j = 0; j < flags.length; ++j) {
               flags[j] = readBoolean();
            }

            for(j = 0; j < packProgress.length; ++j) {
               packProgress[j] = readInt();
            }

            for(j = 0; j < stars.length; ++j) {
               stars[j] = readInt();
            }
         } else {
            saveConfig();
         }

         store.dispose();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void startup() {
      // initData must run first: it creates the LevelProgress objects that loadAllLevels fills, and
      // loadConfig then overwrites its defaults.
      initData();
      loadConfig();
      loadAllLevels();
   }

   public static void saveConfig() {
      try {
         if (store != null) {
            store.dispose();
         } else {
            store = new DataFileStreams();
         }

         // This write order is the file layout loadConfig depends on; a new field must be added at
         // the same point in both.
         store.openOutputFile("con.per");
         writeInt(lives);
         writeBoolean(musicEnabled);
         writeBoolean(soundEnabled);
         writeBoolean(rated);
         writeBoolean(hintsLocked);
         writeInt(hints);

         int j;
         for(j = 0; j < flags.length; ++j) {
            writeBoolean(flags[j]);
         }

         for(j = 0; j < packProgress.length; ++j) {
            writeInt(packProgress[j]);
         }

         for(j = 0; j < stars.length; ++j) {
            writeInt(stars[j]);
         }

         store.getOutputStream().flush();
         store.dispose();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Out-of-range group or level indices are silently ignored. bestMoves of 0 means unset, so the
    * smallest nonzero move count wins and the stars follow it. Example: 0 becomes 120, then 90
    * replaces it, then 150 is ignored.
    */
   public static void updateLevel(int group, int index, int moves, int starCount) {
      if (group < allLevels.length) {
         if (index < allLevels[group].length) {
            LevelProgress level = allLevels[group][index];
            level.setSolved(true);
            if (level.bestMoves == 0 || level.bestMoves > moves) {
               level.setBestMoves(moves);
               level.setStars(starCount);
            }

            // The group is saved even when the move count did not improve, because the solved flag
            // may have just changed.
            saveLevels(group);
         }
      }
   }

   public static void initData() {
      SessionState.reset();
      lives = 10;
      musicEnabled = true;
      soundEnabled = true;
      rated = false;
      hintsLocked = true;
      hints = 5;

      int i;
      for(i = 0; i < flags.length; ++i) {
         flags[i] = false;
      }

      for(i = 0; i < packProgress.length; ++i) {
         packProgress[i] = 0;
      }

      // Each group gets new LevelProgress objects, which loadLevels later fills; before this runs
      // the arrays hold only null.
      for(i = 0; i < levels0.length; ++i) {
         levels0[i] = new LevelProgress();
         levels0[i].init();
      }

      for(i = 0; i < levels1.length; ++i) {
         levels1[i] = new LevelProgress();
         levels1[i].init();
      }

      for(i = 0; i < levels2.length; ++i) {
         levels2[i] = new LevelProgress();
         levels2[i].init();
      }

      for(i = 0; i < levels3.length; ++i) {
         levels3[i] = new LevelProgress();
         levels3[i].init();
      }

      for(i = 0; i < levels4.length; ++i) {
         levels4[i] = new LevelProgress();
         levels4[i].init();
      }

      for(i = 0; i < levels5.length; ++i) {
         levels5[i] = new LevelProgress();
         levels5[i].init();
      }

   }

   public static void writeBoolean(boolean b) {
      try {
         // Errors are printed and dropped, so a failed write leaves a shorter file whose missing
         // values later load as false or 0.
         store.getOutputStream().writeBoolean(b);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static boolean readBoolean() {
      try {
         // A failed or short read prints the error and returns false, so a truncated file loads as
         // zeros instead of stopping the load.
         return store.getInputStream().readBoolean();
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   public static int readInt() {
      try {
         // Returns 0 on failure, the same value updateLevel treats as no best move yet.
         return store.getInputStream().readInt();
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

   public static void loadLevels(int group) {
      try {
         if (store != null) {
            store.dispose();
         } else {
            store = new DataFileStreams();
         }

         if (store.openInputFile("lev" + group + ".ver")) {
            LevelProgress[] levels = allLevels[group];
            // The record count comes from the array, not the file: each level takes one boolean
            // and two ints, so a group of 20 levels reads 20 booleans and 40 ints.
            int count = levels.length;

            for(int i = 0; i < count; ++i) {
               LevelProgress level = levels[i];
               level.setSolved(readBoolean());
               level.setBestMoves(readInt());
               level.setStars(readInt());
            }
         } else {
            // A missing file is created from the current objects, which at startup hold the
            // defaults from initData.
            saveLevels(group);
         }

         store.dispose();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void writeInt(int i) {
      try {
         store.getOutputStream().writeInt(i);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void saveLevels(int group) {
      try {
         if (store != null) {
            store.dispose();
         } else {
            store = new DataFileStreams();
         }

         store.openOutputFile("lev" + group + ".ver");
         LevelProgress[] levels = allLevels[group];
         int count = levels.length;

         for(int i = 0; i < count; ++i) {
            LevelProgress level = levels[i];
            // The order solved, bestMoves, stars must match the reads in loadLevels.
            writeBoolean(level.solved);
            writeInt(level.bestMoves);
            writeInt(level.stars);
         }

         store.getOutputStream().flush();
         store.dispose();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * A negative gradient lowers hints unless they are locked or already 0. Zero or positive
    * raises them up to 9. The lock only blocks lowering.
    */
   public static void changeHints(int gradient) {
      if (gradient < 0) {
         if (hints > 0 && !hintsLocked) {
            --hints;
            // Each change is saved at once, and nothing is saved when the count stays the same.
            saveConfig();
         }
      } else if (hints < 9) {
         ++hints;
         saveConfig();
      }

   }
}
