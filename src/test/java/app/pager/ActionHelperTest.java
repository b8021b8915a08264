package app.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionHelperTest {

    @Test
    public void performActionHandsPositionAndTagToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        new ActionHelper(activity, (pos, tag) -> calls.add(pos + " " + tag)).performAction(3, "prnk_share", activity);
        assertEquals(List.of("3 prnk_share"), calls);
    }

    @Test
    public void formatCountShortensLargeCounts() {
        ActionHelper helper = new ActionHelper(Robolectric.buildActivity(Activity.class).get());
        assertEquals("950", helper.formatCount(950));
        assertEquals("1.5K", helper.formatCount(1500));
        assertEquals("2.3M", helper.formatCount(2300000));
    }
}
