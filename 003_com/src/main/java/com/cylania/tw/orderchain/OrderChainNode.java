/*
 * Base of every node in an order chain: a fixed id plus an occurrence time and description that
 * fire change events when set. Each setter first asks willTrigger for an event built from the key,
 * the old value and the new value, then assigns the field, then passes that event to trigger.
 * Listeners are therefore notified only after the node holds the new value.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.Date;

/**
 * One step of an order chain: an order, a transaction, the positions left open, or a group of
 * expired or assigned options.
 */
public abstract class OrderChainNode extends BouleObject implements HasDescription {

    public enum Property implements Key {
        occurredAt,
        description
    }

    /**
     * Set once by the subclass constructor; the parser takes it from the node's id field and sets
     * nothing else through it.
     */
    private final String id;
    private Date occurredAt;
    private String description;

    protected OrderChainNode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Date getOccurredAt() {
        return occurredAt;
    }

    public void setOccurredAt(Date occurredAt) {
        ChangeEvent event = willTrigger(Property.occurredAt, this.occurredAt, occurredAt);
        this.occurredAt = occurredAt;
        trigger(event);
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        ChangeEvent event = willTrigger(Property.description, this.description, description);
        this.description = description;
        trigger(event);
    }
}
