/*
 * Robolectric tests that start Act_Main under the Backend rule and check what the screen shows,
 * what it stores and what it does on each answer. Every test builds the activity through start()
 * and clicks buttons through press(); both call Backend.idle() before returning so that pending
 * work settles before assertions read views, dialogs, preferences, the started-activity queue or
 * the push tokens kept by backend.server. Sign-in state, the stored push token and the device id
 * are all set before start(), because the screen reads them while it starts.
 */
package garvidor.companyapp.training.Base_Partion.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import CustomView.BtnView;
import garvidor.companyapp.training.Backend;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * JUnit makes a new MainTest for each test method, so each test gets its own Backend instance.
     */
    @Rule
    public Backend backend = new Backend();

    private static Act_Main start() {
        // setup() runs the lifecycle through resume, so the screen's first requests are already
        // sent when idle() runs.
        Act_Main activity = Robolectric.buildActivity(Act_Main.class).setup().get();
        Backend.idle();
        return activity;
    }

    /**
     * The button argument is a child index inside llButtons. The click goes to each BtnView's
     * llOnClick view, not to the BtnView itself.
     */
    private static void press(Act_Main activity, int button) {
        ((BtnView) ((ViewGroup) activity.findViewById(R.id.llButtons)).getChildAt(button)).llOnClick.performClick();
        Backend.idle();
    }

    private static String started(Act_Main activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so successive calls read
        // successive launches. When nothing was started it returns null, and getComponent() then
        // throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsEverySectionAndStoresTheHomeData() {
        Act_Main activity = start();
        ViewGroup sections = activity.findViewById(R.id.llSections);
        // Twelve rows are expected; only rows 0, 3 and 11 have their text checked.
        assertEquals(12, sections.getChildCount());
        assertEquals("تبلیغ: تبلیغ دوره اکسل", ((TextView) sections.getChildAt(0)).getText().toString());
        assertEquals("دسته بندی ها: مهارت های نرم، فنی", ((TextView) sections.getChildAt(3)).getText().toString());
        assertEquals("دوره ها: ایمنی در کارگاه، اکسل مقدماتی", ((TextView) sections.getChildAt(11)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pbWait).getVisibility());
        // Loading the home data is expected to leave 24 config entries readable through
        // Splash.GetConfigs and the file URL in the preferences.
        assertEquals(24, Splash.GetConfigs(activity).size());
        assertEquals("http://files.invalid/", Backend.preferences().get_file_url());
    }

    @Test
    public void buttonsOpenTheirScreensAndLogoutEndsTheSession() {
        Act_Main activity = start();
        press(activity, 0);
        // Button 0 opens the full course list; button 12, with nobody signed in, opens the login
        // screen.
        assertEquals(Act_List_All_Train.class.getName(), started(activity));
        press(activity, 12);
        assertEquals(Act_Login.class.getName(), started(activity));

        // Once signed in, button 12 logs out instead of opening login and clears isLoggedIn.
        Backend.signIn("token-ali");
        press(activity, 12);
        assertFalse(Backend.preferences().isLoggedIn());
        Backend.signIn("token-ali");
        press(activity, 12);
        // the stand-in forgot the token: its 401 ends the session too
        assertFalse(Backend.preferences().isLoggedIn());
    }

    @Test
    public void startSignedInSendsThePushToken() {
        Backend.signIn("token-sara");
        // The push token is written to the "training" preferences before start(), so the screen
        // finds it while starting and sends it under the signed-in user's token.
        RuntimeEnvironment.getApplication().getSharedPreferences("training", Context.MODE_PRIVATE).edit().putString("push_token", "push-77").apply();
        start();
        assertEquals("push-77", backend.server.pushTokens.get("token-sara"));
    }

    @Test
    public void unknownUserIsBlockedAndTheDialogSignsOut() {
        // The server does not recognise "token-expired", so the screen's request is refused and a
        // blocking dialog appears.
        Backend.signIn("token-expired");
        Act_Main activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();
        assertFalse(Backend.preferences().isLoggedIn());
        assertEquals(Act_Login.class.getName(), started(activity));
    }

    @Test
    public void blockedDeviceDialogClosesTheApp() {
        // ANDROID_ID is set before start() so that the device id the app sends is one the server
        // treats as blocked.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-blocked");
        Act_Main activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.device_blocked), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets the click's handler run before isFinishing is checked.
        Backend.idle();
        assertTrue(activity.isFinishing());
    }
}
