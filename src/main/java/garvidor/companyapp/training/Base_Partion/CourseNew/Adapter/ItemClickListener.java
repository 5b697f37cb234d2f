package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

/**
 * Routes a tap on a file row to the adapter by action code, as onBindViewHolder hands them out.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Adapter_List_File_New adapter;
    public final int position;
    public final int action;

    public ItemClickListener(Adapter_List_File_New adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: // a locked row
            case 6: // its download button
                Adapter_List_File_New.invokeBuyClick(adapter, position, view);
                return;
            case 1: // delete a downloaded file
                Adapter_List_File_New.invokeDeleteClick(adapter, position, view);
                return;
            case 2: // a link row: its save button, the row, its text
            case 3:
            case 4:
                Adapter_List_File_New.invokeOpenLinkClick(adapter, position, view);
                return;
            case 5: // a buy row
                Adapter_List_File_New.invokeBuyRowClick(adapter, position, view);
                return;
            case 7: // play online, free and downloaded rows
            case 9:
                Adapter_List_File_New.invokePlayOnlineClick(adapter, position, view);
                return;
            case 8: // save a copy of a downloaded file
                Adapter_List_File_New.invokeSaveCopyClick(adapter, position, view);
                return;
            default: // 10, 11: play a downloaded file
                Adapter_List_File_New.invokePlayDownloadedClick(adapter, position, view);
        }
    }
}
