/*
 * Pairs a property key with a function that turns a source object into display text.
 */
package com.cylania.ui.model.mobile;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.util.LruCache;

public class BouleField<T extends Bouleable> {

    private final Key key;
    private final LruCache.Function<T, String> formatter;

    public BouleField(final Key key, final LruCache.Function<T, String> formatter) {
        // Both are required, and either one being null makes construction fail at once.
        if (null == key || null == formatter) {
            throw new NullPointerException("Key and formatter cannot be null");
        }

        this.key = key;
        this.formatter = formatter;
    }

    /**
     * A null source yields null. Otherwise the text comes from getFormatter(), so a subclass that
     * overrides it changes what format returns.
     */
    public String format(final T source) {
        if (null == source) {
            return null;
        }
        return getFormatter().apply(source);
    }

    public Key getKey() {
        return key;
    }

    public LruCache.Function<T, String> getFormatter() {
        return formatter;
    }

}
