package listener;

import java.util.ArrayList;

import app.model.Song;

/**
 * Told when a song list load starts and when it ends: result "1" with the songs, or "0" and null.
 */
public interface OnResultListener {
    void onStart();

    void onResult(String result, ArrayList<Song> songs);
}
