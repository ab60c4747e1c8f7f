// Stand-in for jaygoo RangeSeekBar's SeekBarUtils (com.jaygoo.widget): time formatting.
package com.jaygoo.widget;

import java.util.Locale;

public class SeekBarUtils {

    /** Milliseconds as minutes and seconds, e.g. 65000 gives "01:05" and 600000 gives "10:00". */
    public static String stringForTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
