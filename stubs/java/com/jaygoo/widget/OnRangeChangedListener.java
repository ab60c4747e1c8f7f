// Stand-in for jaygoo RangeSeekBar's OnRangeChangedListener (com.jaygoo.widget): override what is needed.
package com.jaygoo.widget;

public class OnRangeChangedListener {

    /** A thumb moved; isFromUser is false when the values were set in code. */
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
    }

    /** The finger left the bar after dragging the left (isLeft) or right thumb. */
    public void onStopTrackingTouch(RangeSeekBar view, float leftValue, float rightValue, boolean isLeft) {
    }
}
