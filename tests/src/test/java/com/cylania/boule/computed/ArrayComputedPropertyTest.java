// A value computed over an array's items, torn down with the array that owns it.
package com.cylania.boule.computed;

import com.cylania.boule.BouleObject;
import com.cylania.boule.computed.array.IntegerSum;
import com.cylania.util.ArrayProxy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ArrayComputedPropertyTest {

    @Test
    void tearingDownTheOwnerKeepsTheArrayItems() {
        ArrayProxy<BouleObject> items = new ArrayProxy<>();
        items.add(new BouleObject());
        items.add(new BouleObject());
        IntegerSum.<ArrayProxy<BouleObject>, BouleObject>build(items)
                .property(() -> "count")
                .itemProperty(() -> "value")
                .accessor(item -> 1);

        items.tearDown();

        assertEquals(2, items.size());
    }
}
