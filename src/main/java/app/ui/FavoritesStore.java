/*
 * Keeps playlists and their songs in an SQLite database opened through SQLiteOpenHelper. onCreate
 * builds the playlist and playlist_song tables and seeds the favourites row, and getFavorites
 * reads that row's songs through getSongs. addSongToPlaylist writes one row per playlist and song,
 * and getSongs reads a playlist's rows back in the order they were inserted.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;

import app.model.PlaylistEntry;
import app.model.Song;

/**
 * The music section's local database: the playlists on the device and their songs. Playlist 1,
 * made with the database, holds the favourites; a song is added to it like to any playlist.
 */
public class FavoritesStore extends SQLiteOpenHelper {
    /**
     * Passed as text everywhere: SQLite's integer affinity stores it as 1 in playlist.id, while
     * playlist_song.playlist_id keeps the text "1".
     */
    private static final String FAVOURITES_ID = "1";

    public FavoritesStore(Context context) {
        super(context, "music.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when music.db does not exist yet, so the favourites row is inserted
        // once.
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE playlist_song (playlist_id TEXT, song_id TEXT, title TEXT, artist TEXT,"
                + " url TEXT, thumbnail TEXT, duration TEXT, description TEXT,"
                + " PRIMARY KEY (playlist_id, song_id))");
        db.execSQL("INSERT INTO playlist (id, name) VALUES (?, ?)", new Object[]{FAVOURITES_ID, "Favourites"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates the database when it does not exist yet, and opens it.
     */
    public void load() throws IOException {
        getWritableDatabase();
    }

    public ArrayList<Song> getFavorites() {
        return getSongs(FAVOURITES_ID);
    }

    public ArrayList<Song> getSongs(String playlistId) {
        ArrayList<Song> songs = new ArrayList<>();
        // ORDER BY rowid keeps insertion order, and try-with-resources closes the cursor; an
        // unknown playlist id gives an empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT song_id, title, artist, url, thumbnail,"
                + " duration, description FROM playlist_song WHERE playlist_id = ? ORDER BY rowid",
                new String[]{playlistId})) {
            while (c.moveToNext()) {
                // Columns map by index: 0 id, 1 title, 2 artist, 3 url, 4 thumbnail (passed
                // twice), 5 duration, 6 description; constructor positions with no column get
                // empty strings.
                songs.add(new Song(c.getString(0), "", "", c.getString(2), c.getString(3), c.getString(4),
                        c.getString(4), c.getString(1), c.getString(5), c.getString(6), "", "", "", ""));
            }
        }
        return songs;
    }

    public ArrayList<PlaylistEntry> getPlaylists() {
        ArrayList<PlaylistEntry> playlists = new ArrayList<>();
        // Ids that AUTOINCREMENT assigns after the seeded 1 are larger, so favourites sorts first.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, name FROM playlist ORDER BY id", null)) {
            while (c.moveToNext()) {
                playlists.add(new PlaylistEntry(c.getString(0), c.getString(1)));
            }
        }
        return playlists;
    }

    /**
     * A song already in the playlist stays where it is.
     */
    public void addSongToPlaylist(Song song, String playlistId) {
        ContentValues values = new ContentValues();
        values.put("playlist_id", playlistId);
        values.put("song_id", song.getId());
        values.put("title", song.getTitle());
        values.put("artist", song.getArtist());
        values.put("url", song.getUrl());
        values.put("thumbnail", song.getThumbnailLarge());
        values.put("duration", song.getDuration());
        values.put("description", song.getDescription());
        // The primary key (playlist_id, song_id) makes a repeat add do nothing, so the stored
        // title, url and other fields of that song are not refreshed either.
        getWritableDatabase().insertWithOnConflict("playlist_song", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
