/*
 * Lays out one child per adapter row, left to right at natural width and top-aligned, and rebuilds
 * them all on the first layout after the adapter or its data changes or the view's bounds change.
 * Scrolling only moves scrollX, clamped so the last row's right edge can reach the view's right
 * edge. A GestureDetector turns drags into scrolls and taps into performItemClick, finding the
 * tapped row by its horizontal range. No selection is kept.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's rows side by side and scrolls them sideways with a drag. A tap
 * on a row calls the item click listener with that row's position. The rows are built again on
 * the next layout after setAdapter or a data change, so changes made before then are shown.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private boolean dataChanged;
    private final GestureDetector gestureDetector;

    /**
     * Marks the rows as stale and asks for a layout, so the next onLayout rebuilds them from the
     * adapter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // An invalidated adapter is treated the same as changed data.
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed for the detector to receive the scroll and tap
                // that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The largest scrollX is the last row's right edge minus the view width. For
                // example, rows ending at 900 in a 600-wide view allow 0 to 300. Content narrower
                // than the view gives a negative value, which the max below turns into 0.
                int widest = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() - getWidth();
                // distanceX is positive when the finger moves left, which raises scrollX and shows
                // rows further right.
                scrollTo(Math.max(0, Math.min(widest, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Touch coordinates are relative to the view, the rows to its scrolled content.
                int x = (int) e.getX() + getScrollX();
                // Child index i equals adapter position i, because onLayout adds one child per
                // position in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached so its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Forces a rebuild even when the new adapter is null, which clears the rows.
        dataObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layouts caused by neither a data change nor new bounds keep the existing rows and scroll
        // offset.
        if (!dataChanged && !changed) {
            return;
        }
        dataChanged = false;
        removeAllViewsInLayout();
        int height = bottom - top;
        int x = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // No convertView is passed, so every rebuild asks the adapter for new row views.
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            // Width is left unspecified so each row takes its natural width. Height is capped at
            // the view's own height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, which decides between scroll and tap.
        return gestureDetector.onTouchEvent(event);
    }
}
