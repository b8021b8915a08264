/*
 * A VideoView whose measured size is set straight from the values passed to onMeasure, replacing
 * the aspect-ratio fit that VideoView's own measurement computes.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

@SuppressWarnings("ALL")
public class FullVidoView extends VideoView {
    public FullVidoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
