/*
 * Tests the wallpaper part's network tasks against the stub server. The API and CLOSED bases and
 * finish are shared with CategoryLoaderTest. posts and gifs record onStart, then the result code
 * and the item list, in the order they arrive. On failure both tasks report "0" with an empty
 * list. ConfigFetchTask reports true once it has saved the config, and the ad ids reach
 * AppConfig's static fields after FavoritesStore.reload.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.models.FavouriteWallpaper;
import app.models.Wallpaper;
import app.pager.FavoritesStore;
import listeners.OnConfigLoadedListener;
import listeners.OnWallpapersLoadedListener;
import listeners.WallpaperLoadListener;
import testsupport.StubServer;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTasksTest {
    /**
     * Both bases end in "?", so callers append only the query.
     */
    public static final String API = "http://127.0.0.1:" + StubServer.PORT + "/wallpaper/api.php?";
    /**
     * Nothing listens on this port here, so requests made with it fail.
     */
    public static final String CLOSED = "http://127.0.0.1:1/wallpaper/api.php?";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * The 10-second limit makes a stuck request fail the test with a TimeoutException instead of
     * hanging it; idle then delivers the callbacks posted to the main looper.
     */
    public static void finish(AsyncTask<?, ?, ?> task) throws Exception {
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Object> posts(String url) throws Exception {
        List<Object> heard = new ArrayList<>();
        PostsLoadTask task = new PostsLoadTask(new OnWallpapersLoadedListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onWallpapersLoaded(String result, ArrayList<FavouriteWallpaper> wallpapers) {
                heard.add(result);
                heard.add(wallpapers);
            }
        });
        task.execute(url);
        finish(task);
        return heard;
    }

    private static List<Object> gifs(String url) throws Exception {
        List<Object> heard = new ArrayList<>();
        WallpaperLoadTask task = new WallpaperLoadTask(new WallpaperLoadListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onResult(String result, ArrayList<Wallpaper> wallpapers) {
                heard.add(result);
                heard.add(wallpapers);
            }
        });
        task.execute(url);
        finish(task);
        return heard;
    }

    @Test
    public void anUnreachableServerGivesTheFailureResultAndNoItems() throws Exception {
        // List.of() equals the empty ArrayList the task delivers, because List equality compares
        // elements only.
        assertEquals(List.of("start", "0", List.of()), posts(CLOSED + "latest&page=1"));
        assertEquals(List.of("start", "0", List.of()), gifs(CLOSED + "latest_gif&page=1"));
    }

    @Test
    public void configFetchTaskSavesTheAdIdsThatReloadApplies() throws Exception {
        List<Object> heard = new ArrayList<>();
        ConfigFetchTask task = new ConfigFetchTask(RuntimeEnvironment.getApplication(), new OnConfigLoadedListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onConfigLoaded(Boolean saved) {
                heard.add(saved);
            }
        });
        // No URL is passed to this task.
        task.execute();
        finish(task);
        assertEquals(List.of("start", true), heard);
        // The assertions run only after reload, which reads the saved ids into AppConfig's fields.
        new FavoritesStore(RuntimeEnvironment.getApplication()).reload();
        assertEquals("STUB_NATIVE_AD_ID", AppConfig.nativeAdId);
        // Only the prefix of the interstitial id is checked.
        assertTrue(AppConfig.interstitialAdUnitId.startsWith("STUB_"));
    }
}
