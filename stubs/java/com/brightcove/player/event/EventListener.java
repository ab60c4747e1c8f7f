// Stand-in for the Brightcove player's EventListener (com.brightcove.player.event).
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
