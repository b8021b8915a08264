package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.PlaylistEntry;
import app.model.Song;

@RunWith(RobolectricTestRunner.class)
public class FavoritesStoreTest {

    @Test
    public void songsAddedToThePlaylistsAreKeptAndTheFirstIsTheFavourites() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        FavoritesStore store = new FavoritesStore(ctx);
        store.load();
        ArrayList<PlaylistEntry> playlists = store.getPlaylists();
        assertEquals(1, playlists.size());
        Song song = new Song("3", "21", "Carols", "The Choir", "http://host/silent.mp3", "http://host/big.png",
                "http://host/small.png", "Silent Night", "00:01", "A carol", "1", "2", "3", "4");
        store.addSongToPlaylist(song, playlists.get(0).getId());
        store.addSongToPlaylist(song, playlists.get(0).getId());

        ArrayList<Song> favourites = new FavoritesStore(ctx).getFavorites();
        assertEquals(1, favourites.size());
        Song kept = favourites.get(0);
        assertEquals("3|The Choir|http://host/silent.mp3|http://host/big.png|Silent Night|00:01|A carol",
                kept.getId() + "|" + kept.getArtist() + "|" + kept.getUrl() + "|" + kept.getThumbnailLarge()
                        + "|" + kept.getTitle() + "|" + kept.getDuration() + "|" + kept.getDescription());
        assertEquals(1, store.getSongs(playlists.get(0).getId()).size());
        assertEquals(0, store.getSongs("2").size());
    }
}
