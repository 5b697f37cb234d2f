/*
 * Shows Obj_Carets as rows of a RecyclerView, each a TextView reading "#" plus the item's title,
 * so the title "news" shows as "#news". The rows come only from the list given to setData, which
 * the adapter keeps by reference rather than copying.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.R;

/**
 * Tags (hashtags) of an item, each shown as "#title". type tells what the tags belong to.
 */
public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ViewHolder> {
    private final Context context;
    private final String type;
    private List<Obj_Carets> listinfo;

    public Adapter_Carets(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<Obj_Carets> listinfo) {
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_caret, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText("#" + listinfo.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Reads the list with no null check, so setData must run before the adapter is attached.
        return listinfo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // The root view of item_caret must be a TextView, or this cast throws.
            tvTitle = (TextView) itemView;
        }
    }
}
