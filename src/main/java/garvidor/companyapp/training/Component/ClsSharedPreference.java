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

    public String get_push_token() {
        return preferences.getString("push_token", "");
    }

    public String get_file_url() {
        return preferences.getString("file_url", "");
    }

    public void set_file_url(String file_url) {
        preferences.edit().putString("file_url", file_url).apply();
    }

    public String get_Rey_Chat_Url() {
        return preferences.getString("chat_url", "");
    }

    public void set_Rey_Chat_Url(String chat_url) {
        preferences.edit().putString("chat_url", chat_url).apply();
    }

    /**
     * The feature switches as JSON, "[]" before the first home data.
     */
    public String get_configs() {
        return preferences.getString("configs", "[]");
    }

    public void set_configs(String configs) {
        preferences.edit().putString("configs", configs).apply();
    }

    /**
     * The voice that the voice player screen plays.
     */
    public void setLinkVoiceComment(String link) {
        preferences.edit().putString("link_voice_comment", link).apply();
    }

    /**
     * Set once a file is bookmarked, so the bookmarks list knows it has new rows.
     */
    public void SetStatusFavFile(boolean status) {
        preferences.edit().putBoolean("status_fav_file", status).apply();
    }

    /**
     * The course whose audio the player service plays.
     */
    public void setIdClassCurrent(String id_class) {
        preferences.edit().putString("id_class_current", id_class).apply();
    }

    /**
     * Whether the wallet payment option is to be hidden.
     */
    public boolean isNotShowBuyBag() {
        return preferences.getBoolean("not_show_buy_bag", false);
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
