// Stand-in for jaygoo RangeSeekBar's SeekBarState (com.jaygoo.widget): one thumb's value.
package com.jaygoo.widget;

public class SeekBarState {

    /** The thumb's value within the bar's range. */
    public float value;
}
