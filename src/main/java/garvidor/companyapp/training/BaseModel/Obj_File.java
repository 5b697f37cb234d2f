/*
 * Collects the columns of one stored-file row in a ContentValues map, in the shape a SQLite insert
 * or update takes. Each setter writes one named column. getValues hands out the map itself, so
 * setters called later still change what the caller holds. Columns never set are absent from the
 * map rather than stored as null.
 */
package garvidor.companyapp.training.BaseModel;

import android.content.ContentValues;

/**
 * A file kept on this device (queued or downloaded), as a row of the files table; token is its
 * decrypted link.
 */
public class Obj_File {
    /**
     * Created once per object and never replaced; it is the only state.
     */
    private final ContentValues values = new ContentValues();

    public ContentValues getValues() {
        return values;
    }

    public void setName(String name) {
        // Calling a setter again replaces the column's earlier value.
        values.put("name", name);
    }

    public void setStatus(int status) {
        values.put("status", status);
    }

    public void setToken(String token) {
        values.put("token", token);
    }

    public void setImg(String img) {
        values.put("img", img);
    }

    public void setName_course(String name_course) {
        values.put("name_course", name_course);
    }

    public void setName_train(String name_train) {
        values.put("name_train", name_train);
    }

    public void setId_course(String id_course) {
        values.put("id_course", id_course);
    }

    public void setSize(String size) {
        values.put("size", size);
    }

    public void setTime(String time) {
        values.put("time", time);
    }

    public void setType(int type) {
        values.put("type", type);
    }

    public void setId(String id) {
        values.put("id", id);
    }

    public void setSort(int sort) {
        values.put("sort", sort);
    }

    public void setId_train(String id_train) {
        values.put("id_train", id_train);
    }

    public void setUser_id(String user_id) {
        values.put("user_id", user_id);
    }

    public void setImg_train(String img_train) {
        values.put("img_train", img_train);
    }

    public void setCourse_img(String course_img) {
        values.put("course_img", course_img);
    }

    public void setDescription(String description) {
        values.put("description", description);
    }

    public void setIs_free(int is_free) {
        values.put("is_free", is_free);
    }

    public void setWatermarkable(int watermarkable) {
        values.put("watermarkable", watermarkable);
    }

    /**
     * The column is key_number, not the Java name keyNumber.
     */
    public void setKeyNumber(int keyNumber) {
        values.put("key_number", keyNumber);
    }
}
