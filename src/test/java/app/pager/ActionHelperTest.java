/*
 * Checks ActionHelper.formatCount: 950 stays as it is, 1500 becomes 1.5K and 2300000 becomes 2.3M,
 * each with one decimal.
 */
package app.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionHelperTest {

    @Test
    public void formatCountShortensLargeCounts() {
        ActionHelper helper = new ActionHelper(Robolectric.buildActivity(Activity.class).get());
        assertEquals("950", helper.formatCount(950));
        assertEquals("1.5K", helper.formatCount(1500));
        assertEquals("2.3M", helper.formatCount(2300000));
    }
}
