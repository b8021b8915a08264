/*
 * Shows the songs stored as favorites and plays the one tapped when a network is available.
 * onCreateView sets up the list view and calls loadFavorites. loadFavorites reads the favorites
 * from FavoritesStore on the UI thread, wraps them in a SongAdapter kept in the static
 * sharedAdapter, and hides the list when it is empty. A tap copies the favorites into the static
 * PlaybackQueue in favorite mode, asks MainAct to play the tapped song and starts PlayerService;
 * without a network it only shows a toast.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SongAdapter;
import app.listener.OnItemClickListener;
import app.model.Song;
import app.ui.FavoritesStore;
import app.ui.PlaybackQueue;
import app.ui.PlayerUtils;
import app.ui.LoadingDialog;

import java.util.ArrayList;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.MainAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.PlayerService;

public class FavoritesFragment extends Fragment {
    public static SongAdapter sharedAdapter;
    FavoritesStore database;
    LinearLayoutManager layoutManager;
    ArrayList<Song> favorites;
    LoadingDialog progressDialog;
    RecyclerView recyclerView;

    private void loadFavorites() {
        // Replaces the empty list set in onCreateView with the store's contents; the tap handler
        // reads this field at tap time, so positions index the latest load.
        this.favorites = this.database.getFavorites();
        // Passes "prnk_fav" as the adapter's last argument, the same value used as the queue
        // source.
        FavoritesFragment.sharedAdapter = new SongAdapter(getActivity(), this.favorites, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The network check comes first, and the queue and playback are left untouched
                // when it fails.
                if (PlayerUtils.isNetworkAvailable(getActivity())) {
                    PlaybackQueue.favoriteMode = true;
                    PlaybackQueue.source = "prnk_fav";
                    PlaybackQueue.queue.clear();
                    PlaybackQueue.queue.addAll(FavoritesFragment.this.favorites);
                    // The play call below gets position + 1 and the list size as a one-based track
                    // number and total, plus the song's large thumbnail and duration.
                    PlaybackQueue.currentIndex = position;
                    ((MainAct) getActivity()).playFavoriteSong(FavoritesFragment.this.favorites.get(position).getUrl(), FavoritesFragment.this.favorites.get(position).getId(), position + 1, FavoritesFragment.this.favorites.size(), FavoritesFragment.this.favorites.get(position).getArtist(), FavoritesFragment.this.favorites.get(position).getThumbnailLarge(), FavoritesFragment.this.favorites.get(position).getDuration(), "prnk_fav");
                    PlaybackQueue.context = getActivity();
                    Intent intent = new Intent(getActivity(), PlayerService.class);
                    intent.setAction("catfakevideocallprank.fakevideocallsimulatore.fakevideocallcatgame.action.ACTION_FIRST");
                    getActivity().startService(intent);
                    return;
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
            }
        }, "prnk_fav");
        this.recyclerView.setAdapter(FavoritesFragment.sharedAdapter);
        int visibility = View.VISIBLE;
        if (this.favorites.size() == 0) {
            // The list is hidden when there are no favorites.
            visibility = View.GONE;
        }
        this.recyclerView.setVisibility(visibility);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frgmnt_fav, container, false);
        // The store is opened before loadFavorites, which reads from it.
        this.database = new FavoritesStore(getActivity());
        this.progressDialog = LoadingDialog.getInstance(getActivity());
        this.progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        this.progressDialog.setSpinnerStyle(0);
        this.favorites = new ArrayList<>();
        this.recyclerView = rootView.findViewById(R.id.recyclerView_fav);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        loadFavorites();
        return rootView;
    }
}
