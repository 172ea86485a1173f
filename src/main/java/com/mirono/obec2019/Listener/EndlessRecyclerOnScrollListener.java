/*
 * Calls onLoadMore with the next page number when a RecyclerView with a linear layout is scrolled
 * near its end, one request at a time. The loading flag starts true and clears only when the item
 * count, less titleCount, grows past the last recorded count, so a new page is asked for only
 * after the previous load has added items.
 */
package com.mirono.obec2019.Listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener{

    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    private LinearLayoutManager mLinearLayoutManager;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * The number of items left below the visible ones at which the next page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Set by setTitleCount; these items are subtracted from getItemCount so they are not counted
     * as loaded data.
     */
    int titleCount = 0;
    /**
     * Starts at 1 and is incremented before the call, so the first onLoadMore receives 2.
     */
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager){
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public void setTitleCount(int count){this.titleCount = count;}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();

        totalItemCount = mLinearLayoutManager.getItemCount()-titleCount;
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (loading){
            // If a load adds no items, totalItemCount never rises above previousTotal and loading
            // stays true, so no further page is requested.
            if (totalItemCount > previousTotal){
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 30 items, 8 children on screen, first visible position 17 gives 30-8=22 and
        // 17+5=22; since 22<=22, the next page loads.
        if (!loading && (totalItemCount-visibleItemCount)<=(firstVisibleItem+visibleThreshold)){
            // End has been reached

            current_page++;
            onLoadMore(current_page);
            loading =true;
        }
    }

    public abstract void onLoadMore(int current_page);

}
