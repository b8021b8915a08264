package tasks;

import java.net.URL;

import org.json.JSONObject;

import app.models.FavouriteWallpaper;
import listeners.OnWallpapersLoadedListener;

/**
 * Loads one page of HD wallpapers from the wallpaper API URL given to execute. The result is "1"
 * with the page's wallpapers, or "0" with none when the server cannot be read.
 */
public class PostsLoadTask extends WallpaperApiTask<FavouriteWallpaper> {
    private final OnWallpapersLoadedListener listener;

    public PostsLoadTask(OnWallpapersLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected FavouriteWallpaper parse(JSONObject item, URL page) throws Exception {
        return new FavouriteWallpaper(item.getString("id"), item.getString("cat_id"),
                item.getString("category_name"), new URL(page, item.getString("wallpaper_image")).toString(),
                item.getString("wallpaper_tags"), item.getString("total_download"),
                item.getString("total_views"), item.getString("rate_avg"));
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onWallpapersLoaded(result, items);
    }
}
