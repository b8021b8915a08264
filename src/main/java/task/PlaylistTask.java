package task;

import listener.OnResultListener;

/**
 * Loads the songs of one of the server's playlists (api.php?playlist_id=), answered like a
 * category's songs.
 */
public class PlaylistTask extends CategoryTask {
    public PlaylistTask(OnResultListener listener) {
        super(listener, null);
    }
}
