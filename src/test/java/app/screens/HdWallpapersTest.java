/*
 * Drives the HD wallpaper screens of the wallpaper section: the drawer, the grid of the category
 * tagged by R.string.god, the Latest tabs, the details pager, and saving, setting and sharing an
 * image. StubServer starts once for the class, while each test launches a new start screen and
 * enters the section through openSection. screen looks a fragment up in the activity's manager or
 * else in the section's child manager. santaGrid and tab wait on a list's size, because pages
 * arrive off the main thread. The offline cases clear the network through the ConnectivityManager
 * shadow and expect the rows kept from an earlier load.
 */
package app.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.await;
import static velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest.idle;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.models.FavouriteWallpaper;
import app.pager.FavoritesStore;
import app.pager.Preferences;
import testsupport.MediaStoreStandIn;
import testsupport.Screens;
import testsupport.StubServer;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.wallpaper.WlpAct.SetWallpaperActivity;

/**
 * The HD wallpaper jobs of the wallpaper section, from the start screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HdWallpapersTest {
    /**
     * Base of the image URLs; the download test builds the saved file's name from it.
     */
    private static final String MEDIA = "http://127.0.0.1:18089/wallpaper/media/";
    /**
     * Set by openSection, and every helper that reads screens needs it set first.
     */
    OpningAct activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, whereas GifWallpapersTest.open starts it on each call.
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a fresh application, so Picasso's provider is set up again
        // before each one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Screens.forgetEarlierSnackbars();
    }

    /** The wallpaper section opened from the start screen: its drawer screen. */
    View openSection() {
        activity = OpningActTest.start(true);
        activity.findViewById(R.id.btn_wallpaper).performClick();
        idle();
        // The drawer screen's view is returned for the menu button and drawer lookups.
        return screen(AppConfig.mainWallpaperTag).getView();
    }

    Fragment screen(String tag) {
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag(tag);
        Fragment section = activity.getSupportFragmentManager().findFragmentByTag(AppConfig.mainWallpaperTag);
        // Screens chosen from the drawer may sit in the section's child manager, which is searched
        // only when the activity's lookup misses and the section exists; otherwise the activity's
        // result, possibly null, is returned.
        return found != null || section == null ? found : section.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a drawer item. */
    void choose(View section, int item) {
        ((NavigationView) section.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the item's action as a tap would, and idling lets the new
        // screen commit.
        idle();
    }

    /** The Santa Claus grid once it holds count wallpapers. */
    CategoryWallFragment santaGrid(int count) throws InterruptedException {
        // The grid is registered under the text of R.string.god rather than under an AppConfig
        // tag.
        String tag = activity.getString(R.string.god);
        // The size must match exactly, so waiting for 12 holds until the second page has added its
        // two rows.
        await(() -> ((CategoryWallFragment) screen(tag)).wallpapers.size() == count);
        return (CategoryWallFragment) screen(tag);
    }

    static RecyclerView scrollToEnd(Fragment screen, int list) {
        RecyclerView view = screen.getView().findViewById(list);
        // Scrolling to the last adapter position is what asks the list for its next page in these
        // tests.
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        return view;
    }

    static List<String> ids(List<FavouriteWallpaper> list) {
        List<String> ids = new ArrayList<>();
        for (FavouriteWallpaper w : list) {
            ids.add(w.getId());
        }
        return ids;
    }

    void goOffline() {
        // A null active network makes the app see no connection for the rest of the test.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Robolectric draws no frames: runs the drawer's slide as drawing would, then tells whether it is open. */
    static boolean slid(DrawerLayout drawer) {
        // Three frames of 300 ms, 900 ms in all, advance the main looper's clock, and each
        // computeScroll moves the drawer on to where its slide has reached.
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerMenuButtonOpensAndClosesItAndEachItemOpensItsScreen() {
        View section = openSection();
        DrawerLayout drawer = section.findViewById(R.id.drawer_layout);
        // Records the drawer's state after each of two menu taps: the first opens it and the
        // second closes it.
        boolean[] seen = new boolean[2];
        for (int tap = 0; tap < 2; tap++) {
            section.findViewById(R.id.iv_menu).performClick();
            seen[tap] = slid(drawer);
        }
        assertArrayEquals(new boolean[]{true, false}, seen);

        // The three arrays run in parallel: item i must open a screen of class screens[i] found
        // under tags[i].
        int[] items = {R.id.nav_Latest, R.id.nav_gif, R.id.nav_fav, R.id.nav_category, R.id.nav_one};
        String[] tags = {AppConfig.wallTag, AppConfig.gifWallpaperTag, AppConfig.favouriteWallpaperTag,
                activity.getString(R.string.categories), activity.getString(R.string.god)};
        Class<?>[] screens = {LatestFragment.class, GifTabsFragment.class, FavouriteTabsFragment.class,
                CategoryListFragment.class, CategoryWallFragment.class};
        for (int i = 0; i < items.length; i++) {
            choose(section, items[i]);
            assertTrue(tags[i], screens[i].isInstance(screen(tags[i])));
        }
    }

    @Test
    public void santaClausGridPagesUntilAnEmptyPageAndOfflineShowsItsCachedRows() throws Exception {
        openSection();
        CategoryWallFragment grid = santaGrid(10);
        // The first page holds ten wallpapers of this category, newest id first.
        assertEquals(List.of("19", "18", "16", "14", "13", "11", "9", "8", "6", "5"), ids(grid.wallpapers));
        scrollToEnd(grid, R.id.rv_wall_by_cat);
        // Reaching the end brings page two, which adds only wallpapers 3 and 1, making 12.
        santaGrid(12);
        RecyclerView list = scrollToEnd(grid, R.id.rv_wall_by_cat);
        // the third page is empty: the loading row goes (12 wallpapers and one ad row stay)
        await(() -> list.getAdapter().getItemCount() == 13);

        // offline, the section opened again shows the rows kept
        goOffline();
        // Back closes the section and the grid with it, so reopening builds a new grid that must
        // fill without the network.
        activity.onBackPressed();
        idle();
        assertFalse("the grid leaves with its section", grid.isAdded());
        activity.findViewById(R.id.btn_wallpaper).performClick();
        idle();
        // The same 12 ids come back in the same order, from the rows kept while online.
        assertEquals(List.of("19", "18", "16", "14", "13", "11", "9", "8", "6", "5", "3", "1"), ids(santaGrid(12).wallpapers));
    }

    /** The tab's list once it holds count wallpapers. */
    HdWallpaperListFragment tab(int position, int count) throws InterruptedException {
        Fragment latest = screen(AppConfig.wallTag);
        ((TabLayout) latest.getView().findViewById(R.id.tabs)).getTabAt(position).select();
        String tag = "android:switcher:" + R.id.container + ":" + position;
        // Equality again, so tab(0, 19) waits for both pages of Latest.
        await(() -> ((HdWallpaperListFragment) latest.getChildFragmentManager().findFragmentByTag(tag)).wallpapers.size() == count);
        // The page is read once more by its pager tag after the wait.
        return (HdWallpaperListFragment) latest.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void latestMostViewedAndMostRatedTabsPageAndOfflineKeepTheirOrder() throws Exception {
        View section = openSection();
        choose(section, R.id.nav_Latest);
        // The expected first pages of Most Viewed and Most Rated are kept for the offline check
        // below.
        List<String> mostViewed = List.of("19", "8", "16", "5", "13", "2", "10", "18", "7", "15");
        List<String> mostRated = List.of("3", "6", "9", "12", "15", "18", "2", "5", "8", "11");
        assertEquals(mostViewed, ids(tab(1, 10).wallpapers));
        assertEquals(mostRated, ids(tab(2, 10).wallpapers));
        // Latest is read last, and its first page is the ten newest ids.
        HdWallpaperListFragment latest = tab(0, 10);
        assertEquals(List.of("19", "18", "17", "16", "15", "14", "13", "12", "11", "10"), ids(latest.wallpapers));
        scrollToEnd(latest, R.id.rv_wall);
        tab(0, 19);
        // The second page brings nine more, ending with wallpaper 1 at index 18.
        assertEquals("1", latest.wallpapers.get(18).getId());

        // offline, Latest opened again shows the 19 wallpapers kept in each tab, in the tab's order
        goOffline();
        // Back from Latest and then the drawer item again builds the tabs anew while offline.
        screen(AppConfig.wallTag).getView().findViewById(R.id.iv_back).performClick();
        idle();
        choose(section, R.id.nav_Latest);
        // Latest is compared as a set of ids, and the other two tabs by their first ten in order.
        assertEquals(new HashSet<>(ids(latest.wallpapers)), new HashSet<>(ids(tab(0, 19).wallpapers)));
        assertEquals(mostViewed, ids(tab(1, 19).wallpapers).subList(0, 10));
        assertEquals(mostRated, ids(tab(2, 19).wallpapers).subList(0, 10));
    }

    /** The details screen opened from the Santa Claus grid's row at position. */
    View openDetails(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a row on screen.
        RecyclerView list = screen(activity.getString(R.string.god)).getView().findViewById(R.id.rv_wall_by_cat);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The details screen is looked up under wallDetailsTag.
        return screen(AppConfig.wallDetailsTag).getView();
    }

    static boolean liked(View details) {
        int grey = 0xFFBDBDBD; // LikeButton's stand-in colours: red when liked, grey when not
        return ((ColorDrawable) details.findViewById(R.id.button_wall_fav).getBackground()).getColor() != grey;
    }

    @Test
    public void detailsSwipeShowTheServersDownloadCountAndKeepTheLike() throws Exception {
        View section = openSection();
        santaGrid(10);
        // Position 1 is wallpaper 18, second in the grid's order.
        View details = openDetails(1);
        TextView downloads = details.findViewById(R.id.tv_wall_details_downloads);
        await(() -> downloads.getText().toString().equals("11")); // wallpaper 18 on the server
        ((ViewPager) details.findViewById(R.id.vp_wall_details)).setCurrentItem(2);
        await(() -> downloads.getText().toString().equals("20")); // wallpaper 16
        assertFalse(liked(details));
        details.findViewById(R.id.button_wall_fav).performClick();
        FavoritesStore store = new FavoritesStore(activity);
        // The like is stored for the wallpaper on screen, 16, not for the tapped 18.
        assertTrue(store.isFavorite("16"));

        // a finger reaches Close, then the section's own Menu
        Screens.tap(details.findViewById(R.id.close_btn));
        // Close removes the details screen.
        assertNull(screen(AppConfig.wallDetailsTag));
        Screens.tap(section.findViewById(R.id.iv_menu));
        // The drawer opens, which shows the tap reached the section's own Menu once the details
        // were gone.
        assertTrue(slid(section.findViewById(R.id.drawer_layout)));
        details = openDetails(2);
        // Reopened at row 2, wallpaper 16 shows as liked; swiping to item 1, wallpaper 18, shows
        // unliked, so the heart follows the page on screen.
        assertTrue(liked(details));
        ((ViewPager) details.findViewById(R.id.vp_wall_details)).setCurrentItem(1);
        assertFalse(liked(details));
        ((ViewPager) details.findViewById(R.id.vp_wall_details)).setCurrentItem(2);
        details.findViewById(R.id.button_wall_fav).performClick();
        // Tapping the liked heart removes 16 from the store.
        assertFalse(store.isFavorite("16"));
    }

    String snackbar() {
        return Screens.snackbar(activity.getWindow().getDecorView());
    }

    /**
     * NATIVE graphics mode makes BitmapFactory decode real pixels, so image widths can be
     * compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsDownloadOnceSetAsWallpaperAndShareTheImage() throws Exception {
        MediaStoreStandIn.register();
        openSection();
        santaGrid(10);
        View details = openDetails(0);
        details.findViewById(R.id.ll_download).performClick();
        await(() -> "Wallpaper saved".equals(snackbar()));
        // The saved file is named by the URL-encoded full image URL, under
        // Pictures/<folder>/Wallpapers.
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Santa Claus Video Call/Wallpapers/"
                + URLEncoder.encode(MEDIA + "wall_19.png", "UTF-8"));
        File served = new File("stubs/server/media/wallpaper/wall_19.png");
        // Only the decoded widths are compared, not the bytes.
        assertEquals(BitmapFactory.decodeFile(served.getPath()).getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        details.findViewById(R.id.ll_download).performClick();
        // A second tap finds the file and reports it as already saved.
        await(() -> "This wallpaper is already saved".equals(snackbar()));

        details.findViewById(R.id.ll_set_wal).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent set = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records a started activity, so the intent the app started is fed to a
        // real SetWallpaperActivity.
        SetWallpaperActivity setter = Robolectric.buildActivity(SetWallpaperActivity.class, set).setup().get();
        setter.findViewById(R.id.btn_set_wallpaper).performClick();
        // The WallpaperManager shadow keeps the bitmap that was set for FLAG_SYSTEM.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(setter)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(BitmapFactory.decodeFile(served.getPath()).getWidth(), wallpaper.getWidth());

        details.findViewById(R.id.ll_share).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        try (InputStream attached = activity.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // The shared stream must match the served file byte for byte.
            assertArrayEquals(Files.readAllBytes(served.toPath()), attached.readAllBytes());
        }
    }

    @Test
    public void aTapOnAWallpaperAfterTheAdRowOpensThatWallpaper() throws Exception {
        openSection();
        scrollToEnd(santaGrid(10), R.id.rv_wall_by_cat);
        santaGrid(12);
        // rows: wallpapers 0-9, the ad row, then wallpapers 10 and 11
        View details = openDetails(11);
        // Adapter position 11 maps past the ad row to wallpaper index 10, so the pager opens at
        // item 10.
        assertEquals(10, ((ViewPager) details.findViewById(R.id.vp_wall_details)).getCurrentItem());
        // The static Preferences.wallpapers list has wallpaper 3 at index 10, the eleventh id in
        // the grid.
        assertEquals("3", Preferences.wallpapers.get(10).getId());
    }

    @Test
    public void aCategoryWhoseFirstPageIsEmptySaysItHasNoWallpapers() throws Exception {
        openSection();
        Bundle args = new Bundle();
        args.putString("cid", "99");
        args.putString("cname", "Reindeer");
        // Category 99 is opened directly with its arguments rather than from the category list;
        // its first page comes back empty.
        activity.replaceFragmentWithArgs(new WallByCategoryFragment(), AppConfig.wallByCategoryTag, args);
        idle();
        View screen = screen(AppConfig.wallByCategoryTag).getView();
        // The empty state shows the text, sets the progress bar INVISIBLE and sets the list GONE.
        await(() -> screen.findViewById(R.id.tv_empty_wallcat).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.pb_wallcat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_wall_by_cat).getVisibility());
    }

    @Test
    public void aLatestTabWhoseFirstPageIsEmptySaysItHasNoWallpapers() throws Exception {
        choose(openSection(), R.id.nav_Latest);
        // Most Viewed, not shown yet, first asks for page 3: the 19 wallpapers fill two pages
        Fragment latest = screen(AppConfig.wallTag);
        // Tab 1's page exists before it is selected because ViewPager keeps the page beside the
        // current one alive; setting page first makes its first request ask for page 3.
        String tag = "android:switcher:" + R.id.container + ":1";
        ((HdWallpaperListFragment) latest.getChildFragmentManager().findFragmentByTag(tag)).page = 3;
        ((TabLayout) latest.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        View empty = latest.getChildFragmentManager().findFragmentByTag(tag).getView();
        await(() -> empty.findViewById(R.id.tv_empty_wall).isShown());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.pb_wall).getVisibility());
    }

    @Test
    public void aWallpaperTheServerLacksShowsWithNoCountAndSavingItAsksToTryAgain() throws Exception {
        // Favourite 99 points at an image the server lacks.
        new FavoritesStore(RuntimeEnvironment.getApplication()).addFavorite(new FavouriteWallpaper("99", "12", "Santa Claus", MEDIA + "wall_99.png", "gone", "7", "1", "1"));
        choose(openSection(), R.id.nav_fav);
        // FavouritesTest.tab expects exactly one row in the first tab.
        FavouritesTest.tab(activity, 0, 1).getChildAt(0).performClick();
        idle();
        screen(AppConfig.wallDetailsTag).getView().findViewById(R.id.ll_download).performClick();
        // Saving the missing image ends with the please-try-again snackbar.
        await(() -> activity.getString(R.string.please_try_again).equals(snackbar()));
    }
}
