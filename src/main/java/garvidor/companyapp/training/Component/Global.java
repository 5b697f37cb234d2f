package garvidor.companyapp.training.Component;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import dagger.internal.DoubleCheck;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.Base_Partion.Main.Activity.LinkIntentProvider;
import garvidor.companyapp.training.Base_Partion.Quiz.Act_QuizList;
import garvidor.companyapp.training.Base_Partion.Quiz.Act_QuizSingle;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * The app's Application, and the helpers its screens share.
 */
public class Global extends Application {
    private GitHubComponent gitHubComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The client is built on first use, against the base URL stored in the settings.
        gitHubComponent = new GitHubComponent(DoubleCheck.provider(() -> new Retrofit.Builder()
                .baseUrl(new ClsSharedPreference(this).get_base_url())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitApiInterface.class)));
    }

    public GitHubComponent getGitHubComponent() {
        return gitHubComponent;
    }

    public static boolean NetworkConnection(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The login prompt: its ok button opens Act_Login, cancel closes it.
     */
    public static void showdialogin(Context context) {
        Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(context, view -> {
            dialog[0].dismiss();
            context.startActivity(new Intent(context, Act_Login.class));
        }, view -> dialog[0].dismiss());
        dialog[0].setTitle("حساب کاربری");
        dialog[0].setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        dialog[0].setOkText("بلی ادامه می دهم");
        dialog[0].setCancelText("بیخیال");
        dialog[0].show();
    }

    public static void goToQuizSingle(Context context, int quiz_id) {
        context.startActivity(new Intent(context, Act_QuizSingle.class).putExtra("quiz_id", quiz_id));
    }

    public static void goToQuizList(Context context) {
        context.startActivity(new Intent(context, Act_QuizList.class));
    }

    /**
     * Opens a link's target with its value, as the home screen's links do.
     */
    public static void IntentMain(Context context, int position, String actionType, String target, String actionValue, String imagePath) {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(context);
        new LinkIntentProvider(context, sharedPreference).link_intent(target, actionValue, sharedPreference.isLoggedIn());
    }

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
