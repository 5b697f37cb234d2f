package garvidor.companyapp.training.Base_Partion.Splash.Model;

/**
 * A feature switch: which feature (type) and whether it is on (status 1) or off (status 0).
 */
public class Obj_Configs {
    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
