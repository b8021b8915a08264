/*
 * MoreAct loads its video list from the stub server on another thread. The first test polls until
 * the list has an adapter, then expects two rows, the loading dialog hidden, the first row's
 * title, and a click that opens the video with ACTION_VIEW. The second test removes the network
 * and expects a toast and no dialog at all.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActTest {

    @Test
    public void listsTheServersVideosAndOpensATappedOne() throws Exception {
        StubServer.start();
        MoreAct activity = Robolectric.buildActivity(MoreAct.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recentrecyclerview);
        // 100 rounds of 50 ms give the server about five seconds to answer; each round runs the
        // main looper so the posted result is applied.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // A dialog was shown during loading, and it is hidden once the list arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("A call from Santa", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        row.itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
    }

    @Test
    public void withoutANetworkNoDialogBlocksTheScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the connectivity check report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MoreAct.class).setup();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Robolectric resets the shadow state between tests, so null means this screen never
        // created a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
