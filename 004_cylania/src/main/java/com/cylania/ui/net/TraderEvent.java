/*
 * An event that carries, besides its source and key, the streamed message body that caused it.
 */
package com.cylania.ui.net;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.mapping.SourceHelper;

public class TraderEvent extends Event {

    private final SourceHelper message;

    public TraderEvent(final Object source, final Key key, final SourceHelper message) {
        super(source, key);
        this.message = message;
    }

    public SourceHelper getMessage() {
        return message;
    }
}
