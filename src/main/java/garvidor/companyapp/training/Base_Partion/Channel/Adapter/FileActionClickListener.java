package garvidor.companyapp.training.Base_Partion.Channel.Adapter;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;

/**
 * An action on a downloaded file, confirmed in a dialog. Mode 2 deletes it: link is its decrypted
 * link, title its title.
 */
public final class FileActionClickListener implements View.OnClickListener {
    public final Adapter_List_File_New adapter;
    public final String link;
    public final int position;
    public final String title;
    public final int mode;

    public FileActionClickListener(Adapter_List_File_New adapter, String link, int position, String title, int mode) {
        this.adapter = adapter;
        this.link = link;
        this.position = position;
        this.title = title;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            Adapter_List_File_New.invokeShowdialogDeleteClick(adapter, link, position, title, view);
        }
    }
}
