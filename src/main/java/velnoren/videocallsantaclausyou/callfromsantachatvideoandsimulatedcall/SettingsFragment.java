/*
 * Settings screen with a switch that stores a boolean under "isRecord" in the app's private
 * preferences, plus rows that share the app as text, open the developer page or a rating page,
 * show a policy dialog, or pop the back stack. onCreateView loads the preferences before initViews
 * runs, because initViews reads the saved value to set the switch. The preference is written on
 * every switch change and read back with a default of false.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

@SuppressWarnings("ALL")
public class SettingsFragment extends Fragment implements View.OnClickListener {

    Switch recordSwitch;
    RelativeLayout shareAppLayout, moreStoreLayout, rateUsLayout, aboutLayout;
    ImageView  backImage;
    View rootView;
    SharedPreferences prefs;


    public SettingsFragment() {
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * readers of "isRecord" in the same process see the new value right away.
     */
    private void saveRecordSetting(boolean isRecord) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("isRecord", isRecord);
        prefsEditor.apply();
    }

    private void initViews(View rootView) {
        recordSwitch = rootView.findViewById(R.id.switch_vdo);
        shareAppLayout = rootView.findViewById(R.id.ll_share_app);
        moreStoreLayout = rootView.findViewById(R.id.ll_more_store);
        rateUsLayout = rootView.findViewById(R.id.ll_rate_us);
        aboutLayout = rootView.findViewById(R.id.ll_about);
        backImage = rootView.findViewById(R.id.img_back);


        shareAppLayout.setOnClickListener(this);
        moreStoreLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // The saved state is set before the listener is attached, so restoring it does not trigger
        // a redundant write.
        recordSwitch.setChecked(prefs.getBoolean("isRecord", false));
        recordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                saveRecordSetting(isChecked);
            }
        });
    }

    /**
     * Shows a titleless, cancellable dialog with the policy string and an OK button whose only
     * action is to dismiss it.
     */
    private void showPolicyDialog(boolean callfromSplash) {

        final Dialog dialog = new Dialog(getActivity(), R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fak_dilog);
        dialog.setCancelable(true);
        dialog.show();
        TextView okButton = dialog.findViewById(R.id.tv_okay);
        TextView textDesc = dialog.findViewById(R.id.textDesc);


        textDesc.setText(getResources().getString(R.string.fack_policy));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Cases that build an intent break to the single startActivity call below; cases that build
     * none return early. The default return also keeps intent definitely assigned there.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_share_app:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The message is AppConfig.shareText followed directly by the package name, with
                // no separator added here.
                intent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + getActivity().getPackageName());
                intent.setType("text/plain");
                break;
            case R.id.ll_more_store:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.developerPageUrl));
                break;

            case R.id.ll_about:

                showPolicyDialog(false);
                return;

            case R.id.ll_rate_us:

                // Opens the store details page for this app's own package id in whatever app
                // handles the view intent.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));

                break;

            case R.id.img_back:
                getActivity().getSupportFragmentManager().popBackStack();
                return;

            default:
                return;
        }
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // built intent.
        startActivity(intent);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.act_setting_screen, container, false);
        prefs = getActivity().getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);



        initViews(rootView);
        return rootView;
    }

}
