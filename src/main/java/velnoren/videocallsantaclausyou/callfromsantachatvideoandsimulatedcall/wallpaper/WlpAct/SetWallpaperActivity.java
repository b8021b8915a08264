/*
 * Shows the picture at AppConfig.currentUri and sets it as the device wallpaper when the button is
 * tapped. Both the preview and the wallpaper read the same shared URI, so it must be set before
 * the screen opens.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.wallpaper.WlpAct;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * Shows the picture at AppConfig.currentUri; its button sets the picture as the wallpaper and
 * closes the screen.
 */
public class SetWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prnk_act_set_wallpaper);
        ((ImageView) findViewById(R.id.iv_set_wallpaper)).setImageURI(AppConfig.currentUri);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
            }
        });
    }

    private void setWallpaper() {
        // try-with-resources closes the stream on both paths. A URI that cannot be opened throws
        // FileNotFoundException, an IOException, so it lands in the same catch.
        try (InputStream in = getContentResolver().openInputStream(AppConfig.currentUri)) {
            // setStream decodes the picture from the stream and can itself throw IOException.
            WallpaperManager.getInstance(this).setStream(in);
            Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
            // The screen closes only on success; after a failure it stays open so the user can tap
            // again.
            finish();
        } catch (IOException e) {
            Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
