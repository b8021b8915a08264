/*
 * Shows one category's wallpapers in a two-column staggered grid and loads further pages as the
 * user scrolls. The category comes from the "cid" and "cname" arguments. onCreateView inflates the
 * layout and calls setupViews, which wires the views, the favourites store and the scroll
 * listener, then calls loadPosts for the first page. Online, loadPosts runs a PostsLoadTask that
 * caches each non-empty page and appends it to items; offline, it fills items from that cache and
 * stops paging. showItems builds the adapter chain on first display, but only notifies it once
 * isLoadingMore has been set by the scroll listener.
 */
package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import adapters.WallAdapter;
import listeners.ItemClickListener;
import listeners.OnItemClickListener;
import listeners.OnWallpapersLoadedListener;
import app.models.FavouriteWallpaper;
import app.pager.ActionHelper;
import app.pager.ApiUrlProvider;
import app.pager.EndlessScrollListener;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import tasks.PostsLoadTask;
import ads.AdViewBuilder;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class WallByCategoryFragment extends Fragment {
    StaggeredGridLayoutManager layoutManager;
    ArrayList<FavouriteWallpaper> items;
    ProgressBar progressBar;
    TextView emptyview, titleView;
    RecyclerView recyclerView;
    ItemClickListener itemClickListener;
    WallAdapter gridAdapter;
    ImageView backButton;
    String categoryId, categoryName, serverUrl;
    /**
     * Page to request next; it advances only after a non-empty page arrives.
     */
    int pageNumber = 1;
    ActionHelper actions;
    PostsLoadTask postsLoadTask;
    /**
     * Both flags start false, because the chained assignment sets endReached before isLoadingMore.
     * endReached stops paging, and isLoadingMore makes showItems reuse the existing adapter.
     */
    Boolean endReached, isLoadingMore = endReached = false;
    FavoritesStore store;
    View view;

    private void setupViews(View v) {
        serverUrl = ApiUrlProvider.getBaseUrl(getActivity());

        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                // The shared list gets a snapshot of the current items, so the position passed to
                // the details screen indexes the same sequence the grid shows.
                Preferences.wallpapers.clear();
                Preferences.wallpapers.addAll(items);

                Bundle args = new Bundle();
                args.putInt("pos", position);
                ((OpningAct) getActivity()).replaceFragmentWithArgs(new WallpaperDetailsFragment(), AppConfig.wallDetailsTag, args);
            }
        };

        store = new FavoritesStore(getActivity());
        actions = new ActionHelper(getActivity(), itemClickListener);
        actions.setupWindow(getActivity().getWindow());
        store.init();

        Bundle b = getArguments();
        // Without arguments, categoryId and categoryName stay null.
        if (b != null) {
            categoryId = b.getString("cid");
            categoryName = b.getString("cname");
        }

        titleView = v.findViewById(R.id.tv_toolbar_title);
        titleView.setText(categoryName);

        items = new ArrayList<>();
        progressBar = v.findViewById(R.id.pb_wallcat);
        emptyview = v.findViewById(R.id.tv_empty_wallcat);
        recyclerView = v.findViewById(R.id.rv_wall_by_cat);
        recyclerView.setHasFixedSize(true);

        // Two vertical columns; the gap strategy lets items move between spans to close gaps left
        // by uneven heights.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Once the end is known, no request is made and only the end-of-list marker is
                // shown.
                if (!endReached) {
                    // A zero-delay post runs the load on a later pass of the main looper rather
                    // than inside the scroll callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This is set before loadPosts so showItems notifies the current
                            // adapter instead of replacing it; nothing in this class sets it back
                            // to false.
                            isLoadingMore = true;
                            loadPosts();
                        }
                    }, 0);
                } else {
                    gridAdapter.showEndOfList();
                }
            }
        });

        // First load: isLoadingMore is still false here, so showItems will create the adapter.
        loadPosts();

        backButton = v.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    private void loadPosts() {
        if (actions.isOnline()) {
            postsLoadTask = new PostsLoadTask(new OnWallpapersLoadedListener() {
                @Override
                public void onWallpapersLoaded(String result, ArrayList<FavouriteWallpaper> items) {
                    // An empty page marks the end. If the very first page is empty, showItems has
                    // not run and gridAdapter is null, so the call throws and the catch hides the
                    // spinner and shows the empty view.
                    if (items.size() == 0) {
                        endReached = true;
                        try {
                            gridAdapter.showEndOfList();
                        } catch (Exception e) {
                            progressBar.setVisibility(View.INVISIBLE);
                            updateEmptyState();
                            e.printStackTrace();
                        }
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            // Each item is cached under "catlist" so the offline branch can
                            // rebuild this category.
                            store.save(items.get(i), "catlist");
                        }

                        pageNumber++;
                        WallByCategoryFragment.this.items.addAll(items);
                        progressBar.setVisibility(View.INVISIBLE);
                        showItems();
                    }
                }

                @Override
                public void onStart() {
                    // Here items is the fragment's list, since this method has no parameter of
                    // that name. Only before any item is added are this category's cached entries
                    // dropped and the spinner shown, so the cache is refilled from fresh pages.
                    if (items.size() == 0) {
                        store.clearCache("catlist", categoryId);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });

            // For example, category 7 on its first page requests the base URL followed by
            // "api.php?cat_id=7&page=1".
            postsLoadTask.execute(serverUrl + "api.php?cat_id=" + categoryId + "&page=" + pageNumber);
        } else {
            // Offline, the cached list replaces the contents of items (the list the adapter
            // reads) rather than being appended to. endReached then stops further load-more
            // attempts.
            items.clear();
            items.addAll(store.loadCachedByCategory("catlist", categoryId));

            showItems();

            endReached = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void updateEmptyState() {
        // The empty view and the grid are shown exclusively of each other, decided by the current
        // size of items.
        if (items.size() == 0) {
            emptyview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyview.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.prnk_wall_act_wall_by_cat, container, false);

        setupViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page still loading would otherwise land on the views and activity this fragment has
        // left; a new view loads again.
        if (postsLoadTask != null) {
            postsLoadTask.cancel(true);
        }
    }

    public void showItems() {
        if (!isLoadingMore) {
            gridAdapter = new WallAdapter(getActivity(), items, new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // map the adapter position back to the list index, skipping the ad slots
                    int adjustedPosition = position;
                    // Worked values: position 11 gives 11 - 12/11 = 10, and position 21 gives 21 -
                    // 22/11 = 19; positions 0 through 10 pass through unchanged.
                    if (position > 10) {
                        adjustedPosition = position - (position + 1) / 11;
                    }
                    actions.performAction(adjustedPosition, "", getActivity());
                }
            });

            // The fade-in plays only the first time each item appears, over 500 ms, with a mild
            // overshoot.
            AnimationAdapter alphaAnimationAdapter = new AlphaInAnimationAdapter(gridAdapter);
            alphaAnimationAdapter.setFirstOnly(true);
            alphaAnimationAdapter.setDuration(500);
            alphaAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));

            // The animated adapter is wrapped again with native ads at an interval of 10, and this
            // outer wrapper is what the RecyclerView holds.
            AdViewBuilder staggeredAdapter = AdViewBuilder.AdViewFactory.create(AppConfig.nativeAdId, alphaAnimationAdapter, "medium")
                    .setInterval(10)
                    .build();
            recyclerView.setAdapter(staggeredAdapter);
            // This runs only when the adapter is built; later pages go through the else branch and
            // leave visibility as it is.
            updateEmptyState();
        } else {
            // Later pages only notify the existing adapter, so the animation and ad wrappers are
            // not rebuilt and scroll position is kept.
            gridAdapter.notifyDataSetChanged();
        }
    }
}
