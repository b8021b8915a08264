/*
 * Shows the stored favourite wallpapers in a two-column grid, read from FavoritesStore under the
 * "prnk_fav" key when the view is created. Item taps pass from FavouriteAdapter to
 * ActionHelper.performAction. The helper is given an ItemClickListener that publishes this list to
 * Preferences.wallpapers and opens WallpaperDetailsFragment at the tapped position. Nothing loads
 * asynchronously, so the progress bar is hidden at once and the empty-state check runs once, at
 * the end of onCreateView.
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

import app.adapters.FavouriteAdapter;
import app.models.FavouriteWallpaper;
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

public class FavouriteWallpaperFragment extends Fragment {

    //view
    RecyclerView wallList;
    ArrayList<FavouriteWallpaper> wallpapers;
    FavouriteAdapter favAdapter;
    GridLayoutManager gridManager;
    ProgressBar progressBar;
    TextView emptyView;
    ItemClickListener clickListener;

    //helper
    int position;
    ActionHelper helper;
    FavoritesStore storage;

    /**
     * Factory that stores the tab position under "pos"; onCreateView reads it with getArguments(),
     * which is null for an instance built without this factory.
     */
    public static FavouriteWallpaperFragment newInstance(int position) {
        FavouriteWallpaperFragment fragment = new FavouriteWallpaperFragment();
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
                // Preferences.wallpapers is replaced with this list before navigating, so
                // "pos" indexes into the same data.
                Preferences.wallpapers.clear();
                Preferences.wallpapers.addAll(wallpapers);
                Bundle args = new Bundle();
                args.putInt("pos", position);
                ((OpningAct) getActivity()).replaceFragmentWithArgs(new WallpaperDetailsFragment(),
                        AppConfig.wallDetailsTag, args);
            }
        };

        //helper
        storage = new FavoritesStore(getActivity());
        helper = new ActionHelper(getActivity(), clickListener);

        //setting main list
        wallpapers = new ArrayList<>();
        // addAll copies the returned entries into this fragment's own list, which both the adapter
        // and the click listener read.
        wallpapers.addAll(storage.loadFavourites("prnk_fav", ""));

        progressBar = rootView.findViewById(R.id.pb_wall);
        progressBar.setVisibility(View.GONE);
        emptyView = rootView.findViewById(R.id.tv_empty_wall);

        wallList = rootView.findViewById(R.id.rv_wall);
        // The adapter's content changes don't resize the RecyclerView itself, so it can skip full
        // relayouts.
        wallList.setHasFixedSize(true);
        gridManager = new GridLayoutManager(getActivity(), 2);
        wallList.setLayoutManager(gridManager);

        favAdapter = new FavouriteAdapter(getActivity(), wallpapers, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Grid taps are forwarded to ActionHelper with an empty from-tag; the navigation
                // itself lives in clickListener above.
                helper.performAction(position, "", getActivity());
            }
        });
        // wrap the adapter so its items animate in
        AnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(favAdapter);
        // Items fade in for 500 ms with a slight overshoot, and only the first time each one
        // appears.
        alphaAdapter.setFirstOnly(true);
        alphaAdapter.setDuration(500);
        alphaAdapter.setInterpolator(new OvershootInterpolator(.9f));
        wallList.setAdapter(alphaAdapter);

        updateEmptyState();
        return rootView;
    }


    /**
     * Shows either the empty message or the grid, never both; it is evaluated once, after the list
     * has been read from the store.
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
