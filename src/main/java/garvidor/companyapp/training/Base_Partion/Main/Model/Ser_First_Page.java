package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;

/**
 * The home data: where files and the chat are served, and the feature switches.
 */
public class Ser_First_Page {
    private String file_url;
    private String chat_url;
    private List<Obj_Configs> configs;

    public String getFile_url() {
        return file_url;
    }

    public String getChat_url() {
        return chat_url;
    }

    public List<Obj_Configs> getConfigs() {
        return configs;
    }
}
