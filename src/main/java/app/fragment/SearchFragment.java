/*
 * Searches songs on a server API, lists the results and hands a tapped song to the shared playback
 * queue and player service. Each change to the query text percent-encodes it into
 * PlaybackQueue.searchQuery and starts a SearchTask. The task fetches JSON off the UI thread and
 * parses it into its own list, then on the UI thread copies that list into songs, builds a new
 * static adapter and updates the empty-state view. The first load and the retry button both reuse
 * whatever query PlaybackQueue already holds. A tap checks the network, increments the shared
 * counter and fills the queue from songs before opening the player and starting the service.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.SongAdapter;
import app.listener.OnItemClickListener;
import app.model.Song;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.MainAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.PlayerService;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import app.ui.PlaybackQueue;
import app.ui.PlayerUtils;
import app.ui.LoadingDialog;

public class SearchFragment extends Fragment {

	/**
	 * Static, so it outlives this fragment; each successful search replaces it, and playSong reads
	 * the tapped song's id from it.
	 */
	public static SongAdapter searchAdapter;
	ArrayList<Song> songs;
	RecyclerView songList;
    LinearLayoutManager layoutManager;
	
	String emptyMessage, baseUrl;
	SearchView searchView;
    LoadingDialog progressDialog;
	
	LinearLayout emptyView;
	TextView emptyText;
	Button retryButton;

	/**
	 * Only text changes start work: submit returns false so the SearchView keeps its default
	 * handling, while every keystroke starts a fresh request.
	 */
	SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {
			return false;
		}

		@Override
		public boolean onQueryTextChange(String searchStr) {
			
			if(PlayerUtils.isNetworkAvailable(getActivity())){
				// Stored encoded and shared, so loadSearchResults and the retry button rebuild the
				// same URL later; for example "a b" is stored as "a%20b".
				PlaybackQueue.searchQuery = Uri.encode(searchStr);
	            // Clearing here empties the shown list at once; the refresh is sent only if an
	            // adapter already exists.
	            songs.clear();
	            if (searchAdapter != null)
	                searchAdapter.notifyDataSetChanged();
					
				// A new task per keystroke means several requests can be in flight, and each
				// clears songs when it finishes, so lists from different queries are not merged.
				SearchTask task = new SearchTask();
			    task.execute(baseUrl + "api.php?search_text=" + PlaybackQueue.searchQuery);
					
			} else {
				// Without a network the current list and the stored query are left as they were.
				Toast.makeText(getActivity(), getResources().
						getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
			}
				
			return true;
		}
	};
	
	public SearchFragment(){
		
	}

	/**
	 * Linear search by id; it returns 0 when no song matches, including on an empty list, so
	 * playback then starts from the first entry.
	 */
	private int indexOfSong(String songId) {

		for (int i = 0; i < songs.size(); i++) {
			if (songId.equals(songs.get(i).getId()))
				return i;
		}
		
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.act_song_cat_wise, container, false);

        // Configured here, before any task runs, because SearchTask's onPreExecute shows it.
        progressDialog = LoadingDialog.getInstance(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setSpinnerStyle(0);
		
		// The title is set through MainAct, so the host activity must be a MainAct.
		if(getActivity() != null)
			((MainAct)getActivity()).getSupportActionBar().
				setTitle(getString(R.string.search));
		
		// Must be set before loadSearchResults below, which puts it in front of
		// "api.php?search_text=".
		baseUrl = AppConfig.getBaseUrl(getActivity());
	
		// songs exists only from here on, and the query listener and every task use it.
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
				loadSearchResults();
			}
		});
		
		// Loads results for the query already held in PlaybackQueue.searchQuery, which may remain
		// from an earlier search.
		loadSearchResults();
		// Without this, onCreateOptionsMenu is not called and the search field does not appear.
		setHasOptionsMenu(true);
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items that other parts of the app added, so only the search item
		// shows.
		menu.clear();
		inflater.inflate(R.menu.prnk_menu_search, menu);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search),
				MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		searchView.setOnQueryTextListener(queryListener);
	}

	/**
	 * Offline, no task runs and the no-connection message is set; updateEmptyState shows it only
	 * if songs is empty, otherwise the old list stays.
	 */
	private void loadSearchResults() {
		if (PlayerUtils.isNetworkAvailable(getActivity())) {
			SearchTask task = new SearchTask();
			task.execute(baseUrl + "api.php?search_text=" + PlaybackQueue.searchQuery);
		} else {
			emptyMessage = getString(R.string.internet_not_conn);
			updateEmptyState();
		}
	}

	/**
	 * Runs one search: onPreExecute shows the loading dialog, doInBackground returns "1" or "0",
	 * and onPostExecute applies that result on the UI thread.
	 */
	private class SearchTask extends AsyncTask<String, String, String> {

		// Filled off the UI thread; the shown list takes it over only on success.
		private final ArrayList<Song> found = new ArrayList<Song>();

		@Override
		protected void onPreExecute() {

            progressDialog.show();
			// Hides the empty view while loading, so the previous message does not stay on screen.
			emptyView.setVisibility(View.GONE);
			songList.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			try {
				// A missing key or bad JSON goes to the catch blocks and gives "0", and songs
				// parsed before the failure are dropped with this task.
				String response = PlayerUtils.fetchText(params[0]);
				
				// Expects an object whose "ONLINE_MP3" array holds one object per song with string
				// fields; getString throws on any missing key.
				JSONObject json = new JSONObject(response);
				JSONArray jsonArray = json.getJSONArray("ONLINE_MP3");
					
				for (int i = 0; i < jsonArray.length(); i++) {
					json = jsonArray.getJSONObject(i);
					String id = json.getString("id");
					String cat_id = json.getString("cat_id");
					String cat_name = json.getString("category_name");
					String mp3_artist = json.getString("mp3_artist");
					String mp3_title = json.getString("mp3_title");
					String mp3_url = json.getString("mp3_url");
					String mp3_description = json.getString("mp3_description");
					String mp3_duration = json.getString("mp3_duration");
					String total_rate = json.getString("total_rate");
					String rate_avg = json.getString("rate_avg");
					String mp3_thumbnail_b = json.getString("mp3_thumbnail_b");
					// Spaces in thumbnail URLs become %20; no other character is changed.
					mp3_thumbnail_b = mp3_thumbnail_b.replace(" ", "%20");
					String mp3_thumbnail_s = json.getString("mp3_thumbnail_s");
					mp3_thumbnail_s = mp3_thumbnail_s.replace(" ", "%20");
					String total_views = json.getString("total_views");
					String total_download = json.getString("total_download");
					Song song = new Song(id, cat_id, cat_name, mp3_artist, mp3_url, mp3_thumbnail_b, 
							mp3_thumbnail_s, mp3_title, mp3_duration, mp3_description, total_rate, rate_avg,
							total_views, total_download);
					found.add(song);
				}
				// Returns "1" even for an empty array; onPostExecute then shows the no-data
				// message.
				return "1";
				
			} catch (JSONException e) {
				e.printStackTrace();
				return "0";
			}catch (Exception e) {
				e.printStackTrace();
				return "0";
			}
		}
		
		@Override
		protected void onPostExecute(String result) {

            // After the fragment detaches, getActivity() is null and getResources or getString
            // would fail, so the result is dropped.
            if (getActivity() == null)
                return;

			// Earlier searches still queued when this one started may have filled the list.
			songs.clear();
			if (result.equals("1")) {
				songs.addAll(found);

                progressDialog.showSuccess(getResources().getString(R.string.success));

                // A new adapter is built on each success rather than notifying the old one, and
                // the static field then points at this list.
                searchAdapter = new SongAdapter(getActivity(), songs, new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {

                        if (PlayerUtils.isNetworkAvailable(getActivity())) {
                            SearchFragment.this.onSongClicked(position);
                        } else
                            Toast.makeText(getActivity(), getResources().
                                    getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
                    }
                }, "online");

                songList.setAdapter(searchAdapter);

                // Set on success so that an empty result array shows "no data found" rather than a
                // connection error.
                emptyMessage = getString(R.string.no_data_found);

            } else {
                // This branch leaves songs empty, so updateEmptyState shows the server error
                // together with the retry button.
                progressDialog.showFailure(getResources().getString(R.string.error));
                emptyMessage = getString(R.string.server_no_conn);
			}
			updateEmptyState();
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Copies the whole result list into the shared queue and sets currentIndex by looking up the
	 * tapped row's id; openPlayer gets a 1-based position, so tapping the third of 8 songs passes
	 * 3 and 8.
	 */
	private void playSong(int i) {
		// Start playing
		PlaybackQueue.startedFromPrank = true;
		PlaybackQueue.source = "prnk_search";
		PlaybackQueue.queue.clear();
		PlaybackQueue.queue.addAll(songs);
		PlaybackQueue.currentIndex = indexOfSong(SearchFragment.searchAdapter.getSongId(i));
		
		((MainAct)getActivity()).openPlayer(songs.get(i).getArtist(), songs.get(i).getTitle(),
				i+1, SearchFragment.this.songs.size(),
				songs.get(i).getThumbnailLarge(), songs.get(i).getUrl(),
				songs.get(i).getDescription(), "prnk_artist");
		PlaybackQueue.context = getActivity();
		
		// Started only after the queue, the index and the context above have been set.
		Intent intent = new Intent(getActivity(), PlayerService.class);
		intent.setAction("catfakevideocallprank.fakevideocallsimulatore.fakevideocallcatgame.action.ACTION_FIRST");
		getActivity().startService(intent);
	}
	
	/**
	 * Shows the list when songs has entries, otherwise the empty view with emptyMessage, which
	 * callers set beforehand.
	 */
	public void updateEmptyState() {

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
     * Reached only from a row tap while the network is up, and the position is used as an index
     * into songs unchanged.
     */
    private void onSongClicked(int position) {

        // Advance the ad counter
        int adSlot = ++PlaybackQueue.counter % PlaybackQueue.adInterval;
        playSong(position);
    }
}
