/*
 * Robolectric tests for BtnOfflineTrainView, BtnView and BtnViewTypeFile. Each button is built
 * inside an Act_Offline_Train activity from attribute sets made in code. The qualifiers make the
 * screen 400 px wide, and the expected heights are computed from that width. One test follows the
 * offline button from a signed-out click, through the login dialog, to the screen it opens once a
 * token is stored.
 */
package CustomView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * At mdpi one dp is one pixel, so w400dp gives a screen width of 400 px; Global.getSizeScreen
 * reads the same widthPixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class ButtonsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume. Each test builds its own
        // activity, and Robolectric gives each test fresh application state, including
        // preferences.
        activity = Robolectric.buildActivity(Act_Offline_Train.class).setup().get();
    }

    /**
     * A new builder is made for each button, so attributes do not carry over between them.
     */
    private Robolectric.AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }

    @Test
    public void offlineButtonAsksSignedOutUserToLogInAndOpensOfflineScreenWhenSignedIn() {
        // "#FF00FF00" parses to 0xFF00FF00, which is Color.GREEN.
        BtnOfflineTrainView btn = new BtnOfflineTrainView(activity, attrs()
                .addAttribute(R.attr.colorText, "#FF00FF00").addAttribute(R.attr.isBadge, "true").build());
        assertEquals(activity.getString(R.string.list_offline_train), btn.tvTitle.getText().toString());
        assertEquals(Color.GREEN, btn.tvTitle.getCurrentTextColor());
        assertEquals(View.VISIBLE, btn.vBadge.getVisibility());

        // With no api token stored, the click shows the login prompt instead of opening a screen.
        btn.llOnClick.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("حساب کاربری", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // Cancel only dismisses the dialog, so no activity is queued.
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Each click builds a new dialog, and getLatestDialog returns that one.
        btn.llOnClick.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
        // Ok dismisses the dialog and starts Act_Login; getNextStartedActivity removes that intent
        // from the queue, so the next check sees only what follows.
        assertEquals(Act_Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once a token is stored, the same click skips the dialog and opens Act_Offline_Train
        // directly.
        new ClsSharedPreference(activity).set_api_token("token-1");
        btn.llOnClick.performClick();
        assertEquals(Act_Offline_Train.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void btnViewAppliesItsAttributes() {
        // type 1 gives the vertical layout; sizeText is in px, so the text size is 20 at any
        // density.
        AttributeSet set = attrs().addAttribute(R.attr.type, "1").addAttribute(R.attr.title, "دوره ها")
                .addAttribute(R.attr.colorText, "#FFFF0000").addAttribute(R.attr.sizeText, "20px")
                .addAttribute(R.attr.isBadge, "false").addAttribute(R.attr.onBadge, "true")
                .addAttribute(R.attr.icon, "@drawable/ic_my_download_btn").addAttribute(R.attr.colorBg, "#FF2196F3")
                .addAttribute(R.attr.cntSpan, "4").build();
        BtnView btn = new BtnView(activity, set);
        assertEquals("دوره ها", btn.tvTitle.getText().toString());
        // "#FFFF0000" is Color.RED.
        assertEquals(Color.RED, btn.tvTitle.getCurrentTextColor());
        assertEquals(20f, btn.tvTitle.getTextSize(), 0.01);
        assertEquals(View.GONE, btn.vBadge.getVisibility());
        assertNotNull(btn.ivIcon.getDrawable());
        assertTrue(btn.llItem.getBackground() instanceof GradientDrawable);
        // onBadge puts the badge first; the vertical layout then has the text before the icon.
        assertSame(btn.llBadge, btn.llOnClick.getChildAt(0));
        assertSame(btn.rlText, btn.llOnClick.getChildAt(1));
        assertSame(btn.llIcon, btn.llOnClick.getChildAt(2));
        // (400 px screen - 44 px) / 4 spans; no extra below 3 spans.
        assertEquals(89, btn.llItem.getLayoutParams().height);

        // A one-element array lets the lambda set the flag, because captured locals must be
        // effectively final.
        final boolean[] clicked = {false};
        btn.setOnClickView(v -> clicked[0] = true);
        btn.llOnClick.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void btnViewHorizontalKeepsIconBeforeTextAndAddsExtraHeightBelowThreeSpans() {
        // With no type attribute, the layout stays horizontal, so the icon comes before the text
        // after the badge.
        BtnView btn = new BtnView(activity, attrs().addAttribute(R.attr.onBadge, "true")
                .addAttribute(R.attr.bg, "@drawable/ic_my_download_btn").build());
        assertSame(btn.llIcon, btn.llOnClick.getChildAt(1));
        assertSame(btn.rlText, btn.llOnClick.getChildAt(2));
        // A bg drawable replaces the GradientDrawable background that colorBg produces.
        assertFalse(btn.llItem.getBackground() instanceof GradientDrawable);
        // default span 2: (400 - 44) / 2 + 12
        assertEquals(190, btn.llItem.getLayoutParams().height);
    }

    @Test
    public void fileTypeButtonAppliesItsAttributes() {
        // cntSpan 3 is the smallest span count that gets no extra height.
        BtnViewTypeFile btn = new BtnViewTypeFile(activity, attrs().addAttribute(R.attr.title, "ویدیو")
                .addAttribute(R.attr.icon, "@drawable/ic_my_download_btn").addAttribute(R.attr.colorBg, "#FF2196F3")
                .addAttribute(R.attr.isBadge, "true").addAttribute(R.attr.cntSpan, "3").build());
        assertEquals("ویدیو", btn.tvTitle.getText().toString());
        assertNotNull(btn.ivIcon.getDrawable());
        // On this button, colorBg tints ivBg through a color filter instead of setting a
        // background.
        assertNotNull(btn.ivBg.getColorFilter());
        assertEquals(View.VISIBLE, btn.vBadge.getVisibility());
        // (400 - 44) / 3 = 356 / 3, which integer division truncates to 118.
        assertEquals(118, btn.llItem.getLayoutParams().height);
    }
}
