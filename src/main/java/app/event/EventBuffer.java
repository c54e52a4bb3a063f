/*
 * Holds an initially empty event list together with a fixed capacity of 128.
 */
package app.event;

import java.util.ArrayList;

public final class EventBuffer {
    public final ArrayList events;
    public final int capacity;

    public EventBuffer() {
        this.events = new ArrayList();
        this.capacity = 128;
    }
}
