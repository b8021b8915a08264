package app.pager;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import app.ui.PlayerUtils;
import listeners.ItemClickListener;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.KrnlApp;

/**
 * The wallpaper screens' helper: network state, item actions (an interstitial, then the listener),
 * window looks, count text, messages and the live wallpaper chooser.
 */
public class ActionHelper {
    private final Context context;
    private final ItemClickListener listener;

    public ActionHelper(Context context) {
        this(context, null);
    }

    public ActionHelper(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isOnline() {
        return AppConfig.isNetworkAvailable(context);
    }

    /**
     * Shows the app's interstitial (if one is loaded), then hands pos and tag to the listener.
     */
    public void performAction(int pos, String tag, Activity activity) {
        KrnlApp.instance.showInterstitial(activity);
        listener.onItemClick(pos, tag);
    }

    /**
     * Colours the status bar as the music screens do.
     */
    public void setupWindow(Window window) {
        new PlayerUtils(context).setTransparentStatusBar(window);
    }

    /**
     * Lays the window out right to left when the app is set to RTL.
     */
    public void configureWindow(Window window) {
        new PlayerUtils(context).applyRtlLayout(window);
    }

    public void setStatusBarTransparent(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void setNavigationBarTransparent(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Short count text: 950 gives "950", 1500 "1.5K", 2300000 "2.3M".
     */
    public String formatCount(double count) {
        String units = "KMB";
        int unit = -1;
        while (count >= 1000 && unit < units.length() - 1) {
            count /= 1000;
            unit++;
        }
        return unit < 0 ? String.valueOf((long) count)
                : String.format(Locale.US, "%.1f%c", count, units.charAt(unit));
    }

    /**
     * The body of a GET to url as text; null when it cannot be read.
     */
    public static String fetchResponse(String url) {
        return PlayerUtils.fetchText(url);
    }

    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Opens the system screen that previews and sets the live wallpaper serviceClassName of this
     * app.
     */
    public static void openLiveWallpaperChooser(Context ctx, String serviceClassName) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(ctx, serviceClassName));
        ctx.startActivity(intent);
    }
}
