/*
 * Drives the scripted chat shown inside OpningAct. openChat marks the chat policy as accepted,
 * clicks the chat button and finds ChatFragment by its tag. send types a message, clicks send and
 * lets 500 ms of main-looper time pass so the reply can post. shown flattens the fragment's
 * message list to "type:text", where 1 marks the user's lines and 2 the script's. The tests walk
 * the whole script, the rate and replay dialogs at its end, two sends in quick succession, and the
 * call button.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningActTest;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.AppState;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.CmrAct;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    OpningAct activity;
    ChatFragment chat;

    void openChat() {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
                .edit().putBoolean("policychat", true).apply();
        activity = OpningActTest.start(true);
        activity.findViewById(R.id.btn_fake_chat).performClick();
        OpningActTest.idle();
        // The chat sits under the same tag that OpningActTest uses for the callers list.
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConfig.userContactTag);
    }

    void send(String text) {
        ((EditText) chat.getView().findViewById(R.id.txt_view_msg_txt)).setText(text);
        chat.getView().findViewById(R.id.send_msg_txt).performClick();
        // Runs everything posted for up to 500 ms of fake time, which must include the scripted
        // reply to this send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (ChatMessage m : chat.messages) {
            texts.add(m.getType() + ":" + m.getText());
        }
        return texts;
    }

    @Test
    public void theScriptGreetsByNameRefusesEmptyMessagesAndEndsWithTheRateDialog() {
        openChat();
        send("");
        assertEquals("Empty Message", ShadowToast.getTextOfLatestToast());
        // The empty send added nothing, so only the greeting is shown.
        assertEquals(List.of("2:Hello"), shown());

        send("Hi");
        send("Fine");
        send("Tim");
        // Index 6 is the reply that follows the user's name; it reuses the name the user typed.
        assertEquals("2:Nice to meet you Tim, I am Anglina , do you know me  ? \ud83d\ude0a", shown().get(6));
        assertEquals(List.of("2:Hello", "1:Hi", "2:How are you \ud83e\udd17?", "1:Fine", "2:What's your name ?", "1:Tim"),
                shown().subList(0, 6));
        // i continues the count of sends from 4, so the loop adds 15 sends to the 3 above.
        for (int i = 4; i <= 18; i++) {
            send("more");
        }
        assertEquals("2:See you GoodBye", shown().get(shown().size() - 1));
        assertEquals(35, shown().size());
        // The rate dialog appears once the script is finished; its positive button opens the app's
        // store page, addressed by package name.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate your experience and leave a comment.", shadowOf(rate).getMessage().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        OpningActTest.idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Past the end a send offers a replay, which starts the script over.
        send("again");
        AlertDialog replay = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Replay Chat ?", shadowOf(replay).getMessage().toString());
        replay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        OpningActTest.idle();
        // Accepting the replay clears the list back to the greeting alone.
        assertEquals(List.of("2:Hello"), shown());
        send("Hi again");
        // The first reply after the replay is the script's second line again, so the script
        // restarted from the top.
        assertEquals("2:How are you \ud83e\udd17?", shown().get(2));
    }

    @Test
    public void aSecondSendWithinHalfASecondKeepsEachReplyInItsOwnStep() {
        openChat();
        for (int i = 1; i <= 16; i++) {
            send("more");
        }
        ((EditText) chat.getView().findViewById(R.id.txt_view_msg_txt)).setText("17");
        chat.getView().findViewById(R.id.send_msg_txt).performClick();
        send("18");
        // The same 35 entries as in the paced run show that the quick second send neither skips
        // nor merges a step.
        assertEquals(35, shown().size());
        assertEquals("2:See you GoodBye", shown().get(34));
    }

    @Test
    public void theCallButtonStartsTheVideoCallWithTheBundledVideoAndClosesTheChat() {
        openChat();
        // A call type of 5 is set first, so the reset to 0 below shows the call button set the
        // type itself.
        AppState.setCallType(activity, 5);
        chat.getView().findViewById(R.id.img_call).performClick();
        OpningActTest.idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CmrAct.class.getName(), call.getComponent().getClassName());
        assertEquals(0, AppState.getCallType(activity));
        // The chat fragment is gone once the call starts.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConfig.userContactTag));
    }
}
