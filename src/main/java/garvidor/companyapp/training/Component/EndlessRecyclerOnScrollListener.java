/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager. It calls onLoadMore with a rising
 * page number when the last item comes into view. It then stays disarmed until the item count
 * grows past the count it last saw.
 */
package garvidor.companyapp.training.Component;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the list is scrolled to its last rows, then waits until the list has grown
 * before it may call again.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    /**
     * Because loading starts as true and previousTotal as 0, the first scroll after the first page
     * arrives only arms the listener and does not fire.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Starts at 1, so the first onLoadMore call receives 2.
     */
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 20 items, loading false and last visible position 19 (19 >= 19), page 2 is
        // requested and loading stays true until the count exceeds 20. If that page adds nothing,
        // no further call is made.
        if (!loading && totalItemCount > 0 && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
