package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pager.ActionHelper;
import app.listeners.CategoryLoadListener;
import app.models.Category;
import app.pager.FavoritesStore;

/**
 * Loads the wallpaper categories from the API URL given to execute and keeps them in
 * FavoritesStore for offline use. The result is "1" with the categories, or "0" with none when the
 * server cannot be read (the kept categories then stay).
 */
public class CategoryLoader extends AsyncTask<String, Void, String> {
    private final FavoritesStore store;
    private final CategoryLoadListener listener;
    private final ArrayList<Category> categories = new ArrayList<>();

    public CategoryLoader(Context ctx, CategoryLoadListener listener) {
        this.store = new FavoritesStore(ctx);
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
                categories.add(new Category(item.getString("cid"), item.getString("category_name"),
                        new URL(page, item.getString("category_image")).toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            categories.clear();
            return "0";
        }
        store.saveCategories(categories);
        return "1";
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onLoaded(result, categories);
    }
}
