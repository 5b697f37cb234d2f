package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

/**
 * A button of the adapter's dialog: mode 1 closes it, mode 2 (the login dialog's ok) opens the
 * sign-in screen.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final Adapter_List_File_New adapter;
    public final int mode;

    public CancelDialogListener(Adapter_List_File_New adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            Adapter_List_File_New.invokeShowdialogClick(adapter, view);
        } else {
            Adapter_List_File_New.getDialogCustomeInst(adapter).dismiss();
        }
    }
}
