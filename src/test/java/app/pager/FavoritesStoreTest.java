package app.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void favouritesOfBothKindsAreKeptCountedAndRemoved() {
        store.addFavorite(wall("5", "12", "1", "1"));
        store.addFavorite(new Wallpaper("105", "http://h/105.gif", "snow", "2", "Snowfall"));
        assertTrue(store.isFavorite("5"));
        assertTrue(store.isFavorite("105"));
        assertFalse(store.isFavorite("6"));
        store.saveWallpaper("105", "3", "Snowfall");
        assertEquals("3", store.loadWallpapers().get(0).getDownloads());
        assertEquals(List.of("5"), ids(store.loadFavourites(FavoritesStore.FAVOURITES, "")));

        store.removeFavorite("105");
        assertFalse(store.isFavorite("105"));
        assertTrue(store.loadWallpapers().isEmpty());
        assertTrue("the other kind stays", store.isFavorite("5"));
    }

    @Test
    public void cacheIsClearedPerListAndPerCategory() {
        store.save(wall("1", "12", "1", "1"), "catlist");
        store.save(wall("2", "3", "1", "1"), "catlist");
        store.save(wall("1", "12", "1", "1"), "catlist");
        store.save(wall("1", "12", "1", "1"), "latest");
        assertEquals("saved again, kept once", List.of("1"), ids(store.loadCachedByCategory("catlist", "12")));

        store.clearCache("catlist", "12");
        assertTrue(store.loadCachedByCategory("catlist", "12").isEmpty());
        assertEquals(List.of("2"), ids(store.loadCachedByCategory("catlist", "3")));
        assertEquals(List.of("1"), ids(store.loadCached("latest", "")));

        store.clearCache("latest");
        assertTrue(store.loadCached("latest", "").isEmpty());
        assertEquals(List.of("2"), ids(store.loadCachedByCategory("catlist", "3")));
    }

    @Test
    public void offlineListComesInTheOrderAsked() {
        store.save(wall("1", "12", "9", "4.5"), "latest");
        store.save(wall("2", "12", "100", "2"), "latest");
        store.save(wall("3", "7", "20", "4.9"), "latest");
        assertEquals(List.of("1", "2", "3"), ids(store.loadCached("latest", "")));
        assertEquals(List.of("2", "3", "1"), ids(store.loadCached("latest", "prnk_views")));
        assertEquals(List.of("3", "1", "2"), ids(store.loadCached("latest", "prnk_rate")));
    }
}
