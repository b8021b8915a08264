/*
 * Home screen: it opens prefs, asks for consent until given, requests storage then camera
 * permissions, binds the menu, starts banner and interstitial ads, checks for an immediate Play
 * update and applies a locale. onClick starts an activity (call screen, music when online, share
 * sheet) or stacks a fragment over container_body on the back stack. The call and chat features
 * are gated by a one-time policy dialog whose acceptance is stored in prefs. Back pops a fragment
 * and asks KrnlApp for an interstitial; at the root it shows an exit dialog with an MREC ad.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Locale;

import consent.ConsentPrefs;
import consent.CountryDetector;

import chat.ChatFragment;
import app.screens.MainDrawerFragment;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.CallListFragment;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.RecPhoneAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal.RecentVideosFragment;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.ringtonehd.ringtoneact.MainAct;

public class OpningAct extends BaseActivity implements View.OnClickListener {

    LinearLayout btnMusic, btnWallpaper, llGetCall, btnFakeChat, llShareApp, llSavedCall, btnFakeCall, llSettingMenu;
    RelativeLayout rlMain;
    /**
     * Assigned in onCreate; onClick reads the policy and policychat flags from it.
     */
    SharedPreferences prefs;

    /**
     * Once this flag is true, the get-call button opens the callers list without the dialog; apply
     * writes to disk asynchronously.
     */
    private void setPolicyAccepted(boolean accepted) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("policy", accepted);
        editor.apply();
    }

    /**
     * Banner built in loadBanner; the lifecycle methods forward to it only when it is non-null.
     */
    AdView adView;

    /**
     * Once this flag is true, the chat button opens the chat directly without the dialog.
     */
    private void setPolicyChatAccepted(boolean accepted) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("policychat", accepted);
        editor.apply();
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_start_screen);
        prefs = getSharedPreferences(AppConfig.prefsName, MODE_PRIVATE);
        // Only Agree stores consent, so the dialog appears again on every launch until the user
        // agrees.
        if (!ConsentPrefs.isConsentGiven(this)) {
            showGdprDialog();
        }

        try {
            // Runtime permissions exist from API 23; below it they are granted at install, so no
            // request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestStoragePermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bindViews must come before loadBanner, because loadBanner makes loadingText visible and
        // that view is bound here.
        bindViews();
        loadBanner();
        loadInterstitial();
        checkForUpdateAndSetLocale();


    }

    /**
     * Asks for the camera with request code 21, but only when it is not already granted; the
     * answer arrives in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {

        int PERMISSION_ALL = 21;
        String[] PERMISSIONS = {
                Manifest.permission.CAMERA};


        int permissionCheck = ContextCompat.checkSelfPermission(OpningAct.this, PERMISSIONS[0]);
        Log.d("System out", "permission check " + permissionCheck);


        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Log.i("System out", "location permission granted..");
        } else {

            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked. When it is granted, nothing is asked and no result
     * callback follows, so the chained camera request in onRequestPermissionsResult does not run
     * on that path. Code 1234 must match the case there.
     */
    private void requestStoragePermission() {

        int PERMISSION_ALL = 1234;
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


        int permissionCheck = ContextCompat.checkSelfPermission(OpningAct.this, PERMISSIONS[0]);
        Log.d("System out", "permission check " + permissionCheck);


        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Log.i("System out", "location permission granted..");
        } else {

            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Only grantResults[0] decides. A denial asks again only while the system would still show the
     * request; otherwise storage goes on to the camera request, and the camera asks no more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1234: {  // 1234 is the request code of the storage permissions
                // grantResults can be empty when the request is interrupted, so the length check
                // comes before indexing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    requestCameraPermission();

                }else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestStoragePermission();
                } else {
                    requestCameraPermission();
                }
                break;
            }
            case 21: {  // 21 is the request code of the camera permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    requestCameraPermission();
                }
                break;
            }
        }
    }

    /**
     * Binds the menu views and routes all their clicks to onClick. rlMain has the listener too,
     * but its id falls to the default branch and does nothing.
     */
    private void bindViews() {
        btnFakeCall = findViewById(R.id.btn_fake_call);
        llGetCall = findViewById(R.id.ll_get_call);
        llSettingMenu = findViewById(R.id.ll_setting_menu);
        loadingText = findViewById(R.id.tct_loading);
        btnFakeChat = findViewById(R.id.btn_fake_chat);
        btnMusic = findViewById(R.id.btn_music);
        btnWallpaper = findViewById(R.id.btn_wallpaper);
        llSavedCall = findViewById(R.id.ll_saved_call);
        llShareApp = findViewById(R.id.ll_share_app);
        rlMain = findViewById(R.id.rl_main);

        btnFakeCall.setOnClickListener(this);
        llGetCall.setOnClickListener(this);
        btnFakeChat.setOnClickListener(this);
        llSettingMenu.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        btnWallpaper.setOnClickListener(this);
        rlMain.setOnClickListener(this);
        llSavedCall.setOnClickListener(this);
        llShareApp.setOnClickListener(this);

    }

    /**
     * Created in checkForUpdateAndSetLocale; startUpdateIfAvailable uses it, so that method must
     * run first.
     */
    AppUpdateManager appUpdateManager;
    CountryDetector countryDetector;

    /**
     * Called from the success listener of getAppUpdateInfo. Flexible-only updates are ignored, and
     * a SendIntentException is only logged, so the screen carries on.
     */
    private void startUpdateIfAvailable(@NonNull AppUpdateInfo updateInfo) {
        // An available update that may be immediate starts the flow for request code 101
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, OpningAct.this, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used as the failure listener of the update-info task through a method reference.
     */
    private static void logException(@NonNull Exception e) {
        e.printStackTrace();
    }

    /**
     * Creates the MAX interstitial owned by this activity and starts its first load. The back
     * press does not use it: showInterstitial goes through KrnlApp.
     */
    private void loadInterstitial() {
        interstitialAd =
                new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", this );

        interstitialAd.setListener(
                new MaxAdListener()
                {
                    @Override
                    public void onAdLoaded( final MaxAd ad )
                    {
                        // Each successful load resets the counter to 0.
                        adRetryCount = 0;
                    }

                    @Override
                    public void onAdLoadFailed( final String adUnitId, final MaxError error )
                    {
                    }

                    @Override
                    public void onAdDisplayed( final MaxAd ad )
                    {
                    }

                    @Override
                    public void onAdHidden( final MaxAd ad )
                    {
                        // Reloading when the ad is closed means a fresh ad is loading for the next
                        // show.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdClicked( final MaxAd ad )
                    {
                    }

                    @Override
                    public void onAdDisplayFailed( final MaxAd ad, final MaxError error )
                    {
                    }
                }
        );

        // Load the first ad.
        interstitialAd.loadAd();

    }

    public int adRetryCount;
    public MaxInterstitialAd interstitialAd;

    RelativeLayout bannerContainer;
    TextView loadingText;

    /**
     * The loading text stays visible until the banner either loads or fails; both callbacks hide
     * it.
     */
    private void loadBanner() {
        bannerContainer = findViewById(R.id.banner_ads_ll);
        loadingText.setVisibility(View.VISIBLE);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.bannerAdUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            // banner failed to load
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                loadingText.setVisibility(View.GONE);
            }

            // banner loaded
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadingText.setVisibility(View.GONE);
                // The null check covers a layout that has no banner_ads_ll.
                if (bannerContainer != null) {
                    if (adView != null) {
                        // Detaching from any earlier parent and clearing the container lets a
                        // repeated onAdLoaded place the same view once, without an error for a
                        // view that already has a parent.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                    }
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(adView);
                    bannerContainer.invalidate();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Branches that open an activity set intent and break to the shared startActivity at the
        // end. Fragment branches, the offline case and unknown ids return early, so intent is
        // never used unset.
        switch (v.getId()) {
            case R.id.btn_fake_call:
                intent = new Intent(OpningAct.this, RecPhoneAct.class);
                // CLEAR_TASK together with NEW_TASK clears the current task before the call screen
                // starts, so back from it does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case R.id.btn_fake_chat:
                // The first tap shows the policy dialog; after OK the flag is stored and later
                // taps go straight to the chat.
                if (prefs.getBoolean("policychat", false)) {

                    replaceFragment(new ChatFragment(), AppConfig.userContactTag);

                } else {

                    showChatPolicyDialog(false);
                }
                return;
            case R.id.btn_music:
                // Music needs a connected network; offline, a toast is shown and nothing starts.
                boolean isInternetPresent = AppConfig.isNetworkAvailable(this);
                if (isInternetPresent) {
                    intent = new Intent(OpningAct.this, MainAct.class);

                } else {
                    Toast.makeText(this, "please check your network connection !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.btn_wallpaper:

                replaceFragment(new MainDrawerFragment(), AppConfig.mainWallpaperTag);

                return;

            case R.id.ll_get_call:
                if (prefs.getBoolean("policy", false)) {

                    // Shares the userContactTag tag with the chat screen.
                    replaceFragment(new CallListFragment(), AppConfig.userContactTag);

                } else {

                    showCallPolicyDialog(true);
                }

                return;

            case R.id.ll_saved_call:
                replaceFragment(new RecentVideosFragment(), AppConfig.recentTag);
                return;

            case R.id.ll_share_app:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The package name completes shareText, so the shared message points at this app.
                intent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + getPackageName());
                intent.setType("text/plain");
                break;
            case R.id.ll_setting_menu:
                replaceFragment(new SettingsFragment(), AppConfig.settingTag);
                return;
            default:
                return;
        }
        startActivity(intent);

    }

    /**
     * Cancelling by back or an outside tap records nothing, so the dialog returns on the next tap.
     * Only OK stores the flag and opens the chat.
     */
    private void showChatPolicyDialog(boolean b) {


        final Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fak_dilog);
        dialog.setCancelable(true);
        dialog.show();

        TextView descText = dialog.findViewById(R.id.textDesc);
        TextView okButton = dialog.findViewById(R.id.tv_okay);

        descText.setText(getResources().getString(R.string.fack_chat_policy));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                setPolicyChatAccepted(true);

                replaceFragment(new ChatFragment(), AppConfig.userContactTag);

            }
        });

    }


    /**
     * As with the chat dialog, only OK stores the policy flag and opens the callers list;
     * cancelling leaves the flag false.
     */
    private void showCallPolicyDialog(boolean b) {


        final Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fak_dilog);
        dialog.setCancelable(true);
        dialog.show();

        TextView okButton = dialog.findViewById(R.id.tv_okay);

        TextView descText = dialog.findViewById(R.id.textDesc);

        descText.setText(getResources().getString(R.string.fack_policy));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                setPolicyAccepted(true);

                replaceFragment(new CallListFragment(), AppConfig.userContactTag);

            }
        });

    }

    /**
     * Adds rather than replaces: the new fragment stacks over whatever is in container_body, and
     * back pops it through the entry named by tag. A null fragment does nothing. The two
     * do_nothing animations keep the covered screen still while the new one slides in and out from
     * the bottom.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        if (fragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.do_nothing, R.anim.do_nothing, R.anim.slide_out_bottom);
            transaction.add(R.id.container_body, fragment, tag);
            transaction.addToBackStack(tag);

            transaction.commit();
        }
    }

    public void replaceFragmentWithArgs(Fragment fragment, String tag, Bundle bundle) {
        if (fragment != null) {

            // Arguments are set before the transaction, since a fragment accepts arguments only
            // before it is attached to a manager.
            fragment.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.do_nothing, R.anim.do_nothing, R.anim.slide_out_bottom);

            transaction.add(R.id.container_body, fragment, tag);
            transaction.addToBackStack(tag);

            transaction.commit();
        }
    }

    /**
     * Called by AddContactFragment once a contact is saved; the callers list reloads itself
     * through the refresh broadcast.
     */
    public void onContactAdded() {
        Toast.makeText(this, "Contact added", Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty language falls back to "en". Only resources looked up after this call see the new
     * locale; text already shown stays as it was.
     */
    public void setLocale(String lang) {

        if (lang.equals("")) {
            lang = "en";
        }
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {
        // Each back press that pops a fragment also asks for an interstitial; at the root the exit
        // dialog is shown instead of finishing right away.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();

            showInterstitial();
        } else {
            showExitDialog();
        }
    }

    /**
     * The cast requires the application object to be a KrnlApp, or it throws ClassCastException.
     */
    public void showInterstitial()
    {
        ((KrnlApp) getApplicationContext())
                .showInterstitial(this);
    }

    /**
     * The update check is asynchronous: its listeners run later, while setLocale runs at once. The
     * try only covers setting up the task; failures of the task itself reach logException.
     */
    public void checkForUpdateAndSetLocale() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        countryDetector = new CountryDetector(this);

        OpningAct activity = this;
        try {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo ->  activity.startUpdateIfAvailable(updateInfo)).addOnFailureListener(OpningAct::logException);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setLocale(countryDetector.getLanguageCode());
    }

    /**
     * Holds the current MREC view so that loadMrec and onDestroy can destroy it.
     */
    private MaxAdView mrecAdView;

    /**
     * Each call destroys the previous MREC view and adds a fresh one to adContainer. The progress
     * view hides on both load and failure; the container is shown only on load.
     */
    public void loadMrec(LinearLayout adContainer,LinearLayout progress,OpningAct activity) {
        if (mrecAdView != null) {
            mrecAdView.destroy();
        }

        mrecAdView = new MaxAdView( "YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, this );

        // 300×250 dp is the MREC size, converted to pixels for this screen; at density 2.0, 300 dp
        // gives 600 px.
        int width = AppLovinSdkUtils.dpToPx( this, 300 );
        int height = AppLovinSdkUtils.dpToPx( this, 250 );
        mrecAdView.setLayoutParams( new FrameLayout.LayoutParams( width, height ) );

        mrecAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {

                progress.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                adContainer.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }
        });
        // The view joins the container before loading; the container's visibility changes only in
        // the load callbacks.
        adContainer.addView(mrecAdView);
        mrecAdView.loadAd();
    }

    /**
     * Each opening loads a new MREC into the dialog. btnPositive is labelled Close App and
     * finishes this activity; btnNegative is labelled Rate now and opens the store page, leaving
     * the app open. Cancelling just closes the dialog.
     */
    public void showExitDialog() {


        final Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_custome);
        dialog.setCancelable(true);
        dialog.show();

        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textDesc = dialog.findViewById(R.id.textDesc);

        LinearLayout linearAdsBanner = dialog.findViewById(R.id.linearAdsBanner);

        LinearLayout progressNative = dialog.findViewById(R.id.progress_native);

        TextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);

        loadMrec(linearAdsBanner,progressNative,OpningAct.this);

        textTitle.setText("Enjoying " + getResources().getString(R.string.app_name) + "?");
        textDesc.setText("Tap a start on Google Play Store & help to improve app.");
        btnPositive.setText("Close App");
        btnNegative.setText("Rate now");

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OpningAct.this.finish();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rateApp();
            }
        });

    }

    /**
     * Offline, it only shows a toast. Online, it sends ACTION_VIEW with a store URL built from the
     * package name, and any app that handles that URL opens it.
     */
    private void rateApp() {

        if (AppConfig.isNetworkAvailable(this)) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);

        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Not cancelable, so a button must be tapped. Agree stores consent; Disagree opens a web page
     * and stores nothing.
     */
    private void showGdprDialog() {
        new AlertDialog.Builder(this)
                .setTitle("GDPR Consent")
                .setMessage("We need your consent to process your data. Do you agree to our terms?")
                .setPositiveButton("Agree", (dialog, which) -> {
                    ConsentPrefs.setConsentGiven(OpningAct.this, true);
                    dialog.dismiss();
                })
                .setNegativeButton("Disagree", (dialog, which) -> {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/YOUR_DOCUMENT_ID/edit"));
                    startActivity(browserIntent);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is forwarded resume and pause so it follows this activity's visibility.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // interstitialAd is assigned in onCreate through loadInterstitial, so it has been set by
        // the time onDestroy runs.
        interstitialAd.destroy();
        if (mrecAdView != null) {
            mrecAdView.destroy();
        }
    }
}
