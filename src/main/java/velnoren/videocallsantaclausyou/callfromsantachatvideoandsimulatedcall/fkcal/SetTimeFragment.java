/*
 * Lets the user pick who the call comes from and how long until it rings, then schedules it.
 * loadItems builds the caller list from the saved contacts in ContactDatabase plus three built-in
 * callers. The horizontal list shows these callers, with the selection saved in AppState restored
 * at start. Each selection, by tap or at start-up, writes the caller's photo, name, number, call
 * type and position into AppState. The seek bar only sets the seconds label; the video-call button
 * reads that label, sets an alarm broadcast to BroadcastReceiverClass and opens the home screen.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class SetTimeFragment extends Fragment implements View.OnClickListener {
    private HorizontalListView listView;
    private TextView videoCallButton;
    private CharacterAdapter adapter;
    private CircleImageView userPic;
    private RoundSeekBar seekBar;
    private TextView secondsText;
    List<CallItem> items;
    int selectedIndex;
    ContactDatabase contactDb;
    
    /**
     * Decodes standard Base64 text into bytes and then into a bitmap. Malformed Base64 is caught
     * and gives null, and bytes that are not an image also give null from BitmapFactory.
     */
    public static Bitmap decodeBase64Bitmap(String strBase64) {
        try {
            byte[] encodeByte = Base64.decode(strBase64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The highlight is moved and redrawn before the new caller is applied.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            selectItem(position);
        }
    }
    
    class SeekChangeListener implements RoundSeekBar.OnSeekChangeListener {

        @Override
        public void onProgressChanged(RoundSeekBar seekBar, int progress, boolean fromUser)
        {
            // The label is offset by 2, so the shortest delay is 2 seconds: progress 0 shows 2 and
            // progress 8 shows 10. onClick reads this label, not the seek bar.
            secondsText.setText(String.valueOf(progress + 2));
        }

        @Override
        public void onStartTrackingTouch(RoundSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(RoundSeekBar seekBar) {

        }
    }
    
    private void selectItem(int position)
    {
        // Type 1 items are built-ins whose image string is a drawable resource id; any other type
        // holds a file path.
        if (items.get(position).getType() == 1)
        {
            userPic.setImageResource(Integer.parseInt(items.get(position).getImage()));
        } else {
            Uri imgUri = Uri.fromFile(new File(items.get(position).getImage()));
            userPic.setImageURI(imgUri);
        }
        // The photo is decoded again here as a bitmap for AppState, separately from the image
        // shown in userPic.
        AppState.callerPhoto = items.get(position).getType() == 1
                ? BitmapFactory.decodeResource(getResources(), Integer.parseInt(items.get(position).getImage()))
                : BitmapFactory.decodeFile(items.get(position).getImage());
        AppState.selectedPosition = position;
        // The chosen caller rings when the alarm fires: built-ins (type 1) play the bundled video,
        // a saved caller CmrAct's list entry at type - 2, which is this same position.
        AppState.setCaller(getActivity(), items.get(position).getName(), items.get(position).getNumber());
        AppState.setCallType(getActivity(), items.get(position).getType() == 1 ? 1 : position + 2);
    }
    
    private void setupViews(View rootview) {
        loadItems();
        // The restored index goes straight into selectItem, so it must lie inside the freshly
        // loaded list.
        selectedIndex = AppState.getSelectedPosition(getActivity());
        userPic = rootview.findViewById(R.id.userPic);
        seekBar = rootview.findViewById(R.id.seekBar1);
        secondsText = rootview.findViewById(R.id.sec);
        videoCallButton = rootview.findViewById(R.id.videoCall);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.prnk_blink);
        videoCallButton.startAnimation(animation);
        videoCallButton.setOnClickListener(this);
        listView = rootview.findViewById(R.id.Hl_Santa);
        adapter = new CharacterAdapter(items,getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
        selectItem(selectedIndex);
        adapter.setSelectedPosition(selectedIndex);
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener());
    }
    
    private void loadItems() {
        if (items != null) {
            items.clear();
        }
        contactDb = new ContactDatabase(getActivity());
        contactDb.open();
        // Saved contacts come first and the three built-ins are appended after them.
        items = contactDb.getAll();
        for (int i = 1; i <= 3; i++) {
            int photoId = 0;
            String name = "";
            if (i == 1) {
                photoId = R.drawable.prnk_s1;
                name = getResources().getString(R.string.name_1);
            } else if (i == 2) {
                photoId = R.drawable.prnk_s2;
                name = getResources().getString(R.string.name_2);
            } else {
                photoId = R.drawable.prnk_s3;
                name = getResources().getString(R.string.name_3);
                
            }
            String number = getResources().getString(R.string.no_1);
            CallItem item = new CallItem();
            item.setName(name);
            item.setNumber(number);
            // The built-in ids are "21", "22" and "23"; all three share one number string and the
            // same bundled video.
            item.setId("2" + i);
            item.setImage(String.valueOf(photoId));
            item.setVideo(String.valueOf(R.raw.video1));
            item.setType(1);
            items.add(item);
        }
        // For saved contacts [A, B], the list goes from [A, B, s1, s2, s3] to [s3, s2, s1, B, A],
        // so the built-ins take positions 0 to 2.
        Collections.reverse(items);
    }
    
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.videoCall:
                // The delay comes from the label; a label of 5 sets the alarm for the current time
                // plus 5000 ms.
                int seconds = Integer.parseInt(secondsText.getText().toString());
                AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                // A fixed request code with FLAG_UPDATE_CURRENT gives the same PendingIntent on
                // every press. Setting it again replaces any earlier pending alarm instead of
                // adding a second one.
                int alarmRequestCode = 234324243;
                Intent intent = new Intent(getActivity(), BroadcastReceiverClass.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // RTC_WAKEUP counts in wall-clock time and can wake the device when the alarm
                // fires.
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * seconds, pendingIntent);
                Toast.makeText(getActivity(), "Call set in " + seconds + " seconds", Toast.LENGTH_LONG).show();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the home screen, which puts this app in the background while the alarm is
                // pending.
                startActivity(startMain);
                break;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView =inflater.inflate(R.layout.set_time_act, container, false);
        setupViews(rootView);
        return rootView;
    }
}
