/*
 * Sends a tap to the adapter's listener as a favourite toggle for the row at a fixed position. The
 * row's heart image and spinner come from the holder, which must be a FileHolder or the cast
 * throws.
 */
package garvidor.companyapp.training.Base_Partion.Course.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;

/**
 * The heart of a link row (action 2) or a downloaded row (action 3): toggles the file's favourite.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Adapter_List_File_New adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final int action;

    public HolderClickListener(Adapter_List_File_New adapter, int position, RecyclerView.ViewHolder holder, int action) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Adapter_List_File_New.FileHolder row = (Adapter_List_File_New.FileHolder) holder;
        // The position captured at construction indexes the adapter's list, so it must still match
        // that row.
        Adapter_List_File_New.getListener(adapter).set_clicked_fav(position, Adapter_List_File_New.getListinfo(adapter), row.ivFav, row.pb_fav);
    }
}
