// Notifying a property's observers when one of them changes the property again while it is told.
package com.cylania.boule;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ObserversTest {

    @Test
    void aChangeMadeByAnObserverStillReachesTheOneShotAndLaterObservers() {
        BouleObject object = new BouleObject();
        Key value = () -> "value";
        List<Object> once = new ArrayList<>();
        List<Object> last = new ArrayList<>();
        object.addObserver(value, event -> {
            if (Integer.valueOf(1).equals(event.getNewValue()))
                object.trigger(value, 1, 2);
        });
        object.addObserverOnce(value, event -> once.add(event.getNewValue()));
        object.addObserver(value, event -> last.add(event.getNewValue()));

        object.trigger(value, 0, 1);

        assertEquals(List.of(1), once);
        assertEquals(List.of(2, 1), last);
    }
}
