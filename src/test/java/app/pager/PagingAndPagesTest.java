/*
 * Checks two pager helpers on real views. EndlessScrollListener asks for page 1 once the last item
 * is in view, and asks nothing more while the item count has not grown. PageTransformer shifts a
 * page against the pager's own slide and hides it once it is a full page off-screen.
 */
package app.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagingAndPagesTest {

    @Test
    public void endlessScrollAsksForTheNextPageNearTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Two columns of six items of 100 px each fill three rows, 300 px, so the whole list fits
        // in the 2000 px view.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                pages.add(page);
            }
        };
        list.addOnScrollListener(listener);
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 2000));
        // Measuring and laying out by hand gives the layout manager visible positions before
        // onScrolled is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        // onScrolled is called directly with a 10 px downward scroll; the last item is already
        // visible, so page 1 is requested.
        listener.onScrolled(list, 0, 10);
        assertEquals(List.of(1), pages);
        // The adapter still holds 6 items, so the listener treats page 1 as still loading and asks
        // for nothing.
        listener.onScrolled(list, 0, 10);
        assertEquals("no second request while the first page loads", List.of(1), pages);
    }

    @Test
    public void basePageTransformerCancelsTheScrollAndHidesPagesOffScreen() {
        View page = new View(Robolectric.buildActivity(Activity.class).setup().get());
        page.layout(0, 0, 200, 100);
        PageTransformer transformer = new PageTransformer();
        // At position 0.5 the translation is -0.5 × 200 = -100, which cancels the pager's slide,
        // and the page stays fully opaque.
        transformer.transformPage(page, 0.5F);
        assertEquals(-100F, page.getTranslationX(), 0.01F);
        assertEquals(1F, page.getAlpha(), 0.01F);
        // At position -1 the translation is 200, and alpha 0 hides the page, which is off-screen.
        transformer.transformPage(page, -1F);
        assertEquals(200F, page.getTranslationX(), 0.01F);
        assertEquals(0F, page.getAlpha(), 0.01F);
    }
}
