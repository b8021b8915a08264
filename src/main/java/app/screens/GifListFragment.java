/*
 * Lists GIFs from one of three server feeds in a two-column staggered grid with native ad rows,
 * and loads further pages as the user scrolls. The first load waits until the fragment is both
 * visible and has a view; hasLoaded keeps it to one load. Each WallpaperLoadTask result is
 * appended to wallpapers. The first result builds the adapter chain, and scroll-driven results
 * only notify it. Opening an item copies wallpapers into Preferences.gifs before GifDetailFragment
 * is shown, so the detail pager's positions match this list.
 */
package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import adapters.WallpaperAdapter;
import ads.AdViewBuilder;
import app.pager.ActionHelper;
import app.pager.ApiUrlProvider;
import app.pager.EndlessScrollListener;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import listeners.ItemClickListener;
import listeners.OnItemClickListener;
import listeners.WallpaperLoadListener;
import app.models.Wallpaper;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import tasks.WallpaperLoadTask;

public class GifListFragment extends Fragment {
    WallpaperAdapter wallAdapter;
    WallpaperLoadTask currentLoader;
    RecyclerView recyclerView;
    ArrayList<Wallpaper> wallpapers;
    int listType;
    ItemClickListener itemClickListener;
    /**
     * noMorePages stops further requests after an empty page or when offline. scrollLoading, once
     * set, makes setupAdapter notify instead of rebuild. hasLoaded guards the single first load.
     */
    Boolean noMorePages = false, scrollLoading = false, hasLoaded = false;
    StaggeredGridLayoutManager gridLayoutManager;
    /**
     * The next page to request. It starts at 1 and rises only after a non-empty result.
     */
    int pageNumber = 1;
    ProgressBar progressBar;
    TextView emptyView;
    Boolean visible = false;
    String baseUrl;
    ActionHelper actions;
    FavoritesStore favorites;

    /**
     * listType is stored under "pos": 0 requests the latest feed, 1 the most viewed and 2 the most
     * rated. Any other value fetches nothing.
     */
    public static GifListFragment newInstance(int listType) {
        GifListFragment fragment = new GifListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prnk_wall_frgmnt_wallpaper, container, false);
        listType = getArguments().getInt("pos");
        baseUrl = ApiUrlProvider.getBaseUrl(getActivity());

        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int pos, String tag) {
                // The shared list is replaced with this fragment's items, so pos indexes the same
                // item in the detail pager.
                Preferences.gifs.clear();
                Preferences.gifs.addAll(wallpapers);
                Bundle b = new Bundle();
                b.putInt("pos", pos);
                ((OpningAct) getActivity()).replaceFragmentWithArgs(new GifDetailFragment(), AppConfig.gifDetailsTag, b);
            }
        };
        favorites = new FavoritesStore(getActivity());
        actions = new ActionHelper(getActivity(), itemClickListener);
        wallpapers = new ArrayList<>();
        progressBar = view.findViewById(R.id.pb_wall);
        emptyView = view.findViewById(R.id.tv_empty_wall);
        recyclerView = view.findViewById(R.id.rv_wall);
        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The Handler posts to this thread's looper with no delay, so the load runs after the
        // current scroll callback returns.
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!noMorePages) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollLoading = true;
                            loadWallpapers();
                        }
                    }, 0);
                } else {
                    wallAdapter.setNoMoreItems();
                }
            }
        });
        // Covers the case where setUserVisibleHint(true) arrived before the view existed and so
        // could not load then.
        if (visible && !hasLoaded) {
            loadWallpapers();
            hasLoaded = true;
        }
        return view;
    }

    /**
     * If the view already exists and the fragment is resumed, the first load starts as soon as the
     * fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visible = isVisibleToUser;
        if (isVisibleToUser && isResumed() && !hasLoaded) {
            loadWallpapers();
            hasLoaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadWallpapers() {
        // When offline, the adapter is built over whatever is loaded and paging stops. Online, the
        // feed URL is chosen by listType.
        if (actions.isOnline()) {
            currentLoader = new WallpaperLoadTask(new WallpaperLoadListener() {
                @Override
                public void onStart() {
                    // The spinner shows only for the first page. Later pages load under the
                    // existing grid.
                    if (wallpapers.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String result, ArrayList<Wallpaper> wall) {
                    // A result that arrives after the fragment has been detached is dropped before
                    // any view is touched.
                    if (getActivity() == null) {
                        return;
                    }
                    // An empty page stops paging. The try covers an empty first page, when no
                    // adapter has been built yet; the spinner then hides and the empty text shows.
                    if (wall.size() == 0) {
                        noMorePages = true;
                        try {
                            wallAdapter.setNoMoreItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        updateEmptyState();
                        return;
                    }
                    // For example, page 1 returns items, so pageNumber becomes 2 and the next
                    // scroll asks for page 2.
                    pageNumber++;
                    wallpapers.addAll(wall);
                    progressBar.setVisibility(View.INVISIBLE);
                    setupAdapter();
                }
            });
            if (listType == 0) {
                currentLoader.execute(baseUrl + "api.php?latest_gif&page=" + pageNumber);
            } else if (listType == 1) {
                currentLoader.execute(baseUrl + "api.php?get_gif_wallpaper_most_viewed&page=" + pageNumber);
            } else if (listType == 2) {
                currentLoader.execute(baseUrl + "api.php?get_gif_wallpaper_most_rated&page=" + pageNumber);
            }
        } else {
            setupAdapter();
            noMorePages = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void updateEmptyState() {
        if (wallpapers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call, this builds the item adapter, wraps it for animation, wraps that for ads
     * and shows the empty text if needed. Later scroll loads only notify the existing adapter.
     */
    public void setupAdapter() {
        if (!scrollLoading) {
            wallAdapter = new WallpaperAdapter(getActivity(), wallpapers, new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // leave out the ad rows placed after every 10 items
                    if (position > 10) {
                        // Integer division removes one index per ad row before the position. For
                        // example, 11 becomes 11 - 12/11 = 10 and 22 becomes 22 - 23/11 = 20.
                        position = position - ((position + 1) / 11);
                    }
                    actions.performAction(position, "", getActivity());
                }
            });
            // Items fade in only the first time they appear, over 500 ms with a mild overshoot.
            AnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(wallAdapter);
            alphaAdapter.setFirstOnly(true);
            alphaAdapter.setDuration(500);
            alphaAdapter.setInterpolator(new OvershootInterpolator(.9f));
            // The ad wrapper spaces native ads every 10 items, which matches the index arithmetic
            // in the click handler above.
            AdViewBuilder adViewBuilder = AdViewBuilder.AdViewFactory.create(AppConfig.nativeAdId, alphaAdapter, "medium").setInterval(10).build();
            recyclerView.setAdapter(adViewBuilder);
            updateEmptyState();
        } else {
            wallAdapter.notifyDataSetChanged();
        }
    }
}
