/*
 * Tests the simulated call flow: the start screen's fake-call button opens the ringing screen,
 * answering leads to the video call screen, ignoring returns to the start screen, and an
 * unanswered call finishes by itself. ring(), press() and text() are shared helpers, also used by
 * CallersTest. ring() checks which activity was started and builds that activity from the recorded
 * intent. The video call test keeps its ActivityController so it can run the screen's lifecycle
 * through destroy() after the call ends.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest.idle;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    /** Call me now on the start screen: the ringing screen it opens. */
    static RecPhoneAct ring() {
        OpningAct start = OpningActTest.start(true);
        start.findViewById(R.id.btn_fake_call).performClick();
        Intent call = shadowOf(start).getNextStartedActivity();
        assertEquals(RecPhoneAct.class.getName(), call.getComponent().getClassName());
        // Robolectric only records the started intent, so the ringing screen is built from that
        // intent by hand.
        return Robolectric.buildActivity(RecPhoneAct.class, call).setup().get();
    }

    /**
     * Sends only a down event, at (1,1) in the view's own coordinates, with no matching up. It
     * then advances the main looper 700 ms, so work posted with a delay on the press runs before
     * the caller checks the result.
     */
    static void press(RecPhoneAct call, int id) {
        long now = SystemClock.uptimeMillis();
        call.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    static String text(CmrAct call, int id) {
        return ((TextView) call.findViewById(id)).getText().toString();
    }

    @Test
    public void answeringOpensTheVideoCallWithTheCallerAndATimerThatStopsWithTheCall() throws Exception {
        // a first call, no caller chosen yet: the first built-in caller
        RecPhoneAct call = ring();
        // The ringing screen must ask the vibrator for 1000 ms.
        assertEquals(1000, shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class))
                .getMilliseconds());
        press(call, R.id.cust_answer);
        assertTrue(call.isFinishing());
        Intent video = shadowOf(call).getNextStartedActivity();
        assertEquals(CmrAct.class.getName(), video.getComponent().getClassName());

        // The controller is kept so the screen can later be paused, stopped and destroyed in
        // order.
        ActivityController<CmrAct> screen = Robolectric.buildActivity(CmrAct.class, video).setup();
        CmrAct cmr = screen.get();
        assertEquals("Santa Claus", text(cmr, R.id.cname));
        assertEquals("North Pole 1", text(cmr, R.id.cnumber));
        // Real sleeps, not looper time, separate the two reads; the timer text only has to change
        // across about 1.1 seconds.
        Thread.sleep(1500);
        idle();
        String shown = text(cmr, R.id.timer);
        Thread.sleep(1100);
        idle();
        assertNotEquals(shown, text(cmr, R.id.timer));

        cmr.findViewById(R.id.end).performClick();
        assertTrue(cmr.isFinishing());
        // After the end button and destroy(), two reads 1.1 seconds apart must show the same timer
        // text, so nothing keeps updating it.
        screen.pause().stop().destroy();
        Thread.sleep(100);
        idle();
        shown = text(cmr, R.id.timer);
        Thread.sleep(1100);
        idle();
        assertEquals(shown, text(cmr, R.id.timer));
    }

    @Test
    public void aBuiltInCallerPickedFromTheListPlaysTheBundledVideo() {
        // With call type 3 stored in AppState, CmrAct is built with no intent at all and must play
        // the bundled video1 resource.
        AppState.setCallType(RuntimeEnvironment.getApplication(), 3);
        CmrAct cmr = Robolectric.buildActivity(CmrAct.class).setup().get();
        assertEquals("android.resource://" + cmr.getPackageName() + "/" + R.raw.video1,
                shadowOf((VideoView) cmr.findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void ignoringGoesBackToTheStartScreen() {
        RecPhoneAct call = ring();
        // The ignore button finishes the ringing screen and starts OpningAct.
        press(call, R.id.cust_ignore);
        assertTrue(call.isFinishing());
        assertEquals(OpningAct.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnansweredCallEndsItselfAfter15Seconds() {
        RecPhoneAct call = ring();
        // At 14900 ms the call is still up; 100 ms more reaches 15000 ms, and the call must finish
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14900));
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(call.isFinishing());
    }
}
