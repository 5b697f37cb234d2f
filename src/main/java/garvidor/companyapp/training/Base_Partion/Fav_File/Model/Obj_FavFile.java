/*
 * Gathers the columns of one bookmark row in a ContentValues map. Each setter writes a single
 * column named as in the setter. getValues returns that same map, so it reflects every setter
 * called so far. Columns left unset are missing from the map, not null.
 */
package garvidor.companyapp.training.Base_Partion.Fav_File.Model;

import android.content.ContentValues;

/**
 * A bookmarked file: the user's title and text with the file's details, as a row of the bookmarks
 * table.
 */
public class Obj_FavFile {
    /**
     * The only state; fixed at construction.
     */
    private final ContentValues values = new ContentValues();

    public ContentValues getValues() {
        return values;
    }

    public void setId_user(String id_user) {
        // A repeated call overwrites the column's previous value.
        values.put("id_user", id_user);
    }

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setContent(String content) {
        values.put("content", content);
    }

    public void setId_file(String id_file) {
        values.put("id_file", id_file);
    }

    public void setTime(String time) {
        values.put("time", time);
    }

    public void setFinal_time(String final_time) {
        values.put("final_time", final_time);
    }

    public void setToken(String token) {
        values.put("token", token);
    }

    public void setName_file(String name_file) {
        values.put("name_file", name_file);
    }

    public void setType(int type) {
        values.put("type", type);
    }

    public void setName_course(String name_course) {
        values.put("name_course", name_course);
    }

    public void setId_course(String id_course) {
        values.put("id_course", id_course);
    }

    public void setName_train(String name_train) {
        values.put("name_train", name_train);
    }

    public void setId_train(String id_train) {
        values.put("id_train", id_train);
    }

    public void setDate(String date) {
        values.put("date", date);
    }

    public void setStatus(int status) {
        // status and type are stored as integers, the other columns as strings.
        values.put("status", status);
    }

    public void setTrain_img(String train_img) {
        values.put("train_img", train_img);
    }

    public void setCourse_img(String course_img) {
        values.put("course_img", course_img);
    }

    public void setFile_img(String file_img) {
        values.put("file_img", file_img);
    }
}
