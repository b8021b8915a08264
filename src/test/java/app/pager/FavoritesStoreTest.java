/*
 * Checks the wallpaper FavoritesStore on the Robolectric application's database. It covers a
 * download count kept on a saved favourite, one cached row per wallpaper and list, and clearing
 * the cache for one category or for a whole list.
 */
package app.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.models.FavouriteWallpaper;
import app.models.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class FavoritesStoreTest {
    private final FavoritesStore store = new FavoritesStore(RuntimeEnvironment.getApplication());

    private static FavouriteWallpaper wall(String id, String catId, String views, String rate) {
        // Builds a cached wallpaper whose image URL is made from its id.
        return new FavouriteWallpaper(id, catId, "Santa Claus", "http://h/" + id + ".png", "santa", "3", views, rate);
    }

    private static List<String> ids(ArrayList<FavouriteWallpaper> list) {
        List<String> ids = new ArrayList<>();
        for (FavouriteWallpaper w : list) {
            ids.add(w.getId());
        }
        return ids;
    }

    @Test
    public void aDownloadCountIsKeptOnTheFavouriteGif() {
        store.addFavorite(new Wallpaper("105", "http://h/105.gif", "snow", "2", "Snowfall"));
        // saveWallpaper with the favourite's id 105 updates its stored download count to 3.
        store.saveWallpaper("105", "3", "Snowfall");
        assertEquals("3", store.loadWallpapers().get(0).getDownloads());
    }

    @Test
    public void cacheIsClearedPerListAndPerCategory() {
        store.save(wall("1", "12", "1", "1"), "catlist");
        store.save(wall("2", "3", "1", "1"), "catlist");
        // Saving id 1 to catlist a second time keeps a single row. The same id under latest is a
        // separate entry.
        store.save(wall("1", "12", "1", "1"), "catlist");
        store.save(wall("1", "12", "1", "1"), "latest");
        assertEquals("saved again, kept once", List.of("1"), ids(store.loadCachedByCategory("catlist", "12")));

        // Clearing with a category removes only that category's rows of catlist; category 3 and
        // the latest list stay.
        store.clearCache("catlist", "12");
        assertTrue(store.loadCachedByCategory("catlist", "12").isEmpty());
        assertEquals(List.of("2"), ids(store.loadCachedByCategory("catlist", "3")));
        assertEquals(List.of("1"), ids(store.loadCached("latest", "")));

        // Clearing a list without a category empties the whole list and leaves the other lists
        // alone.
        store.clearCache("latest");
        assertTrue(store.loadCached("latest", "").isEmpty());
        assertEquals(List.of("2"), ids(store.loadCachedByCategory("catlist", "3")));
    }
}
