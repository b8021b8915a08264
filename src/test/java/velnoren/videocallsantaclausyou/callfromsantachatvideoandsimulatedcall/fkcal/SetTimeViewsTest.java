/*
 * Robolectric tests that drive two custom views with synthetic touches after giving them an exact
 * size. One checks that RoundSeekBar turns a touch's angle around its centre into progress and
 * reports start, progress and stop in order. The other checks that a HorizontalListView tap
 * reaches the click listener and that, after relayout, only the tapped caller shows selected.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

@RunWith(RobolectricTestRunner.class)
public class SetTimeViewsTest {
    /**
     * JUnit makes a fresh instance for each test, so each test gets its own set-up activity as the
     * views' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Down time and event time are both now, with no meta keys; x and y are relative to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Measures with EXACTLY specs and places the view at (0,0), so touch coordinates equal view
     * coordinates.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void touchAngleAroundTheCentreBecomesProgress() {
        RoundSeekBar seekBar = new RoundSeekBar(activity, null);
        // At 200x200 the centre is (100,100), so x 190 and x 10 on y 100 are the 3 and 9 o'clock
        // points.
        layout(seekBar, 200, 200);
        List<String> calls = new ArrayList<>();
        seekBar.setOnSeekBarChangeListener(new RoundSeekBar.OnSeekChangeListener() {
            public void onProgressChanged(RoundSeekBar bar, int progress, boolean fromUser) {
                calls.add(progress + "/" + fromUser);
            }

            public void onStartTrackingTouch(RoundSeekBar bar) {
                calls.add("start");
            }

            public void onStopTrackingTouch(RoundSeekBar bar) {
                calls.add("stop");
            }
        });
        // Progress runs clockwise from the top over 0..58: 3 o'clock is 14.5, 9 o'clock 43.5.
        touch(seekBar, MotionEvent.ACTION_DOWN, 190, 100);
        touch(seekBar, MotionEvent.ACTION_MOVE, 10, 100);
        touch(seekBar, MotionEvent.ACTION_UP, 10, 100);
        // 15 and 44 are the half values rounded up; the UP at the same point adds only stop.
        assertEquals(List.of("start", "15/true", "44/true", "stop"), calls);
    }

    @Test
    public void tappedCallerReachesTheListenerAndIsMarkedSelected() {
        List<CallItem> callers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CallItem item = new CallItem();
            item.setName("caller " + i);
            item.setImage(String.valueOf(R.drawable.prnk_s1));
            item.setType(1);
            callers.add(item);
        }
        CharacterAdapter adapter = new CharacterAdapter(callers, activity);
        HorizontalListView list = new HorizontalListView(activity, null);
        list.setAdapter(adapter);
        List<Integer> tapped = new ArrayList<>();
        // As SetTimeFragment does: the tapped caller becomes the selected one.
        list.setOnItemClickListener((parent, view, position, id) -> {
            tapped.add(position);
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        });
        layout(list, 400, 150);
        // Before any tap, position 0 is expected to be selected.
        assertTrue(list.getChildAt(0).isSelected());

        // Five pixels inside the second child's left edge, so the tap lands on caller 1.
        int x = list.getChildAt(1).getLeft() + 5;
        touch(list, MotionEvent.ACTION_DOWN, x, 50);
        touch(list, MotionEvent.ACTION_UP, x, 50);
        // Laying out again lets the list rebuild its children after notifyDataSetChanged, so the
        // checks below see the new selection.
        layout(list, 400, 150);

        assertEquals(List.of(1), tapped);
        assertFalse(list.getChildAt(0).isSelected());
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(2).isSelected());
    }
}
