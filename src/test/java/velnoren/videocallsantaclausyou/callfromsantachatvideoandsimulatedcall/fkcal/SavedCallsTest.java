/*
 * Checks the saved calls grid: empty files placed in the app's Movies folder with chosen
 * modification times must be listed newest first. Tapping the first cell must play that file, and
 * sharing must hand its path to the media scanner. saved() creates each file before the activity
 * starts, so the grid finds all of them when it loads.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest.idle;

import android.os.Environment;
import android.widget.GridView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

@RunWith(RobolectricTestRunner.class)
public class SavedCallsTest {

    /**
     * Creates an empty file in the Movies folder under AppConfig.VIDEO_FOLDER and sets its
     * modification time. The assertion fails if the file already exists or the time can't be set.
     */
    static File saved(String name, long modified) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppConfig.VIDEO_FOLDER);
        folder.mkdirs();
        File file = new File(folder, name);
        assertTrue(file.createNewFile() && file.setLastModified(modified));
        return file;
    }

    @Test
    public void theGridShowsSavedCallsNewestFirstAndPlaysAndSharesTheTappedOne() throws Exception {
        // Times of 2e9 for b, 1e9 for a and 5e8 for c give the newest-first order b, a, c.
        File older = saved("a.mp4", 1_000_000_000L);
        File newer = saved("b.mp4", 2_000_000_000L);
        File oldest = saved("c.mp4", 500_000_000L);
        OpningAct activity = OpningActTest.start(true);
        activity.findViewById(R.id.ll_saved_call).performClick();
        idle();
        // The grid loads on its own thread and keeps its wait dialog up for a second.
        Thread.sleep(1500);
        // Runs the main-thread work the grid posted while the test slept.
        idle();
        RecentVideosFragment grid = (RecentVideosFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConfig.recentTag);
        // reversedPaths holds the order the grid shows, newest modification time first.
        assertEquals(List.of(newer.getPath(), older.getPath(), oldest.getPath()), grid.reversedPaths);
        GridView cells = grid.gridView;
        assertEquals(3, cells.getAdapter().getCount());

        // getView(0, null, cells) builds a fresh first cell; its holder is stored as the view's
        // tag, so its thumbnail can be clicked directly.
        RecentVideosFragment.ThumbnailHolder first = (RecentVideosFragment.ThumbnailHolder) cells.getAdapter().getView(0, null, cells).getTag();
        first.thumbnail.performClick();
        idle();
        Fragment player = activity.getSupportFragmentManager().findFragmentByTag(AppConfig.saveFullVideoTag);
        assertEquals(newer.getPath(), shadowOf((VideoView) player.getView().findViewById(R.id.video)).getVideoURIString());
        player.getView().findViewById(R.id.ll_share).performClick();
        // Sharing must scan only the played file.
        assertEquals(java.util.Set.of(newer.getPath()), ShadowMediaScannerConnection.getSavedPaths());
    }
}
