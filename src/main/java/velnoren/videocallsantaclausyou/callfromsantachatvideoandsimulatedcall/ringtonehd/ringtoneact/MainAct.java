package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragment.CategoryListFragment;
import app.fragment.DownloadsFragment;
import app.fragment.FavoritesFragment;
import app.fragment.SearchFragment;
import app.ui.PlaybackQueue;
import app.ui.PlayerUtils;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.BaseActivity;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * The music section: the categories first, search, favourites and downloads from the menu, all in
 * R.id.fragment, and below them the song now playing, which can be added to a playlist.
 */
public class MainAct extends BaseActivity {
    View nowPlaying;
    TextView titleView, artistView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_music);
        nowPlaying = findViewById(R.id.ll_now_playing);
        titleView = findViewById(R.id.textView_np_title);
        artistView = findViewById(R.id.textView_np_artist);
        findViewById(R.id.button_np_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlayerUtils(MainAct.this).showPlaylistDialog(PlaybackQueue.queue.get(PlaybackQueue.currentIndex));
            }
        });
        // Back to the categories, the title the fragments set goes back to the section's.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    getSupportActionBar().setTitle(R.string.music_section);
                }
            }
        });
        getSupportActionBar().setTitle(R.string.music_section);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, new CategoryListFragment(), getString(R.string.home)).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.prnk_menu_music, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.menu_open_search) {
            fragment = new SearchFragment();
        } else if (item.getItemId() == R.id.menu_favorites) {
            fragment = new FavoritesFragment();
        } else if (item.getItemId() == R.id.menu_downloads) {
            fragment = new DownloadsFragment();
        } else {
            return super.onOptionsItemSelected(item);
        }
        getSupportActionBar().setTitle(item.getTitle());
        String tag = item.getTitle().toString();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment, tag)
                .addToBackStack(tag).commit();
        return true;
    }

    private void showNowPlaying(String title, String artist) {
        titleView.setText(title);
        artistView.setText(artist);
        nowPlaying.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a song of the server as the one now playing; position counts from 1 in total songs.
     */
    public void openPlayer(String artist, String title, int position, int total, String image,
                           String url, String description, String source) {
        showNowPlaying(title, artist);
    }

    /**
     * Shows a favourite as the one now playing: the song at PlaybackQueue.currentIndex.
     */
    public void playFavoriteSong(String url, String songId, int position, int total, String artist,
                                 String image, String duration, String source) {
        showNowPlaying(PlaybackQueue.queue.get(PlaybackQueue.currentIndex).getTitle(), artist);
    }

    /**
     * Shows a downloaded file as the one now playing; name is the file's name.
     */
    public void playOfflineSong(String path, String id, int position, int total, String artist,
                                String name, String source) {
        showNowPlaying(name, artist);
    }
}
