package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in its methods, which the
 * sdk 35 runtime lacks; without it WallpaperManager cannot load in tests. Empty: nothing uses it
 * below Android 16.
 */
public final class WallpaperDescription {
}
