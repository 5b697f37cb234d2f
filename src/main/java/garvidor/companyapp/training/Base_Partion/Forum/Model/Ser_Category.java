package garvidor.companyapp.training.Base_Partion.Forum.Model;

import java.util.List;

/**
 * One page of categories; message explains an empty page.
 */
public class Ser_Category {
    private List<Obj_Category> data;
    private String message;
    private Meta meta;

    public List<Obj_Category> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        private int perPage;

        public int getPerPage() {
            return perPage;
        }
    }
}
