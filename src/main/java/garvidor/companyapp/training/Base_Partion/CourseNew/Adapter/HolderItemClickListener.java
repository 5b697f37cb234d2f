package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a free or registered row (action 0) or its download button (action 1): both download
 * the file, or play it once downloaded.
 */
public final class HolderItemClickListener implements View.OnClickListener {
    public final Adapter_List_File_New adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final int action;

    public HolderItemClickListener(Adapter_List_File_New adapter, int position, RecyclerView.ViewHolder holder, int action) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Adapter_List_File_New.invokeDownloadClick(adapter, position, holder, view);
    }
}
