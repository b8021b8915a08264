package app.listener;

/**
 * A playlist picked in the playlist dialog, by its position in the list.
 */
public interface PlaylistSelectListener {
    void onPlaylistSelected(int position);
}
