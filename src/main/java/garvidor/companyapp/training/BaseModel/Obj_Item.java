package garvidor.companyapp.training.BaseModel;

/**
 * An item of a home section, shown by its title.
 */
public class Obj_Item {
    private String title;

    public String getTitle() {
        return title;
    }
}
