package app.screens;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import app.pager.ActionHelper;

public class LiveWallpaperService extends WallpaperService {
    public LiveWallpaperService() {
    }

    /**
     * the service name is the package name plus ".SetAsLiveWallpaperService", e.g. package p gives
     * "p.SetAsLiveWallpaperService"
     */
    public static void start(Context context) {
        ActionHelper.openLiveWallpaperChooser(context, context.getPackageName() + ".SetAsLiveWallpaperService");
    }
}
