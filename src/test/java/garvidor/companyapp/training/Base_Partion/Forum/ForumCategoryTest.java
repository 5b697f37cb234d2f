/*
 * Tests the forum category screen, which lists top-level categories with no "category_uuid" extra,
 * or the sub-categories of the given one. It loads further pages as the list is scrolled to its
 * end, shows the server's message for an empty list, and shows a retry panel after a failed load
 * or a no-network panel offline. Tapping a row either refuses with a toast, opens a deeper
 * category list or opens the forum. open() signs in before each launch and idles so the first page
 * is in.
 */
package garvidor.companyapp.training.Base_Partion.Forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Backend;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory.Act_Forum_Cat;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.R;
import io.reactivex.android.plugins.RxAndroidPlugins;

@RunWith(RobolectricTestRunner.class)
public class ForumCategoryTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * A null uuid leaves the extra out, which gives the top-level list.
     */
    private Act_Forum_Cat open(String categoryUuid) {
        Backend.signIn("token-ali");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Forum_Cat.class);
        if (categoryUuid != null) intent.putExtra("category_uuid", categoryUuid);
        ActivityController<Act_Forum_Cat> controller = Robolectric.buildActivity(Act_Forum_Cat.class, intent).setup();
        Backend.idle();
        return controller.get();
    }

    private static String row(Act_Forum_Cat activity, int position) {
        // Throws if the position has no laid-out holder, so callers only read rows on screen.
        return ((TextView) activity.rvList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    private static void scrollToEnd(Act_Forum_Cat activity) {
        // Reaching the last item triggers the request for the next page.
        activity.rvList.scrollToPosition(activity.rvList.getAdapter().getItemCount() - 1);
        Backend.idle();
    }

    private static String started(Act_Forum_Cat activity, String extra) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getStringExtra(extra);
    }

    @Test
    public void showsTopLevelCategoriesAndLoadsEachNextPageOnce() {
        Act_Forum_Cat activity = open(null);
        assertEquals(activity.getString(R.string.talar), activity.tv_title.getText().toString());
        assertEquals(10, activity.rvList.getAdapter().getItemCount());
        assertEquals("پرسش های عمومی", row(activity, 0));
        assertEquals(View.GONE, activity.tvNotItem.getVisibility());

        scrollToEnd(activity);
        // Paging trace: 10 items, then 20, then 23 from a short last page; a further scroll keeps
        // 23, so no page is fetched or appended twice.
        assertEquals(20, activity.rvList.getAdapter().getItemCount());
        scrollToEnd(activity);
        assertEquals(23, activity.rvList.getAdapter().getItemCount());
        scrollToEnd(activity);
        assertEquals(23, activity.rvList.getAdapter().getItemCount());
        assertEquals("دسته 23", row(activity, 22));
    }

    @Test
    public void emptyListShowsTheServerMessage() {
        Act_Forum_Cat activity = open("cat-3");
        assertEquals(View.VISIBLE, activity.tvNotItem.getVisibility());
        // The empty text comes from the server's answer for cat-3, not a fixed string.
        assertEquals("دسته ای یافت نشد", activity.tvNotItem.getText().toString());
    }

    @Test
    public void failureShowsRetryAndRetryReloadsOnceTheServerIsBack() throws Exception {
        // Answers arrive later on the main looper, as on a device.
        RxAndroidPlugins.reset();
        // With the server down, the first load fails, so the retry panel shows and the list is
        // hidden.
        backend.server.stop();
        Act_Forum_Cat activity = open(null);
        assertEquals(View.VISIBLE, activity.rlRetry.getVisibility());
        assertEquals(View.GONE, activity.rvList.getVisibility());

        backend.server = backend.server.restart();
        // An expired token makes the retried load fail as well, so the panel stays.
        Backend.signIn("token-expired");
        activity.findViewById(R.id.tvRetry).performClick();
        Backend.idle();
        assertEquals(View.VISIBLE, activity.rlRetry.getVisibility());

        Backend.signIn("token-ali");
        activity.findViewById(R.id.tvRetry).performClick();
        Backend.idle();
        assertEquals(View.GONE, activity.rlRetry.getVisibility());
        // After a successful retry, the list restarts at the first page and paging still works.
        assertEquals(10, activity.rvList.getAdapter().getItemCount());
        scrollToEnd(activity);
        assertEquals(20, activity.rvList.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkShowsTheNoNetworkPanel() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen show its offline panel without ever setting an
        // adapter.
        shadowOf(manager).setActiveNetworkInfo(null);
        Act_Forum_Cat activity = open(null);
        assertEquals(View.VISIBLE, activity.rlNoWifi.getVisibility());
        assertNull(activity.rvList.getAdapter());
    }

    @Test
    public void tapsOpenSubCategoriesOrTheForumOrShowTheRefusal() {
        Act_Forum_Cat activity = open(null);
        activity.rvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 is refused with a toast and starts nothing.
        assertEquals("این تالار فقط برای مدیران باز است", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 opens another category list for cat-1, while row 2 opens the forum for cat-3, so
        // the tapped row decides which screen comes next.
        assertEquals(Act_Forum_Cat.class.getName() + " cat-1", started(activity, "category_uuid"));
        activity.rvList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Act_Forum.class.getName() + " cat-3", started(activity, "category_uuid"));

        // open() signs in again and starts a second screen for cat-1's sub-categories.
        Act_Forum_Cat subs = open("cat-1");
        assertEquals("پرداخت", row(subs, 1));
        subs.rvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Act_Forum.class.getName() + " cat-1-2", started(subs, "category_uuid"));

        // The back icon finishes the screen.
        subs.findViewById(R.id.iv_back).performClick();
        Backend.idle();
        assertTrue(subs.isFinishing());
    }
}
