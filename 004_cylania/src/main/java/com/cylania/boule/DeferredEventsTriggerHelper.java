/*
 * Queues before- and after-events by key and fires them later on the given Eventer.
 */
package com.cylania.boule;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeferredEventsTriggerHelper<E extends Event> {

    private final Eventer<E> eventer;
    /**
     * A later event with the same key replaces the earlier one but keeps the earlier one's
     * position in firing order.
     */
    private final Map<Key, E> beforeEvents = new LinkedHashMap<>();
    private final Map<Key, E> afterEvents = new LinkedHashMap<>();


    public DeferredEventsTriggerHelper(Eventer<E> eventer) {
        this.eventer = eventer;
    }

    public void addBefore(E event) {
        beforeEvents.put(event.getKey(), event);
    }

    public void addAfter(E event) {
        afterEvents.put(event.getKey(), event);
    }

    /**
     * Every queued before-event fires before any after-event.
     */
    public void releaseEvents() {
        for (E event : beforeEvents.values())
            eventer.willTrigger(event);
        for (E event : afterEvents.values())
            eventer.trigger(event);
    }
}
