package garvidor.companyapp.training.Component;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.recyclerview.widget.GridLayoutManager;

import dagger.internal.DoubleCheck;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Main.Activity.LinkIntentProvider;
import garvidor.companyapp.training.Base_Partion.Quiz.Act_QuizList;
import garvidor.companyapp.training.Base_Partion.Quiz.Act_QuizSingle;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * The app's Application, and the helpers its screens share.
 */
public class Global extends Application {
    /**
     * The store this build is for: "product" where payment goes through the store's wallet.
     */
    public static String cafebazaar = "";
    /**
     * Whether the server is told when a user takes a free file.
     */
    public static boolean _isDoFreeFileServiceForItems = true;
    public static final String font = "fonts/DejaVuSans.ttf";
    /**
     * The keys of the file encryption, by key number.
     */
    private static final String[] keys = {"q3Vt8LmZ1xRp6NcY", "H7fK2wQe9TbJ4sLu", "Zm5Dx1Gv8RyC3pWa", "Lb6Nj0Ts4Ko9FhXq"};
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

    public static String getkt(int index) {
        return keys[index];
    }

    /**
     * The local name of a downloaded file: the MD5 of its decrypted link, in hex.
     */
    public static String namefileEncrtput(String link) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(link.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ProviderFindFile getProviderFindFile(Context context) {
        return new ProviderFindFile(context);
    }

    /**
     * The file's size in bytes, 0 when it has none.
     */
    public static long getFileBytes(Obj_Data data) {
        try {
            return Long.parseLong(data.getFile().getSize());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A byte count for display: 1536 gives "1.5 KB".
     */
    public static String getFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.#").format(value) + " " + units[unit];
    }

    /**
     * Audio plays in Act_PlayFilePro where the system can change the playback speed (API 23).
     */
    public static boolean playerIsPro() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Opens the PDF online in an external reader.
     */
    public static void openWithExternalPdfReaderGarvidor(int keyNumber, String link, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(new ClsSharedPreference(context).get_file_url() + link), "application/pdf");
        context.startActivity(intent);
    }

    /**
     * Opens the wallet payment with the prepared Dialog_Codeoffe_wallet intent.
     */
    public static void goToWalletPayDialog(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * A grid laid out right to left.
     */
    public static class RtlGridLayoutManager extends GridLayoutManager {
        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            return true;
        }
    }

    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
