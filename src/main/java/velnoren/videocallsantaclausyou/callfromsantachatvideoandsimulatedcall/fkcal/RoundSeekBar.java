/*
 * Draws a grey ring with a red arc from the top, clockwise in proportion to progress out of MAX,
 * plus a dark thumb at the arc's end. Progress changes only by touch: each down and move event
 * converts the touch's angle around the view centre into a progress value. A change redraws the
 * ring and notifies the listener with fromUser true. The listener hears start on down and stop on
 * up or cancel.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as a ring. Progress runs clockwise from the top; a touch's angle around the
 * centre sets it, so a touch at the bottom gives half of MAX.
 */
public class RoundSeekBar extends View {

    public interface OnSeekChangeListener {
        void onProgressChanged(RoundSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(RoundSeekBar seekBar);

        void onStopTrackingTouch(RoundSeekBar seekBar);
    }

    /**
     * SetTimeFragment shows progress + 2 as the delay in seconds, so the ring spans 2 to 60.
     */
    static final int MAX = 58;

    /**
     * Ranges from 0 to MAX inclusive. A touch just left of the top, at 359 degrees, rounds to 58.
     */
    private int progress;
    private OnSeekChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public RoundSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 dp, converted to pixels.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFCFD8DC);
        // The progress paint copies the track's stroke style and width, then takes its own colour.
        progressPaint.set(trackPaint);
        progressPaint.setColor(0xFFD32F2F);
        thumbPaint.setColor(0xFF8E0000);
    }

    public void setOnSeekBarChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb's radius equals the stroke width, and the ring is shrunk by it so the thumb
        // stays inside the view. For example, a 200 by 160 view with a 16 px stroke gives a ring
        // radius of 64.
        float thumbRadius = trackPaint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f - thumbRadius;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // For example, progress 29 gives a sweep of 180 degrees, half the ring.
        float sweep = 360f * progress / MAX;
        canvas.drawOval(ring, trackPaint);
        // A start angle of -90 is the top, and positive sweeps run clockwise.
        canvas.drawArc(ring, -90, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep);
        // The thumb sits at the sweep angle measured clockwise from the top. A sweep of 90 puts it
        // at (cx + radius, cy).
        canvas.drawCircle(cx + radius * (float) Math.sin(angle), cy - radius * (float) Math.cos(angle), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // The touch-down point already sets progress, not just later moves.
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }

    private void trackTouch(MotionEvent event) {
        // Clockwise angle from the top: atan2 of (right of centre, above centre).
        double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // atan2 gives -180 to 180 degrees, so left-half touches are shifted up. A touch straight
        // left gives -90, which becomes 270, then 270 × 58 / 360 = 43.5, which rounds to 44.
        if (degrees < 0) {
            degrees += 360;
        }
        int touched = (int) Math.round(degrees * MAX / 360);
        // Moves that land on the same value neither redraw nor notify.
        if (touched != progress) {
            progress = touched;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
    }
}
