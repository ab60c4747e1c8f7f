// Stand-in for the Brightcove player's EventEmitter (com.brightcove.player.event): named listeners.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.List;

public class EventEmitter {

    private static final class Registration {
        final String type;
        final EventListener listener;

        Registration(String type, EventListener listener) {
            this.type = type;
            this.listener = listener;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();

    /** Registers a listener for one event name, or for every event with {@link EventType#ANY}. */
    public void on(String type, EventListener listener) {
        registrations.add(new Registration(type, listener));
    }

    /** Calls the matching listeners in registration order until one stops propagation. */
    public Event emit(String type) {
        Event event = new Event(type);
        for (Registration registration : new ArrayList<>(registrations)) {
            if (event.propagationStopped) {
                break;
            }
            if (registration.type.equals(EventType.ANY) || registration.type.equals(type)) {
                registration.listener.processEvent(event);
            }
        }
        return event;
    }
}
