/*
 * Sets up the app process and rotates interstitial ads between AdMob and AppLovin MAX. onCreate
 * initializes the startup helper, the ad SDKs and the app-open manager, loads two favorites
 * stores, then starts an AdMob interstitial load. If that load fails, the code falls back to a MAX
 * interstitial, which can only be built while an activity has been registered with
 * setCurrentActivity. The adLoadAllowed and interstitialReady flags decide which network
 * reloadTask asks for next. The task is posted on the handler after an ad closes and on return to
 * the foreground, and cancelled when the app goes to the background.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;

import app.ui.FavoritesStore;

import n3.StartupInitializer;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.xtra.AppOpenManager;

public class KrnlApp extends Application {
    /**
     * onCreate assigns the running application object here, so read it only after onCreate has
     * run.
     */
    public static KrnlApp instance = new KrnlApp();

    /**
     * One player shared across the app; onTrimMemory pauses it when the system asks for memory.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();

    InterstitialAd adMobInterstitial;

    public MaxInterstitialAd maxInterstitial;

    /**
     * Wait before the next AdMob load after an ad is dismissed: 62 * 1000 = 62,000 ms.
     */
    int admobRetryDelay = 62 * 1000;
    /**
     * Wait for reloads after a MAX ad closes or fails to display, also used on return to the
     * foreground: 35,000 ms.
     */
    int applovinRetryDelay = 35 * 1000;

    public static String keyString = "YOUR_SECRET_KEY";

    public static AppOpenManager appOpenManager;

    public static boolean appOpenEnabled = true;
    public static boolean interstitialEnabled = true;
    /**
     * Serves two roles: a permit that lets loadApplovinAd build a new MAX ad, and a mark that a
     * MAX ad has loaded. loadAdmobAd clears it; an AdMob load failure, a loaded MAX ad or a hidden
     * MAX ad sets it.
     */
    public static boolean interstitialReady = false;
    Handler handler;

    /**
     * While false, loadAdmobAd does nothing. It is cleared when a load starts and set again only
     * when an AdMob ad is dismissed, so at most one AdMob load runs at a time.
     */
    boolean adLoadAllowed = true;
    /**
     * The MAX fallback needs this set by the visible screen; while it is null, loadApplovinAd
     * returns without loading.
     */
    private static Activity currentActivity;

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Pauses at every trim level and keeps the player's position, so playback can resume
        // later.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity newActivity) {
        currentActivity = newActivity;
    }

    /**
     * Prefers AdMob: reloads it when no AdMob ad is held and loads are allowed. Otherwise it loads
     * MAX only if no MAX ad is held and interstitialReady is true, for example after a MAX ad was
     * hidden.
     */
    public Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            if (adMobInterstitial == null && adLoadAllowed) {
                loadAdmobAd();
            } else if(maxInterstitial == null && interstitialReady){
                    loadApplovinAd();
                }
        }
    };

    /**
     * Shows the held AdMob ad, or else a MAX ad that has finished loading. It returns "Admob" also
     * when neither is shown, so only "Applovin" means an ad was really displayed by MAX.
     */
    public String showInterstitial(Activity activity) {
        if (adMobInterstitial != null) {
            adMobInterstitial.show(activity);
            return "Admob";
        } else if(maxInterstitial!=null && maxInterstitial.isReady()){
                maxInterstitial.showAd();
                return "Applovin";
            }
        return "Admob";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupInitializer.initialize(this);

        instance = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this);
        AudienceNetworkAds.initialize(this);
        // Created on the main thread in onCreate, so reloadTask runs on the main thread; it must
        // exist before any ad callback posts to it.
        handler = new Handler();

        // Starts the first AdMob load; a failure here leads into the MAX fallback.
        loadAdmobAd();
        AppLifecycleObserver observer = new AppLifecycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);

        // Replaces the VM policy with a default-built one that enables no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        FavoritesStore favoritesStore = new FavoritesStore(getApplicationContext());
        // A load failure in either store is printed, and startup goes on.
        try {
            favoritesStore.load();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A different class from the one above with the same simple name, so it is named by its
        // full package.
        app.pager.FavoritesStore pageStore = new app.pager.FavoritesStore(getApplicationContext());
        try {
            pageStore.load();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void loadAdmobAd() {
        // Cleared on every call, even when a load is already running and nothing new starts; this
        // also blocks the MAX branch of reloadTask.
        interstitialReady = false;
        if(adLoadAllowed){
            adLoadAllowed = false;
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(KrnlApp.this, AppConfig.interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Marks MAX as allowed before calling loadApplovinAd, which builds a MAX ad
                    // only when interstitialReady is true. adLoadAllowed stays false, so
                    // reloadTask will not retry AdMob.
                    adMobInterstitial = null;
                    adLoadAllowed = false;
                    interstitialReady = true;
                    loadApplovinAd();
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    adMobInterstitial = interstitialAd;
                    adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Drops the shown ad, allows a new AdMob load and schedules it 62 s
                            // later through reloadTask.
                            adMobInterstitial = null;
                            adLoadAllowed = true;
                            handler.postDelayed(reloadTask, admobRetryDelay);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // Drops the ad so showInterstitial will not try it again; both load
                            // flags are left as they are.
                            adMobInterstitial = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }
            });
        }
    }

    private void loadApplovinAd() {
        // With no registered activity nothing changes, so interstitialReady stays true for a later
        // attempt.
        Activity activity = getCurrentActivity();
        if(activity != null){
            adLoadAllowed = false;
            if(interstitialReady){
                // Consumed here and set again only by onAdLoaded or onAdHidden, so repeated calls
                // do not build a second MAX ad while this one loads.
                interstitialReady = false;
                maxInterstitial = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID",activity);
                maxInterstitial.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        interstitialReady = true;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Clears the ad and re-arms the permit, then retries 35 s later through
                        // reloadTask.
                        maxInterstitial = null;
                        interstitialReady = true;
                        handler.postDelayed(reloadTask,applovinRetryDelay);
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // Retries 35 s later but leaves interstitialReady unchanged.
                        maxInterstitial = null;
                        handler.postDelayed(reloadTask,applovinRetryDelay);
                    }
                });

                maxInterstitial.loadAd();

            }
        }
    }


    public class AppLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onEnterForeground() {
            // Schedules a reload 35 s after coming to the foreground, only when no AdMob ad is
            // held and AdMob loads are allowed.
            if(adMobInterstitial==null && adLoadAllowed){
                handler.postDelayed(reloadTask,applovinRetryDelay);
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onEnterBackground() {
            // Cancels any pending reload so no ad load starts while the app is in the background.
            handler.removeCallbacks(reloadTask);
        }
    }

}
