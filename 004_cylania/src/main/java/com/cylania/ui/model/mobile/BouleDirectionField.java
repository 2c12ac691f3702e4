/*
 * Extends the key-and-formatter field with a second key and a getter that read a numeric direction
 * from the same source object. One field can then supply both a formatted value and the direction
 * of its movement.
 */
package com.cylania.ui.model.mobile;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.util.LruCache;

public class BouleDirectionField<T extends Bouleable> extends BouleField<T> {

    private final Key directionKey;
    private final LruCache.Function<T, NumericDirection> directionGetter;

    public BouleDirectionField(final Key key, final LruCache.Function<T, String> formatter, final Key directionKey, final LruCache.Function<T, NumericDirection> directionGetter) {
        super(key, formatter);
        this.directionKey = directionKey;
        this.directionGetter = directionGetter;
    }

    public Key getDirectionKey() {
        return directionKey;
    }

    public LruCache.Function<T, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    /**
     * A null source gives a null direction without calling the getter.
     */
    public NumericDirection getDirection(final T source) {
        if (null == source) {
            return null;
        }
        return directionGetter.apply(source);
    }

}
