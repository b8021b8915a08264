package tasks;

import android.os.AsyncTask;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pager.ActionHelper;
import app.models.Wallpaper;
import listeners.WallpaperLoadListener;

/**
 * Loads one page of GIFs from the wallpaper API URL given to execute. The result is "1" with the
 * page's GIFs, or "0" with none when the server cannot be read.
 */
public class WallpaperLoadTask extends AsyncTask<String, Void, String> {
    private final WallpaperLoadListener listener;
    private final ArrayList<Wallpaper> gifs = new ArrayList<>();

    public WallpaperLoadTask(WallpaperLoadListener listener) {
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
                // GIF paths are relative to the API's address
                gifs.add(new Wallpaper(item.getString("id"), new URL(page, item.getString("gif_image")).toString(),
                        item.getString("gif_tags"), item.getString("total_download"), item.getString("category_name")));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            gifs.clear();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onResult(result, gifs);
    }
}
