// Stand-in for the Brightcove player's EventType (com.brightcove.player.event): event names.
package com.brightcove.player.event;

public class EventType {

    /** Listening to this name receives every event. */
    public static final String ANY = "*";

    /** A video became current (the moment its still image is set). */
    public static final String SET_VIDEO_STILL = "setVideoStill";

    /** The current video played to its end. */
    public static final String COMPLETED = "completed";
}
