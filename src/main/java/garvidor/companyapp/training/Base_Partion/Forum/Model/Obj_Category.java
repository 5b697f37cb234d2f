/*
 * A forum category with its id and name, nested sub-categories of the same type, and an access
 * block holding a status and a message.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import java.util.List;

/**
 * A forum category, with its sub-categories and whether the user may enter its forums.
 */
public class Obj_Category {
    private String uuid;
    private String name;
    /**
     * Each sub-category can hold its own subs, so the tree can nest to any depth.
     */
    private List<Obj_Category> subs;
    private Access access_to_forums;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public List<Obj_Category> getSubs() {
        return subs;
    }

    public Access getAccess_to_forums() {
        return access_to_forums;
    }

    public static class Access {
        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
