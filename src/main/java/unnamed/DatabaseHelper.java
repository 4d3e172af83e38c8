/*
 * Creates or rebuilds one table through the SQLiteOpenHelper callbacks: onCreate runs createSql,
 * and onUpgrade drops tableName and reruns onCreate.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
   public String createSql = null;
   public String tableName = null;
   public Context context = null;

   public DatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, dbName, factory, version);
      this.context = context;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // Both fields start null, so they must be set before the database is first opened, or
      // creation and upgrade do nothing.
      if (this.createSql != null) {
         db.execSQL(this.createSql);
      }

   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      if (this.tableName != null) {
         db.execSQL("drop table if exists " + this.tableName);
         this.onCreate(db);
      }

   }
}
