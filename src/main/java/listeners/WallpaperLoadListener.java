package listeners;

import java.util.ArrayList;

import app.models.Wallpaper;

/**
 * Hears a WallpaperLoadTask: onStart before the request, then the result ("1" loaded, "0" failed)
 * with the page's GIFs (empty on failure or past the last page).
 */
public interface WallpaperLoadListener {
    void onStart();

    void onResult(String result, ArrayList<Wallpaper> wallpapers);
}
