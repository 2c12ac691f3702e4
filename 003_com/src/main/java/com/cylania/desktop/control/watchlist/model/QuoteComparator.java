/*
 * Supplies Quote comparators for sorting, either as ready constants or built from a getter. They
 * treat null quotes differently: SYMBOL, forComparable and forUnderlyingComparable put a null
 * quote first, while forDouble, forLong and forInt wrap with Comparator.nullsLast and put it last.
 * The price constants are forDouble over one Quote getter each.
 */
package com.cylania.desktop.control.watchlist.model;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class QuoteComparator {
    private QuoteComparator() {

    }

    /**
     * Identical references, including two nulls, give 0. Symbols are then compared with
     * String.compareTo, which orders by char value and so is case-sensitive: "ZZ" sorts before
     * "aa".
     */
    public static final Comparator<Quote> SYMBOL = (o1, o2) -> {
        if (o1 == o2) return 0;
        if (null == o1) return -1;
        if (null == o2) return 1;
        String s1 = o1.getSecurity().getSymbol();
        String s2 = o2.getSecurity().getSymbol();
        return s1.compareTo(s2);
    };

    public static final Comparator<Quote>
            DAY_HIGH = forDouble(Quote::getHigh),
            DAY_LOW = forDouble(Quote::getLow),
            OPEN = forDouble(Quote::getOpen),
            LAST = forDouble(Quote::getLast),
            BID = forDouble(Quote::getBid),
            ASK = forDouble(Quote::getAsk),
            MID = forDouble(Quote::getMidPrice);

    /**
     * comparingDouble uses Double.compare, so NaN sorts after every number and -0.0 sorts before
     * 0.0.
     */
    public static <T extends Quote> Comparator<T> forDouble(ToDoubleFunction<T> getter) {
        return Comparator.nullsLast(Comparator.comparingDouble(getter));
    }

    public static Comparator<Quote> forLong(ToLongFunction<Quote> getter) {
        return Comparator.nullsLast(Comparator.comparingLong(getter));
    }

    public static <T extends Quote> Comparator<T> forInt(ToIntFunction<T> getter) {
        return Comparator.nullsLast(Comparator.comparingInt(getter));
    }

    public static <T extends Comparable<T>> Comparator<Quote> forComparable(Function<Quote, T> getter) {
        return (left, right) -> {
            if (left == right) return 0;
            if (null == left) return -1;
            if (null == right) return 1;

            T leftX = getter.apply(left);
            T rightX = getter.apply(right);
            // The same reference, including two nulls, counts as equal; a null value sorts before
            // any present value.
            if (leftX == rightX) return 0;
            if (null == leftX) return -1;
            if (null == rightX) return 1;
            return leftX.compareTo(rightX);
        };
    }

    public static <E extends Comparable<E>> Comparator<Quote> forUnderlyingComparable(Function<UnderlyingQuote, E> getter) {
        return (left, right) -> {
            if (left == right) {
                return 0;
            } else if (null == left) {
                return -1;
            } else if (null == right) {
                return 1;
            }

            // quotes that are not underlying quotes sort before underlying ones
            if (!(left instanceof UnderlyingQuote)) {
                if (!(right instanceof UnderlyingQuote)) {
                    // Two non-underlying quotes compare equal without calling the getter, since it
                    // takes only an UnderlyingQuote.
                    return 0;
                }
                return -1;
            } else if (!(right instanceof UnderlyingQuote)) {
                return 1;
            }

            E leftX = getter.apply((UnderlyingQuote) left );
            E rightX = getter.apply((UnderlyingQuote) right);

            if (leftX == rightX) return 0;
            if (null == leftX) return -1;
            if (null == rightX) return 1;
            return leftX.compareTo(rightX);
        };
    }
}
