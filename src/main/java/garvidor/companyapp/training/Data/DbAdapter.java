/*
 * Wraps a SQLiteOpenHelper for training.db, which holds two tables: files and fav_files. Both are
 * created the first time the database is opened. open must be called before any query or write,
 * because db is null until then; close releases the helper. Rows in files are found, updated and
 * deleted by their token column, and inserts take their ContentValues from the model objects.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Fav_File.Model.Obj_FavFile;

/**
 * The app's local database: the files kept on this device and the bookmarked files. Open before use and close after.
 */
public class DbAdapter {
    private static final String DATABASE_NAME = "training.db";
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        // Schema version 1. onCreate runs only when the database file does not exist yet, so
        // columns added to these statements reach only databases created after the change.
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The keys in Obj_File's ContentValues must match these column names for
                // INSERT_Files to store a row.
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, status INTEGER, token TEXT,"
                        + " img TEXT, name_course TEXT, name_train TEXT, id_course TEXT, size TEXT, time TEXT, type INTEGER, id TEXT,"
                        + " sort INTEGER, id_train TEXT, user_id TEXT, img_train TEXT, course_img TEXT, description TEXT,"
                        + " is_free INTEGER, watermarkable INTEGER, key_number INTEGER)");
                db.execSQL("CREATE TABLE fav_files (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_user TEXT, title TEXT, content TEXT,"
                        + " id_file TEXT, time TEXT, final_time TEXT, token TEXT, name_file TEXT, type INTEGER, name_course TEXT,"
                        + " id_course TEXT, name_train TEXT, id_train TEXT, date TEXT, status INTEGER, train_img TEXT,"
                        + " course_img TEXT, file_img TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        // getWritableDatabase creates the file and runs onCreate on first use; on later calls the
        // helper hands back the database it has already opened.
        db = helper.getWritableDatabase();
    }

    public void close() {
        // Closes the database that open returned; db still refers to it, and calls on it before
        // the next open fail with IllegalStateException.
        helper.close();
    }

    /**
     * The row id of the kept file with this decrypted link, 0 when there is none.
     */
    public int getIdFileMediaByLink(String token) {
        // The token is bound as a query argument, and try-with-resources closes the cursor. If
        // several rows share the token, only the first row the query returns is used.
        try (Cursor cursor = db.rawQuery("SELECT _id FROM files WHERE token = ?", new String[]{token})) {
            // Returning 0 for "none" cannot be mistaken for a real row, because AUTOINCREMENT ids
            // start at 1.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert, for example when a value key
     * is not a column.
     */
    public long INSERT_Files(Obj_File obj_file) {
        return db.insert("files", null, obj_file.getValues());
    }

    public void UPDATE_FILE(String token, int watermarkable) {
        ContentValues values = new ContentValues();
        // Only the watermarkable column changes, on every row that has this token.
        values.put("watermarkable", watermarkable);
        db.update("files", values, "token = ?", new String[]{token});
    }

    public void DELETE_FILE(String token) {
        // Removes every row with this token; with no match, nothing happens.
        db.delete("files", "token = ?", new String[]{token});
    }

    public long INSERT_FavFile(Obj_FavFile obj_favFile) {
        return db.insert("fav_files", null, obj_favFile.getValues());
    }
}
