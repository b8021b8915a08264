/*
 * Shows chat messages in a RecyclerView as two row kinds chosen by message type. getItemViewType
 * maps each message to a view type, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder puts the message text into that holder's TextView. The adapter keeps the
 * list it was given, so whoever changes that list must notify the adapter.
 */
package chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ChatMessage> messages;
    /**
     * Type 1 messages map to meType and every other type value to youType, so only these two view
     * types reach the holder code.
     */
    int youType = 2, meType = 1;

    public ChatAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        if (message.getType() == 1) {
            return meType;
        }
        return youType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        TextView textView;
        // The view type, recomputed from the same message, tells which holder class
        // onCreateViewHolder built for this row and so which cast holds.
        int itemViewType = getItemViewType(position);
        if (itemViewType == meType) {
            textView = ((MeViewHolder) holder).textView;
        } else {
            textView = ((YouViewHolder) holder).textView;
        }
        textView.setText(message.getText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == meType) {
            return new MeViewHolder(LayoutInflater.from(context).inflate(R.layout.crd_chat_msg_me, parent, false));
        }
        if (viewType == youType) {
            return new YouViewHolder(LayoutInflater.from(context).inflate(R.layout.crd_chat_msg_you, parent, false));
        }
        return null;
    }

    public class MeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder looks up its TextView once, so binding only sets text.
            textView = itemView.findViewById(R.id.text_chat_me);
        }
    }

    public class YouViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public YouViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_chat_you);
        }
    }
}
