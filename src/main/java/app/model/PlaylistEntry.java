package app.model;

/**
 * One of the playlists kept on the device.
 */
public class PlaylistEntry {
    private final String id;
    private final String name;

    public PlaylistEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
