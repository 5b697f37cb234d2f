/*
 * Tests the bookmark dialog activity, which takes a file's details as intent extras. When both
 * title and text are filled, submit stores one fav_files row in training.db, sets the
 * "status_fav_file" preference and finishes. When either is empty, it stores nothing, shows a
 * toast and stays open. bookmarks() reads the database file directly, so the stored columns are
 * checked without going through the app's own database code.
 */
package garvidor.companyapp.training.Base_Partion.Fav_File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Backend;
import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class FavFileTest {

    private static Dialog_FavFile open() {
        // These extras are matched column by column in bookmarks().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dialog_FavFile.class)
                .putExtra("id_file", "file-1").putExtra("name_file", "جلسه اول").putExtra("type_file", 1)
                .putExtra("course_name", "اکسل").putExtra("time_file", "12:00");
        return Robolectric.buildActivity(Dialog_FavFile.class, intent).setup().get();
    }

    private static int bookmarks() {
        Context context = RuntimeEnvironment.getApplication();
        // A missing database file means nothing was saved; checking first avoids an open that
        // would fail, since flag 0 opens read-write without creating the file.
        if (!context.getDatabasePath("training.db").exists()) return 0;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("training.db").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT title, content, id_file, name_file, type, name_course, time, status FROM fav_files", null)) {
            // Only the first row is checked field by field; the count is returned so callers can
            // also catch extra rows.
            if (c.moveToFirst()) {
                assertEquals("نکته", c.getString(0));
                assertEquals("فرمول ها", c.getString(1));
                assertEquals("file-1", c.getString(2));
                assertEquals("جلسه اول", c.getString(3));
                assertEquals(1, c.getInt(4));
                assertEquals("اکسل", c.getString(5));
                assertEquals("12:00", c.getString(6));
                assertEquals(0, c.getInt(7));
            }
            return c.getCount();
        }
    }

    private static void submit(Dialog_FavFile dialog, String title, String content) {
        ((EditText) dialog.findViewById(R.id.edt_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.edt_content)).setText(content);
        // Idling after the click lets the save and finish complete before asserts.
        dialog.findViewById(R.id.tvsubmitComment).performClick();
        Backend.idle();
    }

    @Test
    public void bookmarkIsStoredWithTheFileExtrasAndTheDialogCloses() {
        Backend.signIn("token-ali");
        Dialog_FavFile dialog = open();
        submit(dialog, "نکته", "فرمول ها");
        assertEquals(1, bookmarks());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("training", Context.MODE_PRIVATE).getBoolean("status_fav_file", false));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anEmptyFieldStoresNothingAndKeepsTheDialogOpen() {
        Dialog_FavFile dialog = open();
        // Each field is left empty in turn; only the last toast is checked, and neither submit may
        // store a row or close the dialog.
        submit(dialog, "نکته", "");
        submit(dialog, "", "فرمول ها");
        assertEquals(0, bookmarks());
        assertEquals(" عنوان و متن خود را برای نشان کردن وارد نمایید", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        // The close button finishes the dialog without saving.
        dialog.findViewById(R.id.iv_close).performClick();
        Backend.idle();
        assertTrue(dialog.isFinishing());
    }
}
