package app.screens;

import android.app.Activity;

/**
 * Sets the picture at AppConfig.currentUri as a live wallpaper: opens the system screen for this
 * app's LiveWallpaperService, which draws it.
 */
public class WallpaperSetter {

    public static void apply(Activity activity) {
        LiveWallpaperService.start(activity);
    }
}
