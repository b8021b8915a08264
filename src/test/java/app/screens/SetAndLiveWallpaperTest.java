/*
 * Checks the three ways the app puts a picture on the home screen. picture() writes a solid 4 x 6
 * PNG to the cache folder and returns its Uri, and each test stores that Uri in the static
 * AppConfig.currentUri, which the wallpaper screens read. The activity test clicks the set button
 * and reads the system wallpaper back from the Robolectric shadow of WallpaperManager. The engine
 * test has the live wallpaper draw onto a bitmap and checks its corners. The chooser test checks
 * only the intent that WallpaperSetter.apply starts.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.wallpaper.WlpAct.SetWallpaperActivity;

/**
 * Native graphics mode makes Bitmap keep and compress real pixels, which the getPixel assertions
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetAndLiveWallpaperTest {

    /**
     * A 4 x 6 picture in a file.
     */
    private static Uri picture(int color) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Every call writes the same file name, so a later call overwrites the picture behind a
        // Uri handed out earlier.
        File file = new File(context.getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the solid colour reads back exactly; the quality argument has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void setWallpaperActivitySetsThePicture() throws IOException {
        AppConfig.currentUri = picture(Color.RED);
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // A width of 4 shows the picture was set at its own size, not scaled to the screen.
        assertEquals(4, wallpaper.getWidth());
        assertEquals(Color.RED, wallpaper.getPixel(1, 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveWallpaperEngineFillsTheScreenWithThePicture() throws IOException {
        AppConfig.currentUri = picture(Color.GREEN);
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        // At 20 x 40 the canvas is larger than the 4 x 6 picture in both directions (5 times
        // across, about 6.7 times down), so green in both far corners means the engine stretched
        // the picture over the whole canvas.
        Bitmap screen = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        ((LiveWallpaperService.PictureEngine) service.onCreateEngine()).draw(new Canvas(screen));
        assertEquals(Color.GREEN, screen.getPixel(0, 0));
        assertEquals(Color.GREEN, screen.getPixel(19, 39));
    }

    @Test
    public void liveWallpaperChooserAsksForThisAppsOwnService() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperSetter.apply(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The extra names the service the chooser should offer; getServiceInfo throws if no such
        // service is declared in this package, which is why the test declares Exception.
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The service must require BIND_WALLPAPER, so only the system can bind to it.
        assertEquals(Manifest.permission.BIND_WALLPAPER, activity.getPackageManager().getServiceInfo(service, 0).permission);
    }
}
