package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;

public class Splash {

    /**
     * The feature switches stored from the last home data; empty before the first.
     */
    public static List<Obj_Configs> GetConfigs(Context context) {
        return new Gson().fromJson(new ClsSharedPreference(context).get_configs(), new TypeToken<List<Obj_Configs>>() {
        }.getType());
    }
}
