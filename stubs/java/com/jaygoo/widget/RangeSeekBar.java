// Stand-in for jaygoo RangeSeekBar's RangeSeekBar (com.jaygoo.widget): a bar with a left and a right thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs on one track: [0] is the left (start) value, [1] the right (end) value, with
 * left <= right inside [min, max]. A touch drags the nearer thumb.
 */
public class RangeSeekBar extends View {

    private final SeekBarState[] rangeSeekBarState = {new SeekBarState(), new SeekBarState()};

    private float min = 0f;

    private float max = 100f;

    private OnRangeChangedListener listener;

    private boolean trackingLeft;

    private final float thumbRadius;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the library's own XML attributes, so every bar starts at 0 to 100
     * with fixed colors and a 10 dp thumb. The library instead takes these from the layout.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFF9E9E9E);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(0xFFFFC107);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFFFFFFFF);
        rangeSeekBarState[0].value = min;
        rangeSeekBarState[1].value = max;
    }

    public SeekBarState[] getRangeSeekBarState() {
        return rangeSeekBarState;
    }

    /** Sets the range; the thumbs go to its two ends. */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(min, max);
    }

    /** Places both thumbs, each kept inside the range. */
    public void setProgress(float leftValue, float rightValue) {
        rangeSeekBarState[0].value = Math.max(min, Math.min(leftValue, max));
        rangeSeekBarState[1].value = Math.max(rangeSeekBarState[0].value, Math.min(rightValue, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, rangeSeekBarState[0].value, rangeSeekBarState[1].value, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        return max > min ? trackStart() + (value - min) / (max - min) * trackWidth() : trackStart();
    }

    private float valueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackStart()) / trackWidth()));
        return min + fraction * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = xOf(rangeSeekBarState[0].value);
        float right = xOf(rangeSeekBarState[1].value);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, trackPaint);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, thumbPaint);
        canvas.drawCircle(right, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(event.getX() - xOf(rangeSeekBarState[0].value));
                float toRight = Math.abs(event.getX() - xOf(rangeSeekBarState[1].value));
                // on equal distance (thumbs on one spot) the side of the touch decides
                trackingLeft = toLeft < toRight
                        || (toLeft == toRight && value <= rangeSeekBarState[0].value);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveThumb(value);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, rangeSeekBarState[0].value,
                            rangeSeekBarState[1].value, trackingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (trackingLeft) {
            rangeSeekBarState[0].value = Math.min(value, rangeSeekBarState[1].value);
        } else {
            rangeSeekBarState[1].value = Math.max(value, rangeSeekBarState[0].value);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, rangeSeekBarState[0].value, rangeSeekBarState[1].value, true);
        }
    }
}
