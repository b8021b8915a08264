/*
 * Lists the .mp3 files in a folder named after the app on external storage and plays the one
 * tapped. LoadDownloadsTask shows the loading dialog and runs scanDownloads off the UI thread to
 * read each file's duration, artist and cover art into downloads. It then builds a SongAdapter
 * over that list, stores it in the static sharedAdapter and shows the list only if it has items. A
 * tap fills the static PlaybackQueue with the downloads and the tapped index, asks MainAct to play
 * the file and starts PlayerService.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.MainAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.PlayerService;

public class DownloadsFragment extends Fragment {
    /**
     * Static, so it can be reached without this fragment instance; each finished load replaces it.
     */
    public static SongAdapter sharedAdapter;
    FavoritesStore database;
    LinearLayoutManager layoutManager;
    /**
     * Filled by scanDownloads in the background, then read by onPostExecute and the tap handler;
     * each onCreateView creates it anew, so it is empty when the task starts.
     */
    ArrayList<Song> downloads;
    LoadingDialog progressDialog;
    RecyclerView recyclerView;

    private class LoadDownloadsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            scanDownloads();
            // No status is returned; onPostExecute shows success whatever the scan found, even
            // zero files.
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            if (getActivity() != null) {
                progressDialog.showSuccess(getResources().getString(R.string.success));
                DownloadsFragment.sharedAdapter = new SongAdapter(getActivity(), downloads, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The queue gets a copy of all downloads in list order and the tapped
                        // index, set before MainAct and PlayerService are called.
                        PlaybackQueue.favoriteMode = false;
                        PlaybackQueue.source = "prnk_download";
                        PlaybackQueue.queue.clear();
                        PlaybackQueue.queue.addAll(downloads);
                        // The play call below passes position + 1 and the list size as a one-based
                        // track number and total: tapping the first of five songs passes 1 and 5.
                        PlaybackQueue.currentIndex = position;
                        ((MainAct) getActivity()).playOfflineSong(downloads.get(position).getUrl(), downloads.get(position).getId(), position + 1, downloads.size(), downloads.get(position).getArtist(), downloads.get(position).getTitle(), "prnk_download");
                        PlaybackQueue.context = getActivity();
                        Intent intent = new Intent(getActivity(), PlayerService.class);
                        intent.setAction("catfakevideocallprank.fakevideocallsimulatore.fakevideocallcatgame.action.ACTION_FIRST");
                        getActivity().startService(intent);
                    }
                }, "offline");
                DownloadsFragment.this.recyclerView.setAdapter(DownloadsFragment.sharedAdapter);
                int visibility = View.VISIBLE;
                if (downloads.size() == 0) {
                    // The list is hidden when no files were found.
                    visibility = View.GONE;
                }
                DownloadsFragment.this.recyclerView.setVisibility(visibility);
                super.onPostExecute(res);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }
    }

    private void scanDownloads() {
        // The folder is the app name under the external storage root; if it is missing or
        // unreadable, listFiles returns null and no songs are added.
        File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        File[] downloadDirMp3 = downloadDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matching is case-sensitive, so a file ending in ".MP3" is skipped.
                return name.endsWith(".mp3");
            }
        });
        if (downloadDirMp3 != null) {
            // The loop index becomes the song id, so ids follow listFiles order, which is not
            // sorted.
            for (int i = 0; i < downloadDirMp3.length; i++) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(downloadDirMp3[i].getAbsolutePath());
                String name = downloadDirMp3[i].getName();
                // A file without a duration shows 00:00.
                String durationMs = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration tag holds milliseconds as text and is parsed to a long before
                // formatting.
                String duration = PlayerUtils.formatDuration(durationMs != null ? Long.parseLong(durationMs) : 0);
                String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String path = downloadDirMp3[i].getAbsolutePath();
                byte[] picture = mediaMetadataRetriever.getEmbeddedPicture();
                try {
                    // All metadata and the picture bytes are read before the retriever is
                    // released; a failing release is only logged.
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Embedded cover art is decoded when present; otherwise the app icon is used.
                Bitmap bitmap = picture != null ? BitmapFactory.decodeByteArray(picture, 0, picture.length) : BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.prnk_app_icon);
                String description = getString(R.string.title) + " - " + name + "</br>" + getString(R.string.artist) + " - " + artist;
                downloads.add(new Song(String.valueOf(i), artist, path, bitmap, name, duration, description));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frgmnt_downloads, container, false);
        this.database = new FavoritesStore(getActivity());
        this.progressDialog = LoadingDialog.getInstance(getActivity());
        this.progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        this.progressDialog.setSpinnerStyle(0);
        // Created before the task starts, since scanDownloads appends to it.
        this.downloads = new ArrayList<>();
        this.recyclerView = rootView.findViewById(R.id.recyclerView_downloads);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        // The task starts last, once the list and the views it uses exist.
        new LoadDownloadsTask().execute();
        return rootView;
    }
}
