/*
 * An unknown message type 7 falls into view type 2, the type the chat tests see on every scripted
 * reply.
 */
package chat;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    @Test
    public void aMessageOfAnUnknownTypeShowsAsSantasRow() {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(new ChatMessage(7, "unknown"));
        assertEquals(2, new ChatAdapter(RuntimeEnvironment.getApplication(), messages).getItemViewType(0));
    }
}
