package com.dalvanex.videotube.widgets;

import android.widget.AbsListView;

/**
 * Scroll listener that asks for one more batch of rows when the list is scrolled near its end,
 * and for the first batch while the list is still empty.
 */
public abstract class EndlessScroll implements AbsListView.OnScrollListener {

    // How many rows before the end the next batch is asked for.
    private int visibleThreshold = 2;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;

    /**
     * @param page batches loaded so far
     * @param totalItemsCount rows the adapter holds
     * @return whether a load is under way
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list was reloaded: start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = false;
        }
        // The last load grew the list.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            loading = onLoadMore(currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
