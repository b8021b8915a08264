/*
 * Robolectric starts the application class the manifest names, so the test can check KrnlApp's
 * startup: it stores itself in KrnlApp.instance and creates both databases. Building a
 * BaseActivity makes it the current activity. With no interstitial loaded from either source,
 * showInterstitial returns the asserted name and starts no activity.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KrnlAppTest {

    @Test
    public void startsWithTheStandInsOpensBothStoresAndShowsNoAd() {
        KrnlApp app = (KrnlApp) RuntimeEnvironment.getApplication();
        assertSame(app, KrnlApp.instance);
        assertTrue(app.getDatabasePath("music.db").exists());
        assertTrue(app.getDatabasePath("prnk_wallpaper.db").exists());

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertSame(activity, KrnlApp.getCurrentActivity());
        // AdMob reports no ad; MAX, tried next, has none ready either
        shadowOf(Looper.getMainLooper()).idle();
        // The returned string names the first source tried.
        assertEquals("Admob", app.showInterstitial(activity));
        // The second interstitial either was never created or is not ready.
        assertFalse(app.maxInterstitial != null && app.maxInterstitial.isReady());
        // No ad screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
