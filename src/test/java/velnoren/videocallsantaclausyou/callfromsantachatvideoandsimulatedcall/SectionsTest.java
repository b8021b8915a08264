/*
 * Checks that the start screen's music button starts MainAct and that its wallpaper button opens a
 * drawer section whose category list leads to an HD wallpaper detail screen. The test drives the
 * screens through the activity's fragment manager, calling list() each time it needs a screen's
 * rows and tap() to touch one of them. list() finds a screen by its tag, either at the top level
 * or among the drawer fragment's children, and waits for its rows. The activity field is shared by
 * these helpers and must be set before list() runs.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import app.pager.Preferences;
import app.screens.MainDrawerFragment;
import app.screens.WallpaperDetailsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServer;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.MainAct;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    /**
     * Assigned by the test before any list() call, because list() reads fragments from this
     * activity.
     */
    OpningAct activity;

    /** The screen under tag once its list has rows from the server. */
    RecyclerView list(String tag, int id) throws Exception {
        // Up to 100 rounds of idling plus a 50 ms sleep, so about 5 seconds of waiting before the
        // AssertionError. The sleep gives rows that arrive off the main thread time to land,
        // because idle() only runs work already queued on the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment screen = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Looked up on every round, since the drawer section may only be added after an
            // earlier idle().
            Fragment section = activity.getSupportFragmentManager().findFragmentByTag(AppConfig.mainWallpaperTag);
            // the drawer's own screens are its children
            screen = screen == null && section != null ? section.getChildFragmentManager().findFragmentByTag(tag) : screen;
            // A fragment that isn't added yet, or whose view isn't created yet, yields null, and
            // the loop keeps waiting.
            RecyclerView list = screen == null || screen.getView() == null ? null : screen.getView().findViewById(id);
            // An adapter alone is not enough: at least one row must be laid out as a child, or the
            // caller's getChildAt() would find nothing.
            if (list != null && list.getChildCount() > 0) {
                return list;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no rows in " + tag);
    }

    /**
     * Touches a row by sending a down and an up event through the list rather than the row.
     * getLeft() and getTop() are relative to the list, so the point is 5 px inside the row's
     * top-left corner in the list's own coordinates. Both events share the same down time, and the
     * up comes 50 ms later.
     */
    static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theStartScreenOpensMusicAndTheWallpapersWhoseCategoriesLeadToAWallpaper() throws Exception {
        // Started before the activity, so that requests made while it starts have a server to
        // reach.
        StubServer.start();
        // Registers the provider so Picasso has its context before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = OpningActTest.start(true);
        activity.findViewById(R.id.btn_music).performClick();
        // Robolectric records the started intent instead of launching it, so only the target class
        // can be checked.
        assertEquals(MainAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_wallpaper).performClick();
        // The section opens on the Santa Claus category's wallpapers.
        list(activity.getString(R.string.god), R.id.rv_wall_by_cat);
        // The nav item is selected by calling the drawer's handler directly, without opening the
        // drawer.
        MainDrawerFragment drawer = (MainDrawerFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConfig.mainWallpaperTag);
        NavigationView nav = drawer.getView().findViewById(R.id.nav_view);
        drawer.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_category));

        RecyclerView categories = list(activity.getString(R.string.categories), R.id.rv_cat);
        // Index 1 is the second category row on screen; the next lines expect it to be the one
        // titled "Christmas Tree".
        tap(categories, categories.getChildAt(1));
        RecyclerView wallpapers = list(AppConfig.wallByCategoryTag, R.id.rv_wall_by_cat);
        assertEquals("Christmas Tree", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        wallpapers.getChildAt(1).performClick();
        // Lets the fragment transaction started by the click commit before the fragment manager is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        // An HD wallpaper opens the HD detail screen, over the list it came from.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(AppConfig.wallDetailsTag) instanceof WallpaperDetailsFragment);
        // After the click, the first entry of Preferences.wallpapers must carry category id "3".
        assertEquals("3", Preferences.wallpapers.get(0).getCatId());
    }
}
