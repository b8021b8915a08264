/*
 * Watches a RecyclerView's scrolling and calls onLoadMore with a rising page number once the last
 * visible item nears the end of the list. A loading flag is set after each request and cleared
 * only when the item count grows. This keeps one scroll from asking for the same page many times.
 */
package app.pager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // How close to the end the last visible item must get before more is loaded
    private int spanCount = 1;
    // The page number last requested
    private int currentPage = 0;
    // The item count seen when the last load finished
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private int lastItem = 0;

    RecyclerView.LayoutManager mLayoutManager;

    public abstract void onLoadMore(int page, int totalItemsCount);

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // With a span count of 3 the threshold becomes 3, so a load fires within one row of the
        // end.
        spanCount = spanCount * layoutManager.getSpanCount();
    }
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItem = 0;

        int totalItemCount = mLayoutManager.getItemCount();


        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, so the largest is taken as the
            // last visible item.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            lastVisibleItem = findMax(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        if (loading) {
            // A grown count means the requested page has arrived. An empty list also clears the
            // flag so the first load can fire.
            if (totalItemCount > previousTotal || totalItemCount == 0) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // With spanCount 2 and 20 items, last position 18 gives 20, which is not over 20, so
        // nothing happens. Position 19 gives 21 and requests the next page.
        if (!loading && lastVisibleItem + spanCount > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    /**
     * The first element seeds the maximum, so negative positions are compared correctly. An empty
     * array gives 0.
     */
    public int findMax(int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }
}
