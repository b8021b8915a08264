/*
 * Loads the songs of a category, album, artist or playlist, or of a locally saved playlist, and
 * shows them in a list with native ad rows mixed in. The "type", "id" and "name" arguments pick
 * the source. loadSongs reads a FavoritesStore directly for the local playlist; otherwise it runs
 * a PlaylistTask or CategoryTask whose listener clears songs on start and appends the results when
 * done. showSongs wraps the adapter for ads, and if the shared queue is empty it queues this list
 * and opens the player on the first song. A tap maps the wrapped row back to a song index and
 * queues all songs before PlayerService starts.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.SongAdapter;
import ads.AdViewBuilder;
import app.listener.OnItemClickListener;
import listener.OnResultListener;
import app.model.Song;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.MainAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.PlayerService;
import task.CategoryTask;
import task.PlaylistTask;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import app.ui.FavoritesStore;
import app.ui.PlaybackQueue;
import app.ui.PlayerUtils;
import app.ui.LoadingDialog;

public class SongCategoryFragment extends Fragment{

	public SongAdapter songAdapter;
	ArrayList<Song> songs;
	RecyclerView songList;
    LinearLayoutManager layoutManager;
    CategoryTask songTask;

	String baseUrl;    
    LoadingDialog progressDialog;
	
    String itemId, emptyMessage, title, type;
	FavoritesStore localSongRepo;
	
	LinearLayout emptyView;
	TextView emptyText;
	Button retryButton;
	
	/**
	 * Defaults used when no arguments are passed; with this type and id, loadRemote requests a
	 * category.
	 */
	public SongCategoryFragment() {
		title = "Santa Claus";
		itemId = "20";
		type = "Category";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.act_song_cat_wise, container, false);
		progressDialog = LoadingDialog.getInstance(getActivity());
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setSpinnerStyle(0);
		
		baseUrl = AppConfig.getBaseUrl(getActivity());
		
		// When a bundle exists all three keys are read, and a missing key gives null, so the
		// bundle must carry "type", "id" and "name".
		if (getArguments() != null) {
			type = getArguments().getString("type");
			itemId = getArguments().getString("id");
			title = getArguments().getString("name");
		}
		
		((MainAct)getActivity()).getSupportActionBar().setTitle(title);
	
		songs = new ArrayList<Song>();
		songList = rootView.findViewById(R.id.recyclerView_songbycat);
        layoutManager = new LinearLayoutManager(getActivity());
		songList.setLayoutManager(layoutManager);
        songList.setItemAnimator(new DefaultItemAnimator());
		songList.setHasFixedSize(true);
		
		emptyView = rootView.findViewById(R.id.ll_empty);
		emptyText = rootView.findViewById(R.id.textView_empty_msg);
		retryButton = rootView.findViewById(R.id.button_empty_try);
		retryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadSongs();
			}
		});
		
		loadSongs();
		return rootView;
	}

    /**
     * type is compared with localized string resources, so callers must pass those same strings.
     * Only the local branch falls through to updateEmptyState here; the task branches return and
     * update the view from their listeners.
     */
    private void loadSongs() {

        // The network is required even for the playlist stored locally.
        if (PlayerUtils.isNetworkAvailable(getActivity())) {
            if (type.equals(getString(R.string.my_playlist))) {
                localSongRepo = new FavoritesStore(getActivity());
                songs.addAll(localSongRepo.getSongs(itemId));
                emptyMessage = getString(R.string.no_data_found);
                showSongs();
            } else if (type.equals(getString(R.string.playlist))) {
                loadPlaylist();
                return;
            } else {
                loadRemote();
                return;
            }
        } else {
            emptyMessage = getString(R.string.internet_not_conn);
        }
        updateEmptyState();
    }

	/**
	 * Requests "api.php?playlist_id=" followed by itemId; onStart clears songs before the request,
	 * and onResult appends the response and sets the empty message.
	 */
	private void loadPlaylist() {
		PlaylistTask task = new PlaylistTask(new OnResultListener() {
			
			@Override
			public void onResult(String result, ArrayList<Song> response) {
                if (getActivity() == null)
                    return;
				if (result.equals("1")) {
					if (response != null)
                        SongCategoryFragment.this.songs.addAll(response);
					progressDialog.showSuccess(getResources().getString(R.string.success));
					showSongs();
					// Set after showSongs but before updateEmptyState, which is the only code here
					// that reads it.
					SongCategoryFragment.this.emptyMessage = getString(R.string.no_data_found);
				} else {
					progressDialog.showFailure(getResources().getString(R.string.error));
					SongCategoryFragment.this.emptyMessage = getString(R.string.server_no_conn);
				}

                SongCategoryFragment.this.updateEmptyState();
			}
			
			@Override
			public void onStart() {
				SongCategoryFragment.this.songs.clear();
				emptyView.setVisibility(View.GONE);
				songList.setVisibility(View.VISIBLE);
				progressDialog.show();
			}
		});

		task.execute(baseUrl + "api.php?playlist_id=" + itemId);
	}
	
	/**
	 * Builds the URL from type: albums and categories use itemId, while artists use the encoded
	 * title. If type matches none of these, subUrl stays "" and the task runs with that.
	 */
	private void loadRemote() {
		songTask = new CategoryTask(new OnResultListener() {
			
			@Override
			public void onResult(String result, ArrayList<Song> response) {
                // Dropped after detach, because getResources and getString need an attached
                // activity.
                if (getActivity() == null)
				return;

				if (result.equals("1")) {
					if (response != null)
                        SongCategoryFragment.this.songs.addAll(response);
					progressDialog.showSuccess(getResources().getString(R.string.success));
					showSongs();
					SongCategoryFragment.this.emptyMessage = getString(R.string.no_data_found);
				} else {
					progressDialog.showFailure(getResources().getString(R.string.error));
					SongCategoryFragment.this.emptyMessage = getString(R.string.server_no_conn);
				}

                SongCategoryFragment.this.updateEmptyState();
			}
			
			@Override
			public void onStart() {
				SongCategoryFragment.this.songs.clear();
				emptyView.setVisibility(View.GONE);
				songList.setVisibility(View.VISIBLE);
				progressDialog.show();
			}
		}, baseUrl);
			
		String subUrl = "";
		if (type.equals(getString(R.string.albums)))
			subUrl = baseUrl + "api.php?album_id=" + itemId;
		else if (type.equals(getString(R.string.artist))) {
			// Letters, digits and _-!.~'()* stay; every other character is percent-encoded.
			subUrl = baseUrl + "api.php?artist_name=" + Uri.encode(title);
		}else if (type.equals(getString(R.string.category)))
			subUrl = baseUrl + "api.php?cat_id=" + itemId;
		
		songTask.execute(subUrl);
	}
	
	/**
	 * Unlike the search screen, currentIndex is the position itself, since songs is in the same
	 * order as the list rows.
	 */
	private void playSong(final int i) {
		// Start playing
		PlaybackQueue.startedFromPrank = true;
		PlaybackQueue.source = "alb";
		PlaybackQueue.queue.clear();
		PlaybackQueue.queue.addAll(songs);
		PlaybackQueue.currentIndex = i;
		
		((MainAct)getActivity()).openPlayer(songs.get(i).getArtist(), songs.get(i).getTitle(),
				i+1, SongCategoryFragment.this.songs.size(),
				songs.get(i).getThumbnailLarge(), songs.get(i).getUrl(),
				songs.get(i).getDescription(), "prnk_artist");
		PlaybackQueue.context = getActivity();
		
		Intent intent = new Intent(getActivity(), PlayerService.class);
		intent.setAction("catfakevideocallprank.fakevideocallsimulatore.fakevideocallcatgame.action.ACTION_FIRST");
		getActivity().startService(intent);
	}

    /**
     * Builds a fresh adapter over songs and wraps it so that ad rows are inserted at an interval
     * of 10.
     */
    private void showSongs() {

        songAdapter = new SongAdapter(getActivity(), songs, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (PlayerUtils.isNetworkAvailable(getActivity())) {
                    // Map the wrapped adapter position (with ad rows) back to the song index
                    position = (position > 10) ? position - (((position + 1) / 11)) : position;
                    onSongClicked(position);
                } else
                    Toast.makeText(getActivity(), getResources().
                            getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
            }
        }, "online");

        AdViewBuilder adapterWrapper = AdViewBuilder.AdViewFactory.create(AppConfig.nativeAdId, songAdapter, "small")
                .setInterval(10)
                .build();

        songList.setAdapter(adapterWrapper);

        // Only when nothing is queued yet: the whole list is queued with shuffle off and the
        // player opened on the first song. PlayerService is not started here; only playSong starts
        // it.
        if (songs.size() > 0 && PlaybackQueue.queue.size() == 0) {
            PlaybackQueue.shuffleEnabled = false;
            PlaybackQueue.queue.addAll(songs);

            ((MainAct) getActivity()).openPlayer(songs.get(0).getArtist(), songs.get(0).getTitle(),
                            1, SongCategoryFragment.this.songs.size(),
                            songs.get(0).getThumbnailLarge(), songs.get(0).getUrl(),
                            songs.get(0).getDescription(), "prnk_home");

            PlaybackQueue.context = getActivity();
        }
    }
	
	/**
	 * Shows the list when songs has entries, otherwise the empty view with emptyMessage, which
	 * callers set beforehand.
	 */
	private void updateEmptyState() {
		if (songs.size() > 0) {
			songList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
            emptyText.setText(emptyMessage);
			songList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}


    /**
     * Receives the song index already mapped from the ad-wrapped row position by showSongs' click
     * listener.
     */
    private void onSongClicked(int position) {

        // Advance the ad counter
        int adSlot = ++PlaybackQueue.counter % PlaybackQueue.adInterval;
        // Start playing
        playSong(position);
    }
}
