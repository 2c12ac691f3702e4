/*
 * Value type for a pairs trade: two entries, each a security with a signed quantity, compared by
 * value. Equality is side by side: this left entry must match the other's left entry, and this
 * right entry the other's right entry.
 */
package com.cylania.trade.model;

import java.util.Objects;

/**
 * A pairs trade: two securities in a ratio, e.g. 2 SPY against -1 QQQ. A positive quantity is
 * bought, a negative one sold.
 */
public class PairsEquation {

    /**
     * One side of the pair.
     */
    public static class Entry {
        private final Security security;
        private final double quantity;

        public Entry(Security security, double quantity) {
            this.security = security;
            this.quantity = quantity;
        }

        public Security getSecurity() {
            return security;
        }

        public double getQuantity() {
            return quantity;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Entry entry = (Entry) o;
            // Double.compare makes 0.0 and -0.0 unequal and NaN equal to itself, which stays in
            // step with the hash from Objects.hash.
            return Double.compare(entry.quantity, quantity) == 0 && Objects.equals(security, entry.security);
        }

        @Override
        public int hashCode() {
            return Objects.hash(security, quantity);
        }
    }

    private final Entry leftEntry;
    private final Entry rightEntry;

    public PairsEquation(Entry leftEntry, Entry rightEntry) {
        this.leftEntry = leftEntry;
        this.rightEntry = rightEntry;
    }

    public Entry getLeftEntry() {
        return leftEntry;
    }

    public Entry getRightEntry() {
        return rightEntry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, an instance of a subclass never equals a plain
        // PairsEquation.
        if (o == null || getClass() != o.getClass()) return false;
        PairsEquation that = (PairsEquation) o;
        // Swapping the sides gives a different equation, and a null entry equals only a null
        // entry.
        return Objects.equals(leftEntry, that.leftEntry) && Objects.equals(rightEntry, that.rightEntry);
    }

    @Override
    public int hashCode() {
        return Objects.hash(leftEntry, rightEntry);
    }
}
