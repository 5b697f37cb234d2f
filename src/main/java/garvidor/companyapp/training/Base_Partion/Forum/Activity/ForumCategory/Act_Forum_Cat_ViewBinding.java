/*
 * Binds Act_Forum_Cat to its layout. It looks up the eight view fields the activity uses and hooks
 * three clickable views to activity methods: tvAll_tryconnection and tvRetry both call
 * clicktvAll_tryconnection, and iv_back calls back. The clicked views are kept in fields only so
 * that unbind can remove their listeners. unbind also nulls the activity's view fields and rejects
 * a second call with IllegalStateException.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import garvidor.companyapp.training.R;

public class Act_Forum_Cat_ViewBinding implements Unbinder {
    private Act_Forum_Cat target;

    private View view7f0a05f0;
    private View view7f0a0648;
    private View view7f0a02af;

    @UiThread
    public Act_Forum_Cat_ViewBinding(Act_Forum_Cat target) {
        // Searches from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_Forum_Cat_ViewBinding(final Act_Forum_Cat target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the id is missing or the view has the
        // wrong type, so a layout edit that drops one of these ids fails at bind time.
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        // The field cl_main is bound to the rlMain id, so the layout must keep that id even though
        // the names differ.
        target.cl_main = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'cl_main'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // A view bound only to a method is still required and throws if it is absent.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        view7f0a05f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        // Both retry views share one handler, so either one restarts loading from page 1.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        view7f0a0648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f0a02af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_Forum_Cat target = this.target;
        // target doubles as the bound marker: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNoWifi = null;
        target.rlLoading = null;
        target.tvNotItem = null;
        target.rlRetry = null;
        target.pv_loadingbt = null;
        target.cl_main = null;
        target.rvList = null;
        target.tv_title = null;

        // Listeners are removed because each anonymous listener holds the activity through the
        // captured target.
        view7f0a05f0.setOnClickListener(null);
        view7f0a05f0 = null;
        view7f0a0648.setOnClickListener(null);
        view7f0a0648 = null;
        view7f0a02af.setOnClickListener(null);
        view7f0a02af = null;
    }
}
