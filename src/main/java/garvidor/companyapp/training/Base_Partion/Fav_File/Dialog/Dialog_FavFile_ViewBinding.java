/*
 * Binds Dialog_FavFile to its layout. The constructor looks up the three views the activity reads,
 * then attaches debounced click listeners that call tvsubmitComment and iv_close. The clicked
 * views are kept in fields only so that unbind can detach their listeners. unbind also nulls the
 * activity's view fields, and a second call throws IllegalStateException.
 */
package garvidor.companyapp.training.Base_Partion.Fav_File.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Dialog_FavFile_ViewBinding implements Unbinder {
    private Dialog_FavFile target;

    private View view7f0a076f;
    private View view7f0a02b7;

    @UiThread
    public Dialog_FavFile_ViewBinding(Dialog_FavFile target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_FavFile_ViewBinding(final Dialog_FavFile target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field if the id is missing or
        // the view has another type.
        target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
        target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
        target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvsubmitComment, "method 'tvsubmitComment'");
        view7f0a076f = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely after one
        // it has accepted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvsubmitComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
        view7f0a02b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_FavFile target = this.target;
        // A null target marks bindings already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_base = null;
        target.edt_title = null;
        target.edt_content = null;

        // Listeners are removed because the anonymous listeners hold the activity through the
        // captured target.
        view7f0a076f.setOnClickListener(null);
        view7f0a076f = null;
        view7f0a02b7.setOnClickListener(null);
        view7f0a02b7 = null;
    }
}
