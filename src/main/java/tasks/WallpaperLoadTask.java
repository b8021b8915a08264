package tasks;

import java.net.URL;

import org.json.JSONObject;

import app.models.Wallpaper;
import listeners.WallpaperLoadListener;

/**
 * Loads one page of GIFs from the wallpaper API URL given to execute. The result is "1" with the
 * page's GIFs, or "0" with none when the server cannot be read.
 */
public class WallpaperLoadTask extends WallpaperApiTask<Wallpaper> {
    private final WallpaperLoadListener listener;

    public WallpaperLoadTask(WallpaperLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Wallpaper parse(JSONObject item, URL page) throws Exception {
        return new Wallpaper(item.getString("id"), new URL(page, item.getString("gif_image")).toString(),
                item.getString("gif_tags"), item.getString("total_download"), item.getString("category_name"));
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onResult(result, items);
    }
}
