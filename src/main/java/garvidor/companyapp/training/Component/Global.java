package garvidor.companyapp.training.Component;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, and the helpers its screens share.
 */
public class Global extends Application {

    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
