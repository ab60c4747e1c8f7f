/*
 * Custom view with two draggable thumbs that select a sub-range of [absoluteMin, absoluteMax].
 * Thumb positions are stored as fractions from 0 to 1. They are mapped to pixels for drawing and
 * touch, and to values for the getters, which use the number type recorded by setRangeValues. A
 * touch grabs the nearer thumb and drags it without letting it pass the other one. The listener
 * hears on release, or on every move when notifyWhileDragging is set. Changing the range keeps the
 * fractions, so the selected values follow the new bounds.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.dialog.rangerbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two thumbs that select a range [min, max] within the range values. The
 * values come back in the number type of the range's minimum.
 */
public class RangeSeekBar<T extends Number> extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to scale the thumb radius, the stroke width and the default width.
     */
    private final float density;
    /**
     * Decides the boxed type the getters return; it stays Integer until setRangeValues is called.
     */
    private Class<? extends Number> numberType = Integer.class;
    private double absoluteMin = 0, absoluteMax = 1;
    /**
     * Fractions of the range, with normalizedMin never above normalizedMax; both setters and
     * moveThumb keep that order.
     */
    private double normalizedMin = 0, normalizedMax = 1;
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> listener;
    /** Thumb being dragged: 0 none, 1 min, 2 max. */
    private int pressedThumb = 0;

    public RangeSeekBar(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setRangeValues(T min, T max) {
        // Only the class of min is recorded; the class of max is not checked.
        numberType = min.getClass();
        absoluteMin = min.doubleValue();
        absoluteMax = max.doubleValue();
        invalidate();
    }

    /** Clamped to the range; the max thumb moves along if it would be passed. */
    public void setSelectedMinValue(T value) {
        // Example: range 0..100 with the value 150 gives a fraction of 1, so normalizedMax is also
        // pulled up to 1.
        normalizedMin = normalize(value.doubleValue());
        normalizedMax = Math.max(normalizedMax, normalizedMin);
        invalidate();
    }

    /** Clamped to the range; the min thumb moves along if it would be passed. */
    public void setSelectedMaxValue(T value) {
        normalizedMax = normalize(value.doubleValue());
        normalizedMin = Math.min(normalizedMin, normalizedMax);
        invalidate();
    }

    public T getSelectedMinValue() {
        // Example: range 10..20 and fraction 0.25 give 12.5, which comes back as 13 when the
        // recorded type is Integer.
        return valueOf(absoluteMin + normalizedMin * (absoluteMax - absoluteMin));
    }

    public T getSelectedMaxValue() {
        return valueOf(absoluteMin + normalizedMax * (absoluteMax - absoluteMin));
    }

    /** With false the listener hears only the end of a drag. */
    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private double normalize(double value) {
        // Equal bounds would divide by zero, so every value then maps to fraction 0.
        if (absoluteMax == absoluteMin) {
            return 0;
        }
        return Math.min(1, Math.max(0, (value - absoluteMin) / (absoluteMax - absoluteMin)));
    }

    @SuppressWarnings("unchecked")
    private T valueOf(double value) {
        // Long and Integer round to the nearest whole number and Float is narrowed; any other
        // recorded type falls through to Integer.
        if (numberType == Long.class) {
            return (T) Long.valueOf(Math.round(value));
        } else if (numberType == Double.class) {
            return (T) Double.valueOf(value);
        } else if (numberType == Float.class) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Integer.valueOf((int) Math.round(value));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    /**
     * Thumbs are inset by their radius so their circles fit inside the view. Example: width 300
     * and radius 20 put fraction 0 at 20 and fraction 1 at 280.
     */
    private float toScreenX(double normalized) {
        float padding = thumbRadius();
        return (float) (padding + normalized * (getWidth() - 2 * padding));
    }

    private double toNormalized(float x) {
        float padding = thumbRadius();
        float width = getWidth() - 2 * padding;
        // Before layout the usable width is 0 or less, and every x then maps to 0.
        return width <= 0 ? 0 : Math.min(1, Math.max(0, (x - padding) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the bar takes 200dp; otherwise it takes the offered size. The
        // height is always three radii, whatever heightMeasureSpec says.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (thumbRadius() * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float minX = toScreenX(normalizedMin);
        float maxX = toScreenX(normalizedMax);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius(), centerY, getWidth() - thumbRadius(), centerY, paint);
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        canvas.drawLine(minX, centerY, maxX, centerY, paint);
        // The thumb being dragged is drawn in orange and the other in dark green.
        paint.setColor(pressedThumb == 1 ? Color.rgb(0xFF, 0x98, 0x00) : Color.rgb(0x1B, 0x5E, 0x20));
        canvas.drawCircle(minX, centerY, thumbRadius(), paint);
        paint.setColor(pressedThumb == 2 ? Color.rgb(0xFF, 0x98, 0x00) : Color.rgb(0x1B, 0x5E, 0x20));
        canvas.drawCircle(maxX, centerY, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so touches go on to other views.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toScreenX(normalizedMin));
                float toMax = Math.abs(x - toScreenX(normalizedMax));
                // On a tie (thumbs together) the side of the touch decides.
                if (toMin < toMax || (toMin == toMax && x < toScreenX(normalizedMin))) {
                    pressedThumb = 1;
                } else {
                    pressedThumb = 2;
                }
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // On touch down the chosen thumb jumps to the finger.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that arrive after a cancel have no pressed thumb and are ignored.
                if (pressedThumb != 0) {
                    moveThumb(x);
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != 0) {
                    moveThumb(x);
                    pressedThumb = 0;
                    invalidate();
                    // On release the listener is always told, whatever notifyWhileDragging is set
                    // to.
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the last dragged position but tells no one.
                pressedThumb = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        double normalized = toNormalized(x);
        if (pressedThumb == 1) {
            // A thumb dragged past the other one stops at its position.
            normalizedMin = Math.min(normalized, normalizedMax);
        } else {
            normalizedMax = Math.max(normalized, normalizedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
