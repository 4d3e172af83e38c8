package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;

import com.rabbit.gbd.utils.Array;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontDataLoader {
   public Context context = null;
   public DbAccess dbAccess = null;
   public DbAccess db = null;
   public String packageName = "";
   public String dir = "";

   public FontDataLoader(Context context) {
      this.context = context;
      this.dbAccess = new DbAccess(context);
      this.db = new DbAccess(context);
      this.packageName = context.getPackageName();
      this.dir = context.getDatabasePath("fonty.db").getParent() + "/";
   }

   // The level database is bundled as the asset "font/fonty.fnt" and copied into the databases folder.
   public final void copyAssetDb(String filename) {
      try {
         AssetManager assets = this.context.getAssets();
         InputStream is = assets.open("font/fonty.fnt");
         String path = this.dir + filename;
         File f = new File(this.dir);
         File file = new File(path);
         if (!f.exists()) {
            f.mkdirs();
         }

         if (!file.exists()) {
            file.createNewFile();
         } else {
            file.delete();

            try {
               Thread.sleep(2L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            file.createNewFile();
         }

         OutputStream os = new FileOutputStream(file);
         byte[] buffer = new byte[1024];

         int len;
         // read returns -1 at end of stream, which ends the copy.
         while((len = is.read(buffer)) > 0) {
            os.write(buffer, 0, len);
         }

         os.flush();
         os.close();
         is.close();
      } catch (IOException e) {
         e.printStackTrace();
         // A partial copy would pass the existence check, so it is removed to be copied again.
         new File(this.dir + filename).delete();
      }

   }

   public final boolean fontDbExists() {
      File file = new File(this.dir + "fonty.db");
      return file.exists();
   }

   /**
    * Copies the asset only on first run, so later edits to the asset do not reach an existing
    * install.
    */
   public void ensureFontDb() {
      if (!this.fontDbExists()) {
         this.copyAssetDb("fonty.db");
      }

   }

   public void loadLevelBoards(Array ary, int rank) {
      try {
         this.dbAccess.open("fonty.db", 1);
         // Column 3 of each row, the board, in ascending level order, is appended for the given rank.
         Cursor cs = this.dbAccess.query("SELECT * FROM levels where rank =?order by level asc", new String[]{Integer.toString(rank)});
         if (cs != null) {
            while(cs.moveToNext()) {
               ary.add(cs.getString(3));
            }
            cs.close();
         }

         this.dbAccess.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void loadLevelPars(Array ary, int rank) {
      try {
         this.dbAccess.open("fonty.db", 1);
         // Same query as loadLevelBoards but takes the par in column 2.
         Cursor cs = this.dbAccess.query("SELECT * FROM levels where rank =?order by level asc", new String[]{Integer.toString(rank)});
         if (cs != null) {
            while(cs.moveToNext()) {
               ary.add(cs.getInt(2));
            }
            cs.close();
         }

         this.dbAccess.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Converts a group and an in-group index into a flat index by summing the sizes of earlier
    * groups. Example: with 20 levels per group, cardinal 2 and index 3 give 43. This also sets
    * SessionState.par as a side effect.
    */
   public char[] getCharsAt(int cardinal, int index) {
      int start = 0;

      for(int count = 0; count < cardinal; ++count) {
         start += GameFlow.groupSizes[count];
      }

      int position = start + index;
      char[] chars = ((String)GameFlow.levelBoards.get(position)).toCharArray();
      SessionState.par = (Integer)GameFlow.levelPars.get(position);
      return chars;
   }

   public void loadAllBoards(Array ary) {
      // Groups are appended in order 0..n, so the flat layout matches the offsets getCharsAt
      // computes.
      for(int i = 0; i < GameFlow.groupSizes.length; ++i) {
         this.loadLevelBoards(ary, i);
      }

   }

   public void loadAllPars(Array ary) {
      for(int i = 0; i < GameFlow.groupSizes.length; ++i) {
         this.loadLevelPars(ary, i);
      }

   }
}
