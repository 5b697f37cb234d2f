/*
 * Shows each forum category's name in a row inflated from item_category and passes taps to a
 * listener. The list and the listener are set after construction through setData and setListener.
 * Both must be set before the rows are counted or tapped.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Forum category rows; a tap hands the category to the listener.
 */
public class Adapter_category extends RecyclerView.Adapter<Adapter_category.ViewHolder> {
    private final Context context;
    private List<Obj_Category> listinfo;
    private onClickListener listener;

    public interface onClickListener {
        void onItemClick(Obj_Category data, String category_uuid, String name, int position);
    }

    public Adapter_category(Context context, ClsSharedPreference sharedPreference) {
        this.context = context;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the list; nothing here tells the RecyclerView, so the caller notifies it after a
     * change.
     */
    public void setData(List<Obj_Category> listinfo) {
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Category category = listinfo.get(position);
        holder.tvName.setText(category.getName());
        // The position is read at tap time, so it follows later moves; it is NO_POSITION if the
        // row was removed meanwhile.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(category, category.getUuid(), category.getName(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
