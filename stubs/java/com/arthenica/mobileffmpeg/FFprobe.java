// Stand-in for mobile-ffmpeg's FFprobe (com.arthenica.mobileffmpeg): asks the host's /usr/bin/ffprobe.
package com.arthenica.mobileffmpeg;

import java.util.Arrays;

public class FFprobe {

    /** Probes a media file; returns null when ffprobe fails on it. */
    public static MediaInformation getMediaInformation(String path) {
        int rc = Config.run(Arrays.asList("/usr/bin/ffprobe", "-v", "error",
                "-show_entries", "format=duration", "-of", "default=noprint_wrappers=1:nokey=1", path));
        if (rc != Config.RETURN_CODE_SUCCESS) {
            return null;
        }
        Long duration = null;
        try {
            // seconds with a fraction, e.g. 5.000000
            duration = Math.round(Double.parseDouble(Config.lastCommandOutput.trim()) * 1000);
        } catch (NumberFormatException e) {
            // "N/A": a file without a duration
        }
        return new MediaInformation(duration);
    }
}
