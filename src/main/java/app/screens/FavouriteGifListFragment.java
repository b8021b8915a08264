/*
 * Lists stored favourite GIFs in a two-column grid. They are read synchronously in onCreateView,
 * so the progress bar is hidden at once. Taps go from WallpaperAdapter to
 * ActionHelper.performAction. The helper is built with an ItemClickListener that copies the whole
 * list into the static Preferences.gifs before opening GifDetailFragment with the tapped position,
 * so that position indexes the copied list.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.WallpaperAdapter;
import app.models.Wallpaper;
import app.pager.ActionHelper;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import listeners.ItemClickListener;
import listeners.OnItemClickListener;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * Two-column grid of the favourite GIFs read once from FavoritesStore. Tapping one opens
 * GifDetailFragment.
 */
public class FavouriteGifListFragment extends Fragment {

    //view
    RecyclerView wallList;
    ArrayList<Wallpaper> wallpapers;
    WallpaperAdapter wallAdapter;
    GridLayoutManager gridManager;
    ProgressBar progressBar;
    TextView emptyView;
    ItemClickListener clickListener;

    //helper
    int position;
    ActionHelper helper;
    FavoritesStore storage;

    /**
     * Factory that stores the tab position under "pos", which onCreateView reads back. An instance
     * made with the bare constructor has null arguments and fails there.
     */
    public static FavouriteGifListFragment newInstance(int position) {
        FavouriteGifListFragment fragment = new FavouriteGifListFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.prnk_wall_frgmnt_wallpaper, container, false);
        position = getArguments().getInt("pos");

        clickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String from) {
                // Clearing and then adding makes Preferences.gifs mirror this list exactly, so the
                // detail screen can index it by the same position.
                Preferences.gifs.clear();
                Preferences.gifs.addAll(wallpapers);
                Bundle args = new Bundle();
                args.putInt("pos", position);
                ((OpningAct) getActivity()).replaceFragmentWithArgs(new GifDetailFragment(),
                        AppConfig.wallDetailsTag, args);
            }
        };

        //helper
        storage = new FavoritesStore(getActivity());
        helper = new ActionHelper(getActivity(), clickListener);

        //setting main list
        wallpapers = new ArrayList<>();
        // Read once from FavoritesStore; this fragment never reloads it, so changes to stored
        // favourites appear only when the view is recreated.
        wallpapers.addAll(storage.loadWallpapers());

        progressBar = rootView.findViewById(R.id.pb_wall);
        progressBar.setVisibility(View.GONE);
        emptyView = rootView.findViewById(R.id.tv_empty_wall);

        wallList = rootView.findViewById(R.id.rv_wall);
        // Tells RecyclerView that adapter changes don't alter the list's own size, so it can skip
        // relayouts of the RecyclerView itself.
        wallList.setHasFixedSize(true);
        gridManager = new GridLayoutManager(getActivity(), 2);
        wallList.setLayoutManager(gridManager);

        wallAdapter = new WallpaperAdapter(getActivity(), wallpapers, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                helper.performAction(position, "", getActivity());
            }
        });
        // Called before the adapter is attached, because the full favourites list is already in
        // memory and nothing more is fetched.
        wallAdapter.setNoMoreItems();
        // wrap the adapter so its items animate in
        AnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(wallAdapter);
        alphaAdapter.setFirstOnly(true);
        alphaAdapter.setDuration(500);
        alphaAdapter.setInterpolator(new OvershootInterpolator(.9f));
        wallList.setAdapter(alphaAdapter);

        updateEmptyState();
        return rootView;
    }


    /**
     * Shows the empty message instead of the grid when no favourites were stored; it runs only
     * once, at view creation.
     */
    private void updateEmptyState() {
        if (wallpapers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            wallList.setVisibility(View.GONE);
        } else {
            wallList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
