/*
 * An immutable pairing of an option expiration with a call/put type, used as a visibility key.
 * Value equality covers both fields, and BY_DATE orders tuples by their expiration only.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;

import java.util.Comparator;
import java.util.Objects;

public class OptionExpirationTuple {

    /**
     * The type is ignored here, so a put and a call on the same expiration compare as equal even
     * though equals treats them as different.
     */
    public static final Comparator<OptionExpirationTuple> BY_DATE = new Comparator<OptionExpirationTuple>() {
        @Override
        public int compare(OptionExpirationTuple o1, OptionExpirationTuple o2) {
            return OptionExpiration.BY_DATE.compare(o1.getOptionExpiration(), o2.getOptionExpiration());
        }
    };

    private final OptionExpiration optionExpiration;
    private final OptionType optionType;

    public OptionExpirationTuple(OptionExpiration optionExpiration, OptionType optionType) {
        // Only the expiration is required; the type is stored unchecked and may be null.
        if (null == optionExpiration) {
            throw new IllegalArgumentException();
        }
        this.optionExpiration = optionExpiration;
        this.optionType = optionType;
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionExpirationTuple that = (OptionExpirationTuple) o;
        // The type is compared with ==, which is enough for an enum and also matches two null
        // types.
        return Objects.equals(optionExpiration, that.optionExpiration) &&
                optionType == that.optionType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(optionExpiration, optionType);
    }
}
