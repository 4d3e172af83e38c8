/*
 * Wraps one SQLite connection: open builds a DatabaseHelper for the named file and version and
 * keeps its writable database, query runs raw SQL on it, and close releases both. All three catch
 * and print exceptions, so a failure shows up only as a null database or a null cursor.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbAccess {
   public Context context = null;
   public DatabaseHelper dbHelper = null;
   public SQLiteDatabase db = null;

   public DbAccess(Context context) {
      this.context = context;
   }

   public Cursor query(String sql, String[] selectionArgs) {
      Cursor cursor = null;

      try {
         if (this.db != null && this.db.isOpen()) {
            cursor = this.db.rawQuery(sql, selectionArgs);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Null when the database is not open or the query threw, so callers must check before
      // reading.
      return cursor;
   }

   public synchronized void close() {
      try {
         if (this.db != null && this.db.isOpen()) {
            this.db.close();
         }
         this.db = null;

         if (this.dbHelper != null) {
            this.dbHelper.close();
         }
         this.dbHelper = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void open(String name, int version) {
      try {
         this.dbHelper = new DatabaseHelper(this.context, name, null, version);
         this.db = this.dbHelper.getWritableDatabase();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
