package tasks;

import android.os.AsyncTask;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pager.ActionHelper;
import app.models.FavouriteWallpaper;
import listeners.OnWallpapersLoadedListener;

/**
 * Loads one page of HD wallpapers from the wallpaper API URL given to execute. The result is "1"
 * with the page's wallpapers, or "0" with none when the server cannot be read.
 */
public class PostsLoadTask extends AsyncTask<String, Void, String> {
    private final OnWallpapersLoadedListener listener;
    private final ArrayList<FavouriteWallpaper> wallpapers = new ArrayList<>();

    public PostsLoadTask(OnWallpapersLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            URL page = new URL(urls[0]);
            JSONArray items = new JSONObject(ActionHelper.fetchResponse(urls[0])).getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // image paths are relative to the API's address
                wallpapers.add(new FavouriteWallpaper(item.getString("id"), item.getString("cat_id"),
                        item.getString("category_name"), new URL(page, item.getString("wallpaper_image")).toString(),
                        item.getString("wallpaper_tags"), item.getString("total_download"),
                        item.getString("total_views"), item.getString("rate_avg")));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            wallpapers.clear();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onWallpapersLoaded(result, wallpapers);
    }
}
