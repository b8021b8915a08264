package listeners;

import java.util.ArrayList;

import app.models.FavouriteWallpaper;

/**
 * Hears a PostsLoadTask: onStart before the request, then the result ("1" loaded, "0" failed) with
 * the page's HD wallpapers (empty on failure or past the last page).
 */
public interface OnWallpapersLoadedListener {
    void onStart();

    void onWallpapersLoaded(String result, ArrayList<FavouriteWallpaper> wallpapers);
}
