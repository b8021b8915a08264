package task;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Song;
import app.ui.PlayerUtils;
import listener.OnResultListener;

/**
 * Loads the songs of a category, album or artist from the music server URL given to execute and
 * hands them to the listener: "1" and the songs, or "0" and null when the fetch or parse fails.
 */
public class CategoryTask extends AsyncTask<String, String, String> {
    private final OnResultListener listener;
    private ArrayList<Song> songs;

    /**
     * baseUrl is the server the request URLs are built on; the answers carry full links, so it is
     * not needed to read them.
     */
    public CategoryTask(OnResultListener listener, String baseUrl) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONArray array = new JSONObject(PlayerUtils.fetchText(params[0])).getJSONArray("ONLINE_MP3");
            ArrayList<Song> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                list.add(new Song(json.getString("id"), json.getString("cat_id"),
                        json.getString("category_name"), json.getString("mp3_artist"),
                        json.getString("mp3_url"), json.getString("mp3_thumbnail_b"),
                        json.getString("mp3_thumbnail_s"), json.getString("mp3_title"),
                        json.getString("mp3_duration"), json.getString("mp3_description"),
                        json.getString("total_rate"), json.getString("rate_avg"),
                        json.getString("total_views"), json.getString("total_download")));
            }
            songs = list;
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onResult(result, songs);
    }
}
