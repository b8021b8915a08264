package app.tasks;

import android.content.Context;

import java.net.URL;

import org.json.JSONObject;

import app.listeners.CategoryLoadListener;
import app.models.Category;
import app.pager.FavoritesStore;
import tasks.WallpaperApiTask;

/**
 * Loads the wallpaper categories from the API URL given to execute and keeps them in
 * FavoritesStore for offline use. The result is "1" with the categories, or "0" with none when the
 * server cannot be read (the kept categories then stay).
 */
public class CategoryLoader extends WallpaperApiTask<Category> {
    private final FavoritesStore store;
    private final CategoryLoadListener listener;

    public CategoryLoader(Context ctx, CategoryLoadListener listener) {
        this.store = new FavoritesStore(ctx);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Category parse(JSONObject item, URL page) throws Exception {
        return new Category(item.getString("cid"), item.getString("category_name"),
                new URL(page, item.getString("category_image")).toString());
    }

    @Override
    protected String doInBackground(String... urls) {
        String result = super.doInBackground(urls);
        if (result.equals("1")) {
            store.saveCategories(items);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onLoaded(result, items);
    }
}
