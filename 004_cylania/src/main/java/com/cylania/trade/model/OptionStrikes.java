/*
 * An ArrayProxyMap of strikes, sized at construction and keyed by each strike's raw price text
 * through KEY_ACCESSOR.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.StringKeyAccessor;

public class OptionStrikes extends ArrayProxyMap<String, OptionStrike> {
    /**
     * The key is the raw text, not the parsed number, so "100" and "100.0" are different keys.
     */
    public static StringKeyAccessor<OptionStrike> KEY_ACCESSOR = new StringKeyAccessor<OptionStrike>() {
        @Override
        public String get(OptionStrike object) {
            return object.getStrikePriceRaw();
        }

        @Override
        public void set(OptionStrike object, String value) {
            object.setStrikePriceRaw(value);
        }
    };

    public OptionStrikes(int size) {
        super(OptionStrike.class, size, KEY_ACCESSOR);
    }
}
