package tasks;

import android.os.AsyncTask;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pager.ActionHelper;

/**
 * Reads the HD_WALLPAPER list that the wallpaper API answers at the URL given to execute into
 * items. The result is "1" with the list's items, or "0" with none when the server cannot be read.
 */
public abstract class WallpaperApiTask<T> extends AsyncTask<String, Void, String> {
    protected final ArrayList<T> items = new ArrayList<>();

    /**
     * One entry of the list; links in it are relative to page, the API's address.
     */
    protected abstract T parse(JSONObject item, URL page) throws Exception;

    @Override
    protected String doInBackground(String... urls) {
        try {
            URL page = new URL(urls[0]);
            JSONArray list = new JSONObject(ActionHelper.fetchResponse(urls[0])).getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < list.length(); i++) {
                items.add(parse(list.getJSONObject(i), page));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            items.clear();
            return "0";
        }
    }
}
