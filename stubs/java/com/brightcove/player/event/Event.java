// Stand-in for the Brightcove player's Event (com.brightcove.player.event): one emitted event.
package com.brightcove.player.event;

public class Event {

    private final String type;

    boolean defaultPrevented;

    boolean propagationStopped;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The emitter skips the player's own action for this event. */
    public void preventDefault() {
        defaultPrevented = true;
    }

    /** Listeners not yet called do not receive this event. */
    public void stopPropagation() {
        propagationStopped = true;
    }

    public boolean isDefaultPrevented() {
        return defaultPrevented;
    }
}
