/*
 * List of option expirations with map lookup keyed by their Date through KEY_ACCESSOR. A static
 * search finds an expiration by calendar date through a millisecond accessor.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.NumericFindingMode;

import java.util.Date;
import java.util.List;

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

    public OptionExpirations(int size) {
        super(OptionExpiration.class, size, KEY_ACCESSOR);
    }

    /**
     * The expiration nearest the date by the mode (CEIL: the first on or after it); null for no
     * expirations.
     */
    public static OptionExpiration findExpiration(List<OptionExpiration> expirations, Date date, NumericFindingMode mode) {
        // The date is compared as epoch milliseconds held in a double. A null date argument
        // throws, and so does any expiration in the list whose date is null.
        return mode.findObject(expirations, date.getTime(), EXPIRATION_DATE_FINDER);
    }

    /**
     * Works like OptionChain's EXPIRATION_FINDER, but searches by date instead of days to
     * expiration.
     */
    private static final NumericFindingMode.DoubleAccessor<OptionExpiration> EXPIRATION_DATE_FINDER = new NumericFindingMode.DoubleAccessor<OptionExpiration>() {
        @Override
        public double get(OptionExpiration expiration) {
            return expiration.getDate().getTime();
        }
    };
}
