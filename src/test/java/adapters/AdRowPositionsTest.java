package adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdViewBuilder;
import app.models.Wallpaper;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdRowPositionsTest {

    @Test
    public void aTapBelowTheAdRowsMapsBackToItsWallpaper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            wallpapers.add(new Wallpaper("w" + i, "http://127.0.0.1:18089/wallpaper/media/gif_101.gif", "", "0", "Santa"));
        }
        List<Integer> taps = new ArrayList<>();
        WallpaperAdapter adapter = new WallpaperAdapter(activity, wallpapers, taps::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // the screens' chain: pictures, fade-in, an ad row after every 10
        list.setAdapter(AdViewBuilder.AdViewFactory.create("ad", new AlphaInAnimationAdapter(adapter), "medium").setInterval(10).build());
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 100000);

        list.findViewHolderForAdapterPosition(22).itemView.performClick();
        int pos = taps.get(0);
        assertEquals("w20", wallpapers.get(pos - (pos + 1) / 11).getId());

        // 25 GIFs, the loading row and 2 ad rows; the end of the list takes the loading row away
        assertEquals(28, list.getAdapter().getItemCount());
        adapter.setNoMoreItems();
        assertEquals(27, list.getAdapter().getItemCount());
    }
}
