/*
 * Keeps watchlists by a string key on top of ArrayProxyMap, with the constructor choosing which
 * key accessor applies. The default accessor keys each list by getKeyValue and renames it on set,
 * refusing read-only lists. The read-only accessor keys by the plain name and refuses every set.
 */
package com.cylania.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.StringKeyAccessor;

public class Watchlists extends ArrayProxyMap<String, Watchlist> {

    private static final StringKeyAccessor<Watchlist> READONLY_LISTS_KEY_ACCESSOR = new StringKeyAccessor<Watchlist>() {
        @Override
        public String get(Watchlist object) {
            return object.getName();
        }

        @Override
        public void set(Watchlist object, String value) {
            // This set always throws, so nothing can be keyed or renamed through this accessor.
            throw new IllegalStateException("Should not create read only watchlist");
        }
    };

    private static final StringKeyAccessor<Watchlist> KEY_ACCESSOR = new StringKeyAccessor<Watchlist>() {
        @Override
        public String get(Watchlist object) {
            return object.getKeyValue();
        }

        @Override
        public void set(Watchlist object, String value) {
            if (object.isReadOnly()) {
                // Only read-only lists are refused; an editable list is renamed to the given key.
                throw new IllegalStateException("Should not create read only watchlist");
            }
            object.setName(value);
        }
    };

    public Watchlists() {
        super(Watchlist.class, KEY_ACCESSOR);
    }

    public Watchlists(int size) {
        super(Watchlist.class, size, KEY_ACCESSOR);
    }

    public Watchlists(int size, boolean readOnlyLists) {
        // Passing true picks the read-only accessor, which keys lists by name without the prefix.
        super(Watchlist.class, size,
                (readOnlyLists) ? READONLY_LISTS_KEY_ACCESSOR : KEY_ACCESSOR);
    }

}
