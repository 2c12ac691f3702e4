/*
 * Picks an item for a target value from a list sorted ascending by a double key. search
 * binary-searches for the first position whose key reaches the target, and findIndex then lets the
 * constant choose between that item and the one before it: FLOOR takes the lower, CEIL the upper
 * and CLOSEST the nearer. findObject maps the chosen index back to its item.
 */
package com.cylania.util;

import java.util.List;

public enum NumericFindingMode  {

    FLOOR {
        public <C> C getPreferredObject(double prevNumeric, C prevObject, double nextNumeric, C nextObject,
                double target) {
            return prevObject;
        }
    },

    CEIL {
        public <C> C getPreferredObject(double prevNumeric, C prevObject, double nextNumeric, C nextObject,
                double target) {
            return nextObject;
        }
    },

    CLOSEST {
        public <C> C getPreferredObject(double prevNumeric, C prevObject, double nextNumeric, C nextObject,
                double target) {
            final double lowerDiff = target - prevNumeric;
            final double upperDiff = nextNumeric - target;

            // Ties go to the upper item: between 10 and 20, target 15 gives the 20 item.
            if (lowerDiff < upperDiff) return prevObject;
            return nextObject;
        }
    },

    ;

    public static interface DoubleAccessor<C> {
        double get(C object);
    }

    /**
     * Returns the index i with key(i-1) < target <= key(i), 0 when the target is at or below the
     * first key, or -(low+1) when the target lies above the last key.
     */
    public static <C> int search(List<C> items, double targetNumber, DoubleAccessor<C> accessor) {
        if (items.isEmpty()) return -1;
        if (items.size() < 2) return 0;

        int low = 0;
        int high = items.size() - 1;

        while (low <= high) {
            final int mid = (low + high) >>> 1;
            if (0 == mid) { // special case where prev could be invalid
                final double prevNumber = accessor.get(items.get(0));
                final double nextNumber = accessor.get(items.get(1));

                if (targetNumber < prevNumber) return 0;
                // Target above item 1 means neither index 0 nor 1 qualifies, so the search
                // continues past them.
                if (targetNumber > nextNumber) {
                    low = mid + 2;
                    continue;
                }

                if (isAcceptable(prevNumber, nextNumber, targetNumber)) return 1;
                return 0;
            }
            final int prevIndex = mid - 1;

            final double prevNumber = accessor.get(items.get(prevIndex));
            final double nextNumber = accessor.get(items.get(mid));

            if (isAcceptable(prevNumber, nextNumber, targetNumber)) return mid;

            if (targetNumber < nextNumber) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }

        return -(low + 1);
    }

    public abstract <C> C getPreferredObject(double prevNumeric, C prevObject, double nextNumeric, C nextObject,
            double target);

    /**
     * Trace with keys 10, 20, 30 and target 24: search returns 2, so FLOOR gives 1, CEIL 2 and
     * CLOSEST 1 (4 below against 6 above). In every mode, a target past the last key gives the
     * last index and one at or below the first key gives 0.
     */
    public <C> int findIndex(List<C> items, double targetNumber, DoubleAccessor<C> accessor) {
        if (!ListUtil.isPresent(items)) return -1;

        final int index = search(items, targetNumber, accessor);
        if (index < 0) return items.size() - 1;
        if (0 == index) return index;

        final C next = items.get(index);
        // A target equal to the upper key within NumberUtil.EPS takes that index, even under
        // FLOOR.
        if (NumberUtil.isEqual(targetNumber, accessor.get(next))) return index;

        final int prevIndex = index - 1;
        final C prev = items.get(prevIndex);

        final C preferred = getPreferredObject(accessor.get(prev), prev, accessor.get(next), next, targetNumber);
        // Compared by reference against the object passed as nextObject.
        if (preferred == next) return index;
        return prevIndex;
    }

    public <C> C findObject(List<C> list, double targetNumber, DoubleAccessor<C> accessor) {
        final int index = findIndex(list, targetNumber, accessor);
        if (index < 0) return null;
        return list.get(index);
    }

    /**
     * The lower bound is exclusive and the upper inclusive, so a target that equals a key belongs
     * to that key's index.
     */
    public static boolean isAcceptable(double prev, double next, double target) {
        return (target > prev && target <= next);
    }
}
