/*
 * Contract for a display field: a key to observe, a formatter that produces text, and a subscribe
 * method that returns an Unsubscriber. The default format and update methods turn a source into
 * text on a StringProperty. The static helpers index fields by key name.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javafx.beans.property.StringProperty;
import javafx.scene.Node;

public interface BouleField<T extends Bouleable> {
    static Map<String, BouleField> createMapping(BouleField... fields) {
        return BouleField.createMapping(Arrays.asList(fields));
    }

    static Map<String, BouleField> createMapping(Collection<BouleField> fields) {
        Map<String, BouleField> mapping = new HashMap<>(fields.size());
        for (BouleField i : fields) {
            // Entries are keyed by the key's name, so fields that share a key collide. For
            // example, BalanceField TYPE and CURRENT both use NetLiqBalance.Property.current, and
            // only the later one in the input stays.
            mapping.put(i.getKey().name(), i);
        }
        return mapping;
    }

    Key getKey();

    Function<T, String> getFormatter();
    Unsubscriber subscribe(T target, Observer<ChangeEvent> updater);

    default String format(T source) {
        // A null source yields null text instead of calling the formatter.
        if (null == source) {
            return null;
        }
        return this.getFormatter().apply(source);
    }

    default void update(Node node, StringProperty textProperty, T source) {
        String value = this.format(source);
        // The node argument is unused here. Subclasses use it to style direction.
        textProperty.set(value);
    }
}
