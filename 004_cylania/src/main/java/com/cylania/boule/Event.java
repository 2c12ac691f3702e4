/*
 * An EventObject that also carries the Key that observer registries use to pick which observers
 * receive it.
 */
package com.cylania.boule;

import java.util.EventObject;

public class Event extends EventObject {

    /**
     * For serialization.
     */
    private static final long serialVersionUID = 2913989006206410124L;


    private final Key key;
    
    public Event(Object source, Key key) {
        super(source);
        this.key = key;
    }

    public Key getKey() {
        return key;
    }

}
