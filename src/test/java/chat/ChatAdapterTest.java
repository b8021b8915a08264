package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    @Test
    public void typeOneIsTheUsersRowAndEveryOtherTypeSantas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(new ChatMessage(1, "Hello Santa"));
        messages.add(new ChatMessage(2, "Ho ho ho"));
        ChatAdapter adapter = new ChatAdapter(activity, messages);
        FrameLayout parent = new FrameLayout(activity);
        for (int i = 0; i < messages.size(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            int id = i == 0 ? R.id.text_chat_me : R.id.text_chat_you;
            assertTrue(holder instanceof ChatAdapter.MeViewHolder == (i == 0));
            assertEquals(messages.get(i).getText(), ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        messages.add(new ChatMessage(7, "unknown"));
        assertEquals(2, adapter.getItemViewType(2));
    }
}
