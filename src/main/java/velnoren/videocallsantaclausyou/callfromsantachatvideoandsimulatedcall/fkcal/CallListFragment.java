/*
 * Shows the list of callable contacts: stored records read from ContactDatabase plus three
 * built-in entries, placed into a fresh ContactListAdapter when the view is created and again
 * whenever a local broadcast with AppConfig.refreshAction arrives. onCreateView binds the views,
 * asks for audio and then storage permission, loads the list and registers the refresh receiver,
 * which onDestroyView unregisters. The back button hands off to the activity's back handling, and
 * the add button swaps in AddContactFragment through OpningAct.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class CallListFragment extends Fragment implements View.OnClickListener {

    RecyclerView contactList;
    ImageView addUserButton, backButton;
    ContactDatabase database;
    ContactListAdapter adapter;

    TextView noDataText;

    List<CallItem> contacts;

    /**
     * Any refresh broadcast rebuilds the whole list, including a new adapter, rather than patching
     * single rows.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadContacts();
        }
    };

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request under the given code and returns false, so the outcome arrives later through
     * onRequestPermissionsResult.
     */
    private boolean requestPermission(String permission, int code) {

        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{permission},
                    code
            );
            return false;
        }
        return true;
    }

    private void loadContacts() {

        // contacts is null on the first load. On later loads the old list, still held by the
        // previous adapter, is emptied before a new list replaces it.
        if (contacts != null) {
            contacts.clear();
        }

        database = new ContactDatabase(getActivity());
        database.open();

        // The database is closed right after reading, so only the returned list is kept.
        contacts = database.getAll();
        database.close();

        // built-in entries; the reverse below moves them to the top
        for (int i = 1; i <= 3; i++) {
            String name;
            int image = R.drawable.prnk_s3;

            // The index picks the drawable and the name: 1 gets prnk_s1 and name_1, 2 gets prnk_s2
            // and name_2, and 3 keeps the default prnk_s3 with name_3. All three share the number
            // no_1 and the video video1.
            if (i == 1) {
                image = R.drawable.prnk_s1;
                name = getResources().getString(R.string.name_1);
            } else if (i == 2) {
                image = R.drawable.prnk_s2;
                name = getResources().getString(R.string.name_2);
            } else if (i == 3) {
                name = getResources().getString(R.string.name_3);
            } else {
                name = getResources().getString(R.string.name_4);
            }

            String number = getResources().getString(R.string.no_1);
            CallItem item = new CallItem();
            item.setName(name);
            item.setNumber(number);
            // Age is text built from the index, giving "21", "22" and "23".
            item.setAge("2"+i);
            // The image is a drawable resource id stored as text. Type 1 tells the adapter to
            // parse it back with Integer.parseInt instead of reading it as a file path.
            item.setImage(String.valueOf(image));
            item.setVideo(String.valueOf(R.raw.video1));
            item.setType(1);
            contacts.add(item);
        }

        // Example: stored records A, B followed by built-ins 1, 2, 3 become 3, 2, 1, B, A. The
        // built-ins then sit at positions 0 to 2, the rows whose delete button the adapter hides.
        Collections.reverse(contacts);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        contactList.setLayoutManager(layoutManager);
        contactList.setHasFixedSize(true);

        // The adapter keeps this same contacts list, so rows it removes after a delete also
        // disappear from this list.
        adapter = new ContactListAdapter(getActivity(), contacts);
        contactList.setAdapter(adapter);
    }

    void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter(AppConfig.refreshAction);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * A list that is gone no longer hears the refresh, which would otherwise reload it without an
     * activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 22 is the audio request. Only after it is granted does the storage request with
        // code 23 follow, the same chain that onCreateView starts.
        switch (requestCode) {
            case 22:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            23);
                }
                break;
            case 23:
                int grantCheck = grantResults[0];
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_add_user:

                // The cast requires the host activity to be an OpningAct.
                OpningAct activity= (OpningAct) getActivity();
                activity.replaceFragment(new AddContactFragment(), AppConfig.addUserTag);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_lst, container, false);

        contactList = view.findViewById(R.id.rv_lsit);
        addUserButton = view.findViewById(R.id.iv_add_user);
        backButton = view.findViewById(R.id.iv_back);
        noDataText = view.findViewById(R.id.tv_no_data);

        backButton.setOnClickListener(this);
        addUserButton.setOnClickListener(this);

        // Storage is asked for at once only if audio is already granted; otherwise that request
        // waits for the code 22 result.
        if (requestPermission(
                Manifest.permission.RECORD_AUDIO,
                22)) {

            requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    23);
        }

        loadContacts();

        // The receiver is registered after the first load, so a refresh always finds the list
        // views bound.
        registerRefreshReceiver();

        return view;
    }
}
