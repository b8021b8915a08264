/*
 * Provides a live wallpaper service whose engine paints the picture at the content URI held in
 * AppConfig.currentUri. start opens the system's live wallpaper chooser for this service through
 * ActionHelper.
 */
package app.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;

import app.pager.ActionHelper;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;

public class LiveWallpaperService extends WallpaperService {
    public LiveWallpaperService() {
    }

    /**
     * the service is this class, e.g. package p gives the component p/app.screens.LiveWallpaperService
     */
    public static void start(Context context) {
        ActionHelper.openLiveWallpaperChooser(context, LiveWallpaperService.class.getName());
    }

    @Override
    public Engine onCreateEngine() {
        return new PictureEngine();
    }

    /**
     * Draws the picture at AppConfig.currentUri to fill the screen, cropped at its centre; black
     * when there is none.
     */
    class PictureEngine extends Engine {
        /**
         * Drawing happens only when the system asks for a redraw. lockCanvas returns null when the
         * surface is not ready, and that frame is then skipped.
         */
        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }

        void draw(Canvas canvas) {
            // Clears to black first, so the screen is covered even when no picture loads.
            canvas.drawColor(Color.BLACK);
            if (AppConfig.currentUri == null) {
                return;
            }
            // The URI is opened and decoded again on every redraw. A decode that returns null
            // leaves the black background.
            try (InputStream in = getContentResolver().openInputStream(AppConfig.currentUri)) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                if (picture != null) {
                    // The larger of the two ratios makes the picture cover the whole canvas. For
                    // example, a 1000 by 1000 picture on a 1080 by 1920 canvas scales by 1.92 to
                    // 1920 by 1920. It then shifts left by 420 to centre it, which crops both
                    // sides.
                    float scale = Math.max((float) canvas.getWidth() / picture.getWidth(), (float) canvas.getHeight() / picture.getHeight());
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate((canvas.getWidth() - picture.getWidth() * scale) / 2, (canvas.getHeight() - picture.getHeight() * scale) / 2);
                    canvas.drawBitmap(picture, matrix, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
