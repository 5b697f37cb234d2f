package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

import garvidor.companyapp.training.R;

/**
 * The app's stored settings and session. The user is signed in while an api token is stored.
 */
public class ClsSharedPreference {
    private final Context context;
    private final SharedPreferences preferences;

    public ClsSharedPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("training", Context.MODE_PRIVATE);
    }

    public String get_api_token() {
        return preferences.getString("api_token", "");
    }

    public void set_api_token(String api_token) {
        preferences.edit().putString("api_token", api_token).apply();
    }

    public String get_uuid() {
        return preferences.getString("uuid", "");
    }

    /**
     * Where the backend is served; R.string.base_url unless set.
     */
    public String get_base_url() {
        return preferences.getString("base_url", context.getString(R.string.base_url));
    }

    public void set_base_url(String base_url) {
        preferences.edit().putString("base_url", base_url).apply();
    }

    public boolean isLoggedIn() {
        return !get_api_token().isEmpty();
    }
}
