/*
 * Runs CategoryLoader twice against the stub server and records what its listener hears as one
 * flat list: "start", the result code, then one "id name image" string per category. The first
 * load returns "1" with three categories in the server's order, each image a full address under
 * the server's media folder. The second load points at a closed port and returns "0" with no
 * categories. The three categories from the first load can still be read from FavoritesStore
 * afterwards.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.CategoryLoadListener;
import app.models.Category;
import app.pager.FavoritesStore;
import tasks.WallpaperTasksTest;
import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryLoaderTest {

    private static List<Object> load(String url) throws Exception {
        List<Object> heard = new ArrayList<>();
        CategoryLoader task = new CategoryLoader(RuntimeEnvironment.getApplication(), new CategoryLoadListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onLoaded(String result, ArrayList<Category> categories) {
                heard.add(result);
                for (Category c : categories) {
                    heard.add(c.getId() + " " + c.getName() + " " + c.getImage());
                }
            }
        });
        task.execute(url);
        // finish waits for the background work and then runs the main looper, so the listener
        // callbacks land in heard before the list is returned.
        WallpaperTasksTest.finish(task);
        return heard;
    }

    @Test
    public void categoriesAreLoadedAndKeptForOfflineUntilTheNextLoad() throws Exception {
        StubServer.start();
        String media = "http://127.0.0.1:" + StubServer.PORT + "/wallpaper/media/";
        List<Object> heard = load(WallpaperTasksTest.API + "cat_list");
        assertEquals(List.of("start", "1", "12 Santa Claus " + media + "cat_santa.png",
                "3 Christmas Tree " + media + "cat_tree.png", "7 Snowfall " + media + "cat_snow.png"), heard);

        // No category strings follow the "0" because the failed load delivers an empty list.
        assertEquals(List.of("start", "0"), load(WallpaperTasksTest.CLOSED + "cat_list"));
        ArrayList<Category> kept = new FavoritesStore(RuntimeEnvironment.getApplication()).loadCategories();
        assertEquals(3, kept.size());
        assertEquals("Santa Claus", kept.get(0).getName());
        assertEquals(media + "cat_santa.png", kept.get(0).getImage());
    }
}
