/*
 * Drives the GIF tabs, the GIF details and GIF saving of the wallpaper section through the app's
 * real screens, fed by StubServer on the local machine. Its static helpers are shared with
 * FavouritesTest. open starts the server, launches the start screen, enters the section and picks
 * a drawer item. screen, page and tab then look fragments up by tag after running pending
 * main-thread work, so each lookup sees the result of the last click. breaksOff serves a GIF whose
 * body stops short, which two tests use to check a failed download and one dropped mid-way; each
 * test sets the activity field so that snackbar can read its window.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.await;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.models.Wallpaper;
import app.pager.FavoritesStore;
import testsupport.Screens;
import testsupport.StubServer;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

@RunWith(RobolectricTestRunner.class)
public class GifWallpapersTest {
    /**
     * Base of the media URLs the tests store as favourites; FavouritesTest imports it.
     */
    static final String MEDIA = "http://127.0.0.1:18089/wallpaper/media/";
    OpningAct activity;

    @Before
    public void forgetEarlierSnackbars() throws Exception {
        // A snackbar left over from an earlier test could make snackbar() report stale text.
        Screens.forgetEarlierSnackbars();
    }

    /** The wallpaper section opened from the start screen, with the server stand-in, then this drawer item. */
    static OpningAct open(int item) throws Exception {
        // Server and Picasso's provider are set up before any screen exists, ahead of the first
        // page request.
        StubServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        OpningAct activity = OpningActTest.start(true);
        activity.findViewById(R.id.btn_wallpaper).performClick();
        drawer(activity, item);
        return activity;
    }

    static void drawer(OpningAct activity, int item) {
        // The drawer fragment lives in the activity's manager under mainWallpaperTag, and the menu
        // item is passed straight to its listener rather than tapped, so the drawer need not be
        // slid open.
        MainDrawerFragment drawer = (MainDrawerFragment) screen(activity, AppConfig.mainWallpaperTag);
        drawer.onNavigationItemSelected(((NavigationView) drawer.getView().findViewById(R.id.nav_view)).getMenu().findItem(item));
        // Runs the work the selection posted, so the chosen screen exists when this returns.
        OpningActTest.idle();
    }

    static Fragment screen(OpningAct activity, String tag) {
        // Idling first lets pending fragment transactions commit before the lookup.
        OpningActTest.idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Selects the tab, then gives the page the tab pager shows there. */
    static Fragment page(OpningAct activity, String tag, int tabs, int pager, int tab) {
        Fragment screen = screen(activity, tag);
        ((TabLayout) screen.getView().findViewById(tabs)).getTabAt(tab).select();
        OpningActTest.idle();
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so the
        // page for tab 1 of container_fav is found from that id and 1.
        Fragment page = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + tab);
        // Fails if selecting the tab did not bring its page on screen.
        assertTrue(page.getView().isShown());
        return page;
    }

    static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    static void click(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
    }

    /** The GIF tab, once its first page is in. */
    GifListFragment tab(int tab) throws InterruptedException {
        GifListFragment page = (GifListFragment) page(activity, AppConfig.gifWallpaperTag, R.id.tabs_gifs, R.id.container_gifs, tab);
        // Lists fill from the server off the main thread, and a tab's list stays empty until its
        // first page lands.
        await(() -> page.wallpapers.size() > 0);
        return page;
    }

    String snackbar() {
        // Reads whatever snackbar text is showing in the activity's decor view.
        return Screens.snackbar(activity.getWindow().getDecorView());
    }

    @Test
    public void theGifTabsListLatestMostViewedAndMostRatedPagingToAnEmptyPage() throws Exception {
        activity = open(R.id.nav_gif);
        GifListFragment latest = tab(0);
        assertEquals("112", latest.wallpapers.get(0).getId());
        // at the end the next page comes, and the empty page after it takes the loading row away
        RecyclerView rows = latest.getView().findViewById(R.id.rv_wall);
        // Scrolling to the last position asks for the next page. A second scroll is needed because
        // the first only fetches page two; only the empty page three sets noMorePages, since the
        // 12 GIFs fill two pages.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        await(() -> latest.wallpapers.size() == 12);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        await(() -> latest.noMorePages);
        assertEquals("12 GIFs and an ad row", 13, rows.getAdapter().getItemCount());
        // Tabs 1 and 2 are told apart from Latest by the id of their first GIF.
        assertEquals("107", tab(1).wallpapers.get(0).getId());
        assertEquals("108", tab(2).wallpapers.get(0).getId());
        // back, then opened again, the tabs show their GIFs again
        click(screen(activity, AppConfig.gifWallpaperTag), R.id.iv_back);
        // Choosing the item again builds the tabs anew, and tab 0 must load its first page once
        // more.
        drawer(activity, R.id.nav_gif);
        assertEquals("112", tab(0).wallpapers.get(0).getId());
    }

    @Test
    public void gifDetailsSwipeLikeDownloadAndShareTheGifOnScreen() throws Exception {
        activity = open(R.id.nav_gif);
        RecyclerView rows = tab(0).getView().findViewById(R.id.rv_wall);
        // Child 1 is the second GIF of tab 0: the list starts at 112, so this is 111.
        rows.getChildAt(1).performClick();
        Fragment details = screen(activity, AppConfig.gifDetailsTag);
        // the count of the GIF tapped (111), then of the one swiped to (110), from the server
        await(() -> text(details, R.id.tv_wall_details_downloads).equals("4"));
        ((ViewPager) details.getView().findViewById(R.id.vp_wall_details)).setCurrentItem(2);
        await(() -> text(details, R.id.tv_wall_details_downloads).equals("18"));
        assertEquals("tree,lights,christmas", text(details, R.id.tv_wall_details_tags));
        // Like acts on the GIF shown after the swipe, so 110 is stored, not 111.
        click(details, R.id.button_wall_fav);
        assertTrue(new FavoritesStore(activity).isFavorite("110"));

        click(details, R.id.ll_download);
        // A finished save raises the shown count by one, from 18 to 19.
        await(() -> text(details, R.id.tv_wall_details_downloads).equals("19"));
        assertEquals("GIF saved", snackbar());
        // The file goes to <app name>/GIFs under external storage, named after the last part of
        // the GIF's URL.
        File gif = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/GIFs/gif_110.gif");
        assertTrue(gif.length() > 0);
        click(details, R.id.ll_download);
        // A second tap finds the file already there and reports it instead of saving again.
        await(() -> snackbar().equals("This GIF is already saved"));

        click(details, R.id.ll_share);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is a chooser, and the share itself rides in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", share.getType());
        // The shared stream points at the saved file, so sharing uses the download made above.
        assertEquals(gif.getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // opened again, the GIF shows as liked: a tap unlikes it
        click(details, R.id.close_btn);
        // Row 2 is GIF 110, the one liked above; its details open with Like on, so one tap clears
        // it.
        rows.getChildAt(2).performClick();
        click(screen(activity, AppConfig.gifDetailsTag), R.id.button_wall_fav);
        assertFalse(new FavoritesStore(activity).isFavorite("110"));
    }

    @Test
    public void aGifTheServerLacksIsNotSavedAndTheUserIsAskedToTryAgain() throws Exception {
        // Id 199 is stored straight as a favourite, so its details can be opened even though the
        // server has no such GIF.
        new FavoritesStore(RuntimeEnvironment.getApplication()).addFavorite(new Wallpaper("199", MEDIA + "gif_199.gif", "gone", "0", "Snowfall"));
        activity = open(R.id.nav_fav);
        Fragment gifs = page(activity, AppConfig.favouriteWallpaperTag, R.id.tabs_fav, R.id.container_fav, 1);
        ((RecyclerView) gifs.getView().findViewById(R.id.rv_wall)).getChildAt(0).performClick();
        // A favourite GIF opens under wallDetailsTag, as in FavouritesTest.
        click(screen(activity, AppConfig.wallDetailsTag), R.id.ll_download);
        await(() -> snackbar().equals(activity.getString(R.string.please_try_again)));
        // The failed save leaves no file behind that a later tap would count as saved.
        assertFalse(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/GIFs/gif_199.gif").exists());
    }

    @Test
    public void aGifTabWhoseFirstPageIsEmptySaysItHasNoGifs() throws Exception {
        activity = open(R.id.nav_gif);
        // Most Viewed, not shown yet, first asks for page 3: the 12 GIFs fill two pages
        Fragment gifs = screen(activity, AppConfig.gifWallpaperTag);
        ((GifListFragment) gifs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.container_gifs + ":1")).pageNumber = 3;
        View empty = page(activity, AppConfig.gifWallpaperTag, R.id.tabs_gifs, R.id.container_gifs, 1).getView();
        await(() -> empty.findViewById(R.id.tv_empty_wall).isShown());
        // The progress bar ends INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.pb_wall).getVisibility());
    }

    /** A server on a free port: each call, once go opens, gets the start of a 4096-byte chunk, then the connection drops. */
    static int breaksOff(CountDownLatch go) throws IOException {
        // Port 0 asks the system for any free port, which is read back at the end.
        ServerSocket server = new ServerSocket(0);
        Thread cut = new Thread(() -> {
            while (true) {
                // Calls are served one at a time, and the try block closes each socket right after
                // the write, cutting the body short.
                try (Socket call = server.accept()) {
                    // Reads the request once, up to 4096 bytes, without parsing it.
                    call.getInputStream().read(new byte[4096]);
                    // Holds the reply until the test opens the latch; a latch made with 0 lets it
                    // through at once.
                    go.await();
                    // In chunked encoding the chunk size 1000 is hex for 4096 bytes, but only the
                    // six bytes of a GIF signature follow before the close, so the client gets a
                    // broken body.
                    call.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1000\r\nGIF89a".getBytes());
                } catch (IOException | InterruptedException e) {
                    // A failed accept or an interrupt ends the loop and the thread.
                    return;
                }
            }
        });
        // Daemon, so the thread left blocked in accept does not keep the JVM running after the
        // tests.
        cut.setDaemon(true);
        cut.start();
        return server.getLocalPort();
    }

    /** The details of the one favourite GIF, served by breaksOff(go). */
    Fragment favouriteGifCutOff(CountDownLatch go) throws Exception {
        // Each call gets a new port, so the URL is built from the port that breaksOff returns.
        String url = "http://127.0.0.1:" + breaksOff(go) + "/gif_198.gif";
        // Stored as a favourite so the details screen can be reached for a URL that no server list
        // offers.
        new FavoritesStore(RuntimeEnvironment.getApplication()).addFavorite(new Wallpaper("198", url, "cut", "0", "Snowfall"));
        activity = open(R.id.nav_fav);
        Fragment gifs = page(activity, AppConfig.favouriteWallpaperTag, R.id.tabs_fav, R.id.container_fav, 1);
        ((RecyclerView) gifs.getView().findViewById(R.id.rv_wall)).getChildAt(0).performClick();
        return screen(activity, AppConfig.wallDetailsTag);
    }

    @Test
    public void aGifWhoseDownloadBreaksOffLeavesNoFileToCountAsSaved() throws Exception {
        // With a latch of 0 the broken reply comes at once.
        click(favouriteGifCutOff(new CountDownLatch(0)), R.id.ll_download);
        await(() -> snackbar().equals(activity.getString(R.string.please_try_again)));
        assertFalse(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/GIFs/gif_198.gif").exists());
    }

    @Test
    public void closingTheGifDetailsWhileADownloadRunsDropsTheDownload() throws Exception {
        // A latch of 1 holds the reply back until the details screen is closed.
        CountDownLatch go = new CountDownLatch(1);
        Fragment details = favouriteGifCutOff(go);
        click(details, R.id.ll_download);
        ShadowDialog.getLatestDialog().cancel(); // Back takes the progress dialog away
        click(details, R.id.close_btn);
        // Waits until the fragment has lost its activity, before the reply is released.
        await(() -> details.getActivity() == null);
        // Only now does the server send its broken reply.
        go.countDown();
        // the tasks run one after another: once this one runs, the download's end is posted
        CountDownLatch after = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in submission order, so this task runs only
        // after the download task has ended.
        AsyncTask.SERIAL_EXECUTOR.execute(after::countDown);
        await(() -> after.getCount() == 0);
        // Delivers the download's posted end to the detached screen; with no assertion, the test
        // passes if this throws nothing.
        OpningActTest.idle();
    }
}
