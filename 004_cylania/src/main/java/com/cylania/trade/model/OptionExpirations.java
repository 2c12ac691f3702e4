package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.Date;

/**
 * Keyed collection of expirations by date. Setting a key writes the date back onto the expiration.
 */
public class OptionExpirations extends ArrayProxyMap<Date, OptionExpiration> {
    public static KeyAccessor<Date, OptionExpiration> KEY_ACCESSOR = new KeyAccessor<Date, OptionExpiration>() {
        @Override
        public Date get(OptionExpiration object) {
            return object.getDate();
        }

        @Override
        public void set(OptionExpiration object, Date value) {
            object.setDate(value);
        }
    };

    /**
     * The size is passed through as the initial capacity of the backing array.
     */
    public OptionExpirations(int size) {
        super(OptionExpiration.class, size, KEY_ACCESSOR);
    }
}
