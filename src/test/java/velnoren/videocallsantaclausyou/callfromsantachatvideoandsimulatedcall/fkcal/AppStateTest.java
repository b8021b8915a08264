package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void theChosenCallerIsKeptForTheScreenThatRingsLater() {
        Context chooser = RuntimeEnvironment.getApplication();
        AppState.setCaller(chooser, "Santa Claus", "+1 555 0100");
        AppState.setState(chooser, 4);
        AppState.savePosition(chooser, 2);

        Context ringer = Robolectric.setupActivity(Activity.class);
        assertEquals("Santa Claus", AppState.getCallerName(ringer));
        assertEquals("+1 555 0100", AppState.getCallerNumber(ringer));
        assertEquals(4, AppState.getCallType(ringer));
        assertEquals(2, AppState.getSelectedPosition(ringer));
    }
}
