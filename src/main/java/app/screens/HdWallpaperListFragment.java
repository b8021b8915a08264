/*
 * Shows one of three server-ordered wallpaper lists in a two-column staggered grid. The list is
 * chosen by the "pos" argument: 0 is latest, 1 is most viewed and 2 is most rated. The first load
 * runs once, either from setUserVisibleHint when the fragment becomes visible while resumed, or
 * from onCreateView when visibility was reported earlier. loadWallpapers starts a PostsLoadTask
 * whose callbacks save each page under "latest", append it and call showWallpapers; offline,
 * cached rows replace the list. showWallpapers posts its work through a Handler and either builds
 * the adapter chain or only notifies the adapter, and a scroll listener fetches further pages
 * until reachedEnd.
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

public class HdWallpaperListFragment extends Fragment {

    /**
     * Page number for the next request; it advances only after a non-empty page. For example, the
     * first request ends with &page=1, and once that returns rows the next ends with &page=2.
     */
    int page = 1;

    RecyclerView wallRecycler;

    ProgressBar progressBar;

    ArrayList<FavouriteWallpaper> wallpapers;

    WallAdapter wallAdapter;

    ActionHelper wallActions;

    FavoritesStore cacheDb;

    int listType; //0->latest, 1->most viewed, 2->most rated

    TextView emptyText;
    ItemClickListener clickListener;

    /**
     * loaded keeps the first load to once per instance, whichever of setUserVisibleHint and onCreateView gets
     * there first; refreshing is set by the first scroll load and cleared only when the offline
     * rows replace the list
     */
    Boolean reachedEnd = false, refreshing = false, loaded = false, visibleToUser = false;
    AnimationAdapter animAdapter;
    StaggeredGridLayoutManager layoutManager;
    String serverUrl;

    PostsLoadTask fetchTask;

    /**
     * Chooses the endpoint, or the cached ordering, by listType. A listType outside 0 to 2 still
     * creates the task but executes nothing online, and leaves the list unchanged offline.
     */
    private void loadWallpapers() {
        if (wallActions.isOnline()) {
            fetchTask = new PostsLoadTask(new OnWallpapersLoadedListener() {
                @Override
                public void onWallpapersLoaded(String result, ArrayList<FavouriteWallpaper> wallpaperList) {
                    // Results that arrive once the fragment has no activity are ignored entirely:
                    // they are neither cached nor shown.
                    if (getActivity() != null) {
                        if (wallpaperList.size() == 0) {
                            reachedEnd = true;
                            // wallAdapter exists only after showWallpapers has run, so an empty
                            // first page ends up in the catch; the progress bar then hides and the
                            // empty text shows
                            try {
                                wallAdapter.showEndOfList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            updateEmptyView();
                        } else {
                            // All three list types save under the same "latest" key. The offline
                            // branch tells them apart only by the second argument it passes to
                            // loadCached.
                            for (int i = 0; i < wallpaperList.size(); i++) {
                                cacheDb.save(wallpaperList.get(i), "latest");
                            }
                            page++;
                            wallpapers.addAll(wallpaperList);
                            progressBar.setVisibility(View.INVISIBLE);
                            showWallpapers();
                        }
                    }
                }

                @Override
                public void onStart() {
                    // This runs only before the first page. The cached "latest" rows are cleared
                    // for listType 0 alone, so a most viewed or most rated fetch keeps the
                    // existing cache; the progress bar then shows.
                    if (wallpapers.size() == 0) {
                        if (listType == 0) {
                            cacheDb.clearCache("latest");
                        }
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            if (listType == 0) {
                fetchTask.execute(serverUrl + "api.php?latest&page=" + page);
            } else if (listType == 1) {
                fetchTask.execute(serverUrl + "api.php?get_wallpaper_most_viewed&page=" + page);
            } else if (listType == 2) {
                fetchTask.execute(serverUrl + "api.php?get_wallpaper_most_rated&page=" + page);
            }

        } else {
            // Offline, each list type reads the same cached key with a different second argument:
            // empty for latest, prnk_views for most viewed and prnk_rate for most rated. The field
            // then points at the new list the cache returns.
            if (listType == 0) {
                wallpapers = cacheDb.loadCached("latest", "");
            } else if (listType == 1) {
                wallpapers = cacheDb.loadCached("latest", "prnk_views");
            } else if (listType == 2) {
                wallpapers = cacheDb.loadCached("latest", "prnk_rate");
            }
            // a new list needs a new adapter, even after a scroll load
            refreshing = false;
            showWallpapers();
            reachedEnd = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Stores the list type in the arguments under "pos", the key that onCreateView reads back.
     */
    public static HdWallpaperListFragment newInstance(int position) {
        HdWallpaperListFragment myFragment = new HdWallpaperListFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Shows the empty text in place of the grid while the list has no items, and the grid
     * otherwise. It reads the field at call time, so it must run after any replacement of
     * wallpapers.
     */
    private void updateEmptyView() {
        if (wallpapers.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            wallRecycler.setVisibility(View.GONE);
        } else {
            wallRecycler.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * A fragment that is visible and resumed loads at once. A hint that arrives before the view
     * exists only records visibleToUser, and onCreateView then starts the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser && isResumed() && !loaded) {
            loadWallpapers();
            loaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The work runs in a Runnable posted with zero delay, so the adapter is built or notified on a
     * later pass of the handler's looper, not inside the load callback. The fields it reads,
     * including refreshing and wallpapers, are taken at that later time.
     */
    public void showWallpapers() {

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // after a scroll load (unless the offline rows replaced the list) only
                // notifyDataSetChanged runs; appended items show only if the adapter reads this
                // same wallpapers list
                if (!refreshing) {
                    wallAdapter = new WallAdapter(getActivity(), wallpapers, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int adapterPosition) {
                            // map the adapter position back to the list index, skipping inserted ads
                            int listPosition;
                            if (adapterPosition <= 10) {
                                listPosition = adapterPosition;
                            } else {
                                // Positions up to 10 pass through unchanged; later ones lose
                                // (position + 1) / 11. For example, 11 gives 10 and 21 gives 19
                                // before the index goes to wallActions.
                                listPosition = (adapterPosition) - ((adapterPosition + 1) / 11);
                            }
                            wallActions.performAction(listPosition, "", getActivity());
                        }
                    });
                    animAdapter = new AlphaInAnimationAdapter(wallAdapter);
                    animAdapter.setFirstOnly(true);
                    animAdapter.setDuration(500);
                    animAdapter.setInterpolator(new OvershootInterpolator(.9f));
                    // The recycler's final adapter is the ad builder set next, with native ads
                    // every 10 items. It wraps animAdapter, which in turn wraps wallAdapter with
                    // the fade-in.
                    wallRecycler.setAdapter(animAdapter);
                    AdViewBuilder adViewBuilder = AdViewBuilder.AdViewFactory.create(AppConfig.nativeAdId, animAdapter, "medium").setInterval(10).build();
                    wallRecycler.setAdapter(adViewBuilder);
                    updateEmptyView();
                } else {
                    wallAdapter.notifyDataSetChanged();
                }
            }
        }, 0);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout. prnk_wall_frgmnt_wallpaper, container, false);
        // Without arguments, listType stays 0, the latest list.
        if (getArguments() != null) {
            listType = getArguments().getInt("pos");
        }

        serverUrl = ApiUrlProvider.getBaseUrl(getActivity());

        // A tap copies the current list into the shared Preferences.wallpapers and opens
        // WallpaperDetailsFragment with the tapped index under "pos".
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
        cacheDb = new FavoritesStore(getActivity());
        wallActions = new ActionHelper(getActivity(), clickListener);
        wallpapers = new ArrayList<>();
        progressBar = view.findViewById(R.id.pb_wall);
        emptyText = view.findViewById(R.id.tv_empty_wall);
        wallRecycler = view.findViewById(R.id.rv_wall);
        wallRecycler.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        wallRecycler.setLayoutManager(layoutManager);
        wallRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                if (!reachedEnd) {
                    // refreshing is set before the load so the coming result only notifies the
                    // adapter. The zero delay makes the load run after the scroll callback
                    // returns.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            refreshing = true;
                            loadWallpapers();
                        }
                    }, 0);

                } else {
                    // At the end, each scroll trigger repeats showEndOfList instead of requesting
                    // a page.
                    wallAdapter.showEndOfList();
                }
            }

        });
        // Covers a visibility hint that came before the view existed. If setUserVisibleHint has
        // already set loaded, nothing is fetched a second time.
        if (visibleToUser && !loaded) {
            loadWallpapers();
            loaded = true;
        }
        return view;

    }
}
