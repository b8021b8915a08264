/*
 * Fetches the wallpaper section's settings from the API in the background and copies every field
 * of the first HD_WALLPAPER entry into the FavoritesStore.SETTINGS preferences as strings. The
 * listener hears onStart on the calling thread before the request. It hears onConfigLoaded(true)
 * only when the fetch, the parse and the write all succeed. On any failure it hears nothing
 * further.
 */
package tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.Iterator;

import org.json.JSONObject;

import app.pager.ActionHelper;
import app.pager.ApiUrlProvider;
import app.pager.FavoritesStore;
import listeners.OnConfigLoadedListener;

/**
 * Fetches the wallpaper section's settings (the ad ids) from the API and saves them in the
 * FavoritesStore.SETTINGS preferences; the listener hears onConfigLoaded only when that worked.
 */
public class ConfigFetchTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final OnConfigLoadedListener listener;

    public ConfigFetchTask(Context ctx, OnConfigLoadedListener listener) {
        this.context = ctx.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... nothing) {
        try {
            // Only the first object of the HD_WALLPAPER array is read. A missing or empty array
            // throws, which lands in the catch and returns false.
            JSONObject settings = new JSONObject(ActionHelper.fetchResponse(ApiUrlProvider.getBaseUrl(context)
                    + "api.php?settings")).getJSONArray("HD_WALLPAPER").getJSONObject(0);
            SharedPreferences.Editor editor = context.getSharedPreferences(FavoritesStore.SETTINGS,
                    Context.MODE_PRIVATE).edit();
            // Each value is stored as a string under its own key. Keys absent from this answer
            // keep whatever value they held before.
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, settings.getString(key));
            }
            // commit writes synchronously on the background thread, and its success flag becomes
            // the task's result.
            return editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // A false result ends the task silently after onStart.
        if (saved) {
            listener.onConfigLoaded(true);
        }
    }
}
