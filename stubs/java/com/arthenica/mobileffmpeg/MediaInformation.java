// Stand-in for mobile-ffmpeg's MediaInformation (com.arthenica.mobileffmpeg): what ffprobe found.
package com.arthenica.mobileffmpeg;

public class MediaInformation {

    private final Long duration;

    MediaInformation(Long duration) {
        this.duration = duration;
    }

    /** Duration in milliseconds, or null when the file has none. */
    public Long getDuration() {
        return duration;
    }
}
