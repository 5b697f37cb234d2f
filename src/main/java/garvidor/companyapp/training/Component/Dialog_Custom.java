/*
 * Inflates the dialog_custom layout, attaches the two listeners passed to the constructor to the
 * ok and cancel views, and lets the caller set the four texts afterwards. A click on ok or cancel
 * runs only the caller's listener, because nothing here dismisses the dialog, so a listener that
 * should close it must call dismiss itself.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * Confirmation dialog with a title, a message and ok / cancel buttons; each button runs the
 * listener given for it.
 */
public class Dialog_Custom extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvOk;
    private final TextView tvCancel;

    public Dialog_Custom(Context context, View.OnClickListener onOk, View.OnClickListener onCancel) {
        super(context);
        // setContentView has to run before the findViewById calls, because they search this
        // layout; the final view fields are assigned once, here.
        setContentView(R.layout.dialog_custom);
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        tvOk = findViewById(R.id.tvOk);
        tvCancel = findViewById(R.id.tvCancel);
        tvOk.setOnClickListener(onOk);
        tvCancel.setOnClickListener(onCancel);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessag(String message) {
        tvMessage.setText(message);
    }

    public void setOkText(String text) {
        tvOk.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }
}
