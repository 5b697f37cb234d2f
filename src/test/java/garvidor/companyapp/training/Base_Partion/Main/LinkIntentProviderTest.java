/*
 * Tests LinkIntentProvider.link_intent, which turns a link type and id into a started screen, a
 * login prompt, an external app or a toast. The host is a built Act_Login, whose shadow records
 * each started activity for next(). The tests cover screens with their extras, types that need
 * sign-in, the configs setting choosing between screen variants, web and app links, and site links
 * without a scheme.
 */
package garvidor.companyapp.training.Base_Partion.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Backend;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Activity.LinkIntentProvider;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment_no_discuss;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class LinkIntentProviderTest {
    private Activity activity;
    private LinkIntentProvider provider;

    @Before
    public void setUp() {
        // Act_Login serves only as the activity the provider starts from.
        activity = Robolectric.buildActivity(Act_Login.class).setup().get();
        provider = new LinkIntentProvider(activity, new ClsSharedPreference(activity));
        Backend.configs(1);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typeAndIdOpenTheirScreenWithTheirExtras() {
        // Course links need no sign-in, and the id becomes the "product_uuid" extra.
        provider.link_intent("course", "course-1", false);
        Intent intent = next();
        assertEquals(Act_Course_Single_New.class.getName(), intent.getComponent().getClassName());
        assertEquals("course-1", intent.getStringExtra("product_uuid"));

        Backend.signIn("token-ali");
        Backend.preferences().set_file_url("http://files.invalid/");
        provider.link_intent("video_online", "v/1.mp4", true);
        intent = next();
        assertEquals(Act_VideoPlayer.class.getName(), intent.getComponent().getClassName());
        // An online video id is joined to the file URL prefix to form the player's URL.
        assertEquals("http://files.invalid/v/1.mp4", intent.getStringExtra("file_name"));
    }

    @Test
    public void loginGatedTypesShowTheLoginPromptWhenSignedOut() {
        for (String type : new String[]{"message", "forum_category", "video_online", "my_train", "wallet_charge"}) {
            // Clearing dialogs each round means the showing dialog checked comes from this type's
            // call alone.
            ShadowDialog.reset();
            provider.link_intent(type, "x", false);
            assertNull(type, next());
            assertTrue(type, ShadowDialog.getLatestDialog().isShowing());
        }
        // OK on the last prompt leads to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        assertEquals(Act_Login.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void configsChooseTheTrainingAndProfileScreens() {
        Backend.signIn("token-ali");
        provider.link_intent("training", "t-1", true);
        // Config 1 picks the percent training screen and the profile with discussions.
        assertEquals(Act_Training_Single_Percent.class.getName(), next().getComponent().getClassName());
        provider.link_intent("profile", "", true);
        assertEquals(Act_Profile_with_fragment.class.getName(), next().getComponent().getClassName());

        Backend.configs(0);
        provider.link_intent("training", "t-1", true);
        assertEquals(Act_Training_Single.class.getName(), next().getComponent().getClassName());
        provider.link_intent("comment", "t-2", true);
        Intent comment = next();
        assertEquals(Act_Training_Single.class.getName(), comment.getComponent().getClassName());
        // A comment link opens the plain training screen with "type_load" 1; 0 is the default
        // checked for, so the extra must be present.
        assertEquals(1, comment.getIntExtra("type_load", 0));
        provider.link_intent("profile", "", true);
        assertEquals(Act_Profile_with_fragment_no_discuss.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void externalAppsFallBackToAnyHandlerAndMissingWhatsappIsReported() {
        // With activity checking on, starting an intent that nothing resolves fails, so the
        // browser entries below are what make these links start.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (String url : new String[]{"http://telegram.me/chan", "http://instagram.com/page"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        provider.link_intent("telegram", "chan", true);
        Intent intent = next();
        assertEquals("http://telegram.me/chan", intent.getDataString());
        // No package is set, so any app that handles the URL may open it rather than a fixed one.
        assertNull(intent.getPackage());
        provider.link_intent("instagram", "page", true);
        assertEquals("http://instagram.com/page", next().getDataString());

        provider.link_intent("whatsapp", "98912", true);
        assertNull(next());
        // Without WhatsApp installed, nothing starts and a toast says so.
        assertEquals(activity.getString(R.string.whats_app_app_not_installed_in_your_phone), ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        // Checking is turned off so the WhatsApp link starts once the package is installed, even
        // with no activity registered for it.
        shadowOf(activity.getApplication()).checkActivities(false);
        provider.link_intent("whatsapp", "98912", true);
        assertEquals("https://api.whatsapp.com/send?phone=98912", next().getDataString());
    }

    @Test
    public void siteWithoutSchemeGetsHttpAndUnknownTypeOpensNothing() {
        provider.link_intent("linksite", "example.org/a", true);
        assertEquals("http://example.org/a", next().getDataString());
        provider.link_intent("linksite", "https://example.org", true);
        assertEquals("https://example.org", next().getDataString());
        provider.link_intent("no_such_type", "x", true);
        // An unknown type starts nothing.
        assertNull(next());
    }
}
