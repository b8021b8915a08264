package app.ui;

import android.content.Context;

import java.util.ArrayList;

import app.model.Song;

/**
 * What the music screens hand to the player: the songs queued, the one playing, where they came
 * from and the player's modes.
 */
public class PlaybackQueue {
    public static ArrayList<Song> queue = new ArrayList<>();
    public static int currentIndex = 0;
    public static String source = "";
    public static boolean startedFromPrank = false;
    public static boolean favoriteMode = false;
    public static boolean shuffleEnabled = false;
    /**
     * Song taps counted against adInterval.
     */
    public static int counter = 0;
    public static int adInterval = 3;
    /**
     * The last search, URL-encoded; reopening the search repeats it.
     */
    public static String searchQuery = "";
    public static Context context;
    /**
     * Width in pixels of one grid item, set by PlayerUtils.updateItemWidth.
     */
    public static int itemWidth;
}
