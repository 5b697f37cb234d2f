package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session. The user is signed in while an api token is stored.
 */
public class ClsSharedPreference {
    private final SharedPreferences preferences;

    public ClsSharedPreference(Context context) {
        preferences = context.getSharedPreferences("training", Context.MODE_PRIVATE);
    }

    public String get_api_token() {
        return preferences.getString("api_token", "");
    }

    public void set_api_token(String api_token) {
        preferences.edit().putString("api_token", api_token).apply();
    }

    public boolean isLoggedIn() {
        return !get_api_token().isEmpty();
    }
}
