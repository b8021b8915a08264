/*
 * Runs a scripted chat screen: each non-empty message the user sends is added as a type-1 row, and
 * 500 ms later the next scripted line is added as a type-2 reply with a sound. The step counter
 * indexes the script and is shared by sending, the delayed replies and the replay dialog; reaching
 * the script's length ends the chat and offers a store rating, and later sends open the replay
 * prompt, which resets the counter. Views, player and adapter are set up in onCreateView; queued
 * replies and the player are released in onDestroyView.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.AppState;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.CmrAct;

public class ChatFragment extends Fragment implements View.OnClickListener {
    ArrayList<ChatMessage> messages;
    ChatAdapter adapter;
    RecyclerView recyclerView;
    EditText messageInput;
    ImageView sendButton;
    ImageView backButton;
    ImageView callButton;
    ImageView refreshButton;
    MediaPlayer player;
    /**
     * Holds the delayed replies; onDestroyView removes all that are still queued.
     */
    final Handler replyHandler = new Handler();
    /**
     * Index of the scripted line for the latest reply; 0 means only the opening line is shown, and
     * it grows by one per non-empty send, even after the chat ends.
     */
    int step = 0;
    /**
     * Set when the send count reaches the script length; while set, sends trigger the replay
     * prompt instead of posting messages. Only a Yes on replay clears it.
     */
    boolean chatEnded = false;
    String[] scriptedReplies = {
            "Hello",
            "How are you \ud83e\udd17?",
            "What's your name ?",
            "Nice to meet you %s, I am %s , do you know me ? ",
            "How old are you  ?",
            "Have you been naughty or nice this year ? \u263a",
            "Where do you live  ?",
            "What kind of food you like ? ",
            "Say it again ?  ",
            "Tell me a joke ?  ",
            "I Love you so much ",
            "ohh thank you me to i love you! \ud83d\udc96 biig kiss \ud83d\ude0d\ud83d\ude18 ",
            "I will see you soon \u263a ",
            "Do you Like this Application ?\ud83d\udc96 ",
            "Rate your experience and leave a comment.  \u263a \ud83d\ude0d \ud83d\ude0d",
            "Im big fan of you.  \u263a \ud83d\ude0d \ud83d\ude0d",
            "I will call you now?",
            "See you GoodBye"
    };
    /**
     * Send count that ends the chat, 18 here: the 17th send gets the last line as its reply and
     * the 18th shows the rating dialog instead.
     */
    int scriptLength = scriptedReplies.length;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_call_layout, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        messageInput = view.findViewById(R.id.txt_view_msg_txt);
        sendButton = view.findViewById(R.id.send_msg_txt);
        backButton = view.findViewById(R.id.iv_back);
        refreshButton = view.findViewById(R.id.img_chat_refresh);
        callButton = view.findViewById(R.id.img_call);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        // One player is reused for every reply sound and released with the view.
        player = MediaPlayer.create(getActivity(), R.raw.prnk_msg);
        messages = new ArrayList<>();
        // The chat opens with the first scripted line as an incoming row, before the user sends
        // anything.
        messages.add(new ChatMessage(2, scriptedReplies[step]));
        adapter = new ChatAdapter(getActivity(), messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still pending would start the released player.
        replyHandler.removeCallbacksAndMessages(null);
        player.release();
    }

    private void showRateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("Rate your experience and leave a comment.");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Rate us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's store page; when no app handles the market scheme, a toast is
                // shown instead.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "No app can open the store", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showReplayDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("Do you want to Replay Chat ?");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting step and clearing chatEnded restarts the script from its opening line,
                // as at first display.
                step = 0;
                messages.clear();
                messages.add(new ChatMessage(2, scriptedReplies[step]));
                // The whole list is redrawn since its contents were replaced.
                adapter.notifyDataSetChanged();
                chatEnded = false;
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void sendMessage() {
        // Kept final so the delayed reply can use it as the user's name.
        final String message = messageInput.getText().toString();
        // An empty send only shows a toast; step stays where it is.
        if (message.isEmpty()) {
            Toast.makeText(getActivity(), "Empty Message", Toast.LENGTH_SHORT).show();
        } else {
            // The step advances before the end check, so the send that brings it to the script
            // length shows the rating dialog, and its text is neither added nor cleared from the
            // input.
            step++;
            if (step == scriptLength) {
                chatEnded = true;
                showRateDialog();
            } else {
                if (!chatEnded) {
                    messages.add(new ChatMessage(1, message));
                    messageInput.setText("");
                    adapter.notifyDataSetChanged();
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so the scroll runs after the list change is handled, reaching
                            // the newest row.
                            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                    });
                    // The reply appears 500 ms later. It shows the step of its own send, taken
                    // when it was posted.
                    final int replyStep = step;
                    replyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The reply after the name question greets the user by the text just sent
                            if (replyStep == 3) {
                                messages.add(new ChatMessage(2, "Nice to meet you " + message + ", I am Anglina , do you know me  ? \ud83d\ude0a"));
                            } else {
                                messages.add(new ChatMessage(2, scriptedReplies[replyStep]));
                            }
                            adapter.notifyDataSetChanged();
                            // Plays the message sound on every reply.
                            player.start();
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                                }
                            });
                        }
                    }, 500);
                } else {
                    // Once ended, every send lands here, since step is already past the length;
                    // clicking refresh opens the replay prompt.
                    refreshButton.performClick();
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_call: {
                AppState.setCallType(getActivity(), 0);
                Intent intent = new Intent(getActivity(), CmrAct.class);
                intent.putExtra("position", true);
                // With CLEAR_TOP, any activities above an existing instance of the call screen in
                // this task are closed first.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            // falls through: the chat screen is closed once the call starts
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_chat_refresh:
                showReplayDialog();
                break;
            case R.id.send_msg_txt:
                sendMessage();
                break;
            default:
                break;
        }
    }
}
