/*
 * Checks that a wallpaper favourite and a GIF favourite each open their own details screen: the
 * first tab's row opens WallpaperDetailsFragment, and the second tab's row opens GifDetailFragment
 * under the same details tag. It reaches screens through the static helpers of GifWallpapersTest,
 * so both classes navigate the section the same way.
 */
package app.screens;

import static app.screens.GifWallpapersTest.MEDIA;
import static app.screens.GifWallpapersTest.page;
import static app.screens.GifWallpapersTest.screen;
import static app.screens.GifWallpapersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.models.FavouriteWallpaper;
import app.models.Wallpaper;
import app.pager.FavoritesStore;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** The favourites tab's list, the whole of it with no loading row. */
    static RecyclerView tab(OpningAct activity, int tab, int favourites) {
        // page selects the tab in the favourites screen's TabLayout, then finds the pager page
        // under its FragmentPagerAdapter tag.
        Fragment page = page(activity, AppConfig.favouriteWallpaperTag, R.id.tabs_fav, R.id.container_fav, tab);
        RecyclerView rows = page.getView().findViewById(R.id.rv_wall);
        // The count must match exactly, so with one favourite a loading row or an ad row in the
        // list would fail here.
        assertEquals(favourites, rows.getAdapter().getItemCount());
        return rows;
    }

    @Test
    public void favouriteWallpapersAndGifsEachOpenTheirDetails() throws Exception {
        FavoritesStore store = new FavoritesStore(RuntimeEnvironment.getApplication());
        // Written straight to FavoritesStore before the section opens, so the first tab finds it
        // on its first build.
        store.addFavorite(new FavouriteWallpaper("4", "12", "Santa Claus", MEDIA + "wall_4.png", "santa,sleigh", "7", "1", "1"));
        OpningAct activity = GifWallpapersTest.open(R.id.nav_fav);
        tab(activity, 0, 1).getChildAt(0).performClick();
        Fragment details = screen(activity, AppConfig.wallDetailsTag);
        assertTrue(details instanceof WallpaperDetailsFragment);
        assertEquals("santa,sleigh", text(details, R.id.tv_wall_details_tags));

        // a GIF liked since shows when the favourites are opened again
        GifWallpapersTest.click(details, R.id.close_btn);
        activity.onBackPressed();
        // The GIF is added only after leaving, and the drawer choice below opens the favourites
        // again, so the GIF tab's one row must come from a new read of the store.
        store.addFavorite(new Wallpaper("105", MEDIA + "gif_105.gif", "tree,lights,christmas", "12", "Christmas Tree"));
        GifWallpapersTest.drawer(activity, R.id.nav_fav);
        // Tab 1 is the GIF tab, and its count of 1 also shows that the wallpaper favourite is not
        // listed there.
        tab(activity, 1, 1).getChildAt(0).performClick();
        details = screen(activity, AppConfig.wallDetailsTag);
        assertTrue(details instanceof GifDetailFragment);
        assertEquals("tree,lights,christmas", text(details, R.id.tv_wall_details_tags));
    }
}
