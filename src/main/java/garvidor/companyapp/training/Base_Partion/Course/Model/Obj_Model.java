package garvidor.companyapp.training.Base_Partion.Course.Model;

/**
 * A course or a training, by its id, title and picture.
 */
public class Obj_Model {
    private String uuid;
    private String title;
    private String image_path;

    public String get_uuid() {
        return uuid;
    }

    public String get_title() {
        return title;
    }

    public String get_image_path() {
        return image_path;
    }
}
