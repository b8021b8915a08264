/*
 * Shows a two-column staggered grid of wallpapers for one category, fetched page by page from the
 * server's api.php with a cat_id and a page counter. loadCategoryWallpapers starts a
 * PostsLoadTask. Its callbacks save each page under the "catlist" cache key, append it to the
 * wallpapers list and call showWallpapers. showWallpapers builds the adapter chain while
 * refreshing is false; once a scroll load has set refreshing, it only notifies the adapter. An
 * EndlessScrollListener asks for further pages until an empty page or the offline path sets
 * reachedEnd, and offline the list is filled from cached rows instead.
 */
package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import app.pager.ActionHelper;
import app.pager.ApiUrlProvider;
import app.pager.EndlessScrollListener;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import tasks.PostsLoadTask;
import listeners.ItemClickListener;
import listeners.OnItemClickListener;
import listeners.OnWallpapersLoadedListener;
import app.models.FavouriteWallpaper;
import adapters.WallAdapter;
import ads.AdViewBuilder;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class CategoryWallFragment extends Fragment {

    /**
     * Number of the next page to request. It starts at 1 and rises by one only after a non-empty
     * page, so an empty page does not advance it. For example, after two pages of results the
     * third request ends with &page=3.
     */
    int page = 1;

    RecyclerView recyclerView;
    ProgressBar progressBar;
    ArrayList<FavouriteWallpaper> wallpapers;
    WallAdapter wallAdapter;
    ActionHelper actions;
    FavoritesStore cache;
    String categoryName = "Santa Claus";
    TextView emptyText;
    ItemClickListener clickListener;

    /**
     * reachedEnd stops further scroll loads and makes onLoadMore show the end marker instead.
     * refreshing is set by the first scroll load and never cleared in this class, so from then on
     * showWallpapers only notifies the existing adapter.
     */
    Boolean reachedEnd = false, refreshing = false;

    StaggeredGridLayoutManager layoutManager;

    /**
     * Sent as cat_id in every request, and used as the key when clearing or reading the category's
     * cached rows.
     */
    String categoryId = "12";
    String serverUrl;

    PostsLoadTask fetchTask;

    /**
     * Online, this fetches the current page; offline, it shows the cached rows for the category
     * and ends paging. It uses actions, cache, wallpapers and the views, so onCreateView must have
     * set them before any call.
     */
    private void loadCategoryWallpapers() {
        if (actions.isOnline()) {
            fetchTask = new PostsLoadTask(new OnWallpapersLoadedListener() {
                @Override
                public void onWallpapersLoaded(String result, ArrayList<FavouriteWallpaper> wallpaperList) {
                    // An empty page marks the end. If no page has been shown yet, wallAdapter is
                    // still null and showEndOfList throws. The catch then hides the progress bar
                    // and shows the empty text.
                    if (wallpaperList.size() == 0) {
                        reachedEnd = true;
                        try {
                            wallAdapter.showEndOfList();
                        } catch (Exception e) {
                            progressBar.setVisibility(View.INVISIBLE);
                            updateEmptyView();
                            e.printStackTrace();
                        }
                    } else {
                        // Each row is saved under the "catlist" key, the same key the offline
                        // branch passes to loadCachedByCategory.
                        for (int i = 0; i < wallpaperList.size(); i++) {
                            cache.save(wallpaperList.get(i), "catlist");
                        }
                        page++;

                        wallpapers.addAll(wallpaperList);
                        progressBar.setVisibility(View.INVISIBLE);
                        showWallpapers();
                    }
                }

                @Override
                public void onStart() {
                    // This runs only while the list is still empty, before the first page. The
                    // category's cached rows are cleared so that the new results replace them, and
                    // the progress bar shows during the load.
                    if (wallpapers.size() == 0) {
                        cache.clearCache("catlist", categoryId);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            // serverUrl is joined straight to api.php, so the base needs its own trailing
            // separator. For example, the first request appends api.php?cat_id=12&page=1 to the
            // base.
            fetchTask.execute(serverUrl + "api.php?cat_id=" + categoryId + "&page=" + page);

        } else {
            // offline, the cached rows for the category replace the list's contents (the list the
            // adapter reads) and paging stops
            wallpapers.clear();
            wallpapers.addAll(cache.loadCachedByCategory("catlist", categoryId));
            showWallpapers();
            reachedEnd = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


    private void updateEmptyView() {
        if (wallpapers.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * While refreshing is false, this builds the adapter chain: a WallAdapter over the wallpapers
     * list, wrapped in a fade-in animation adapter, wrapped in turn by the native-ad builder with
     * an interval of 10. After that it calls notifyDataSetChanged, so appended rows appear only if
     * that adapter reads the same list that was appended to.
     */
    public void showWallpapers() {
        if (!refreshing) {
            wallAdapter = new WallAdapter(getActivity(), wallpapers, new OnItemClickListener() {
                @Override
                public void onItemClick(int adapterPosition) {
                    // map the adapter position back to the list index, skipping inserted ads
                    int listPosition;
                    // Positions up to 10 map unchanged; beyond that, (position + 1) / 11 is
                    // subtracted. For example, 11 becomes 10, 21 becomes 19 and 22 becomes 20.
                    if (adapterPosition <= 10) {
                        listPosition = adapterPosition;
                    } else {
                        listPosition = (adapterPosition) - ((adapterPosition + 1) / 11);
                    }
                    actions.performAction(listPosition, "", getActivity());
                }
            });
            AnimationAdapter animAdapter = new AlphaInAnimationAdapter(wallAdapter);
            // With setFirstOnly set, the 500 ms fade runs only the first time each item appears,
            // not on every rebind.
            animAdapter.setFirstOnly(true);
            animAdapter.setDuration(500);
            animAdapter.setInterpolator(new OvershootInterpolator(.5f));
            AdViewBuilder adViewBuilder = AdViewBuilder.AdViewFactory.create(AppConfig.nativeAdId, animAdapter, "medium").setInterval(10).build();
            recyclerView.setAdapter(adViewBuilder);
            updateEmptyView();
        } else {
            wallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout. hw_frag_wall_by_only_cat, container, false);
        serverUrl = ApiUrlProvider.getBaseUrl(getActivity());
        // A tap copies the current list into the shared Preferences.wallpapers and opens
        // WallpaperDetailsFragment with the tapped index under "pos". The shared list therefore
        // matches this screen at the moment of the tap.
        clickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String query) {
                Preferences.wallpapers.clear();
                Preferences.wallpapers.addAll(wallpapers);
                Bundle args = new Bundle();
                args.putInt("pos", position);
                ((OpningAct) getActivity()).replaceFragmentWithArgs(new WallpaperDetailsFragment(), AppConfig.wallDetailsTag, args);
            }

        };

        cache = new FavoritesStore(getActivity());
        actions = new ActionHelper(getActivity(), clickListener);
        actions.setupWindow(getActivity().getWindow());
        actions.configureWindow(getActivity().getWindow());
        LinearLayout adholder = view.findViewById(R.id.ll_ad_search);
        cache.loadAds();
        // The list is created before the first load. Every later page and the offline rows go into
        // this same instance.
        wallpapers = new ArrayList<>();
        progressBar = view.findViewById(R.id.pb_wallcat);
        emptyText = view.findViewById(R.id.tv_empty_wallcat);
        recyclerView = view.findViewById(R.id.rv_wall_by_cat);
        recyclerView.setHasFixedSize(true);
        // Two vertical columns. Moving items between spans lets the grid close gaps left by items
        // of differing heights.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                if (!reachedEnd) {
                    // The load is posted with zero delay, so it runs after the current scroll
                    // callback returns rather than inside it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            refreshing = true;
                            loadCategoryWallpapers();
                        }
                    }, 0);

                } else {
                    // Past the end, each further scroll trigger only shows the end marker and
                    // requests nothing.
                    wallAdapter.showEndOfList();
                }
            }

        });
        // The first page is requested as soon as the view exists, without waiting for the fragment
        // to become visible.
        loadCategoryWallpapers();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a page still loading would otherwise land on the views and activity this fragment has
        // left; a new view loads again
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
    }
}
