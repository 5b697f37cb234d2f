package garvidor.companyapp.training.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import garvidor.companyapp.training.Base_Partion.Fav_File.Model.Obj_FavFile;

/**
 * The app's local database: the bookmarked files. Open before use and close after.
 */
public class DbAdapter {
    private static final String DATABASE_NAME = "training.db";
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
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
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public long INSERT_FavFile(Obj_FavFile obj_favFile) {
        return db.insert("fav_files", null, obj_favFile.getValues());
    }
}
