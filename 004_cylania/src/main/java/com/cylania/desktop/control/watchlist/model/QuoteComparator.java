/*
 * Shared comparators for sorting watchlist quotes. It offers a symbol comparator plus factories
 * that build comparators from a numeric or Comparable getter. Ready-made ones are built with
 * forDouble for day high, day low, open, last, bid, ask and mid prices.
 */
package com.cylania.desktop.control.watchlist.model;

import com.cylania.trade.model.Quote;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class QuoteComparator {
	private QuoteComparator() {
	}

	/**
	 * Compares symbols with String.compareTo, so ordering is case-sensitive: "AAPL" before "MSFT",
	 * and "Z" before "a". A null quote sorts before any non-null one.
	 */
	public static final Comparator<Quote> SYMBOL = (o1, o2) -> {
		if (o1 == o2) {
			return 0;
		}
		if (null == o1) {
			return -1;
		}
		if (null == o2) {
			return 1;
		}
		String s1 = o1.getSecurity().getSymbol();
		String s2 = o2.getSecurity().getSymbol();
		return s1.compareTo(s2);
	};

	public static final Comparator<Quote> DAY_HIGH = QuoteComparator.forDouble(Quote::getHigh);
	public static final Comparator<Quote> DAY_LOW = QuoteComparator.forDouble(Quote::getLow);
	public static final Comparator<Quote> OPEN = QuoteComparator.forDouble(Quote::getOpen);
	public static final Comparator<Quote> LAST = QuoteComparator.forDouble(Quote::getLast);
	public static final Comparator<Quote> BID = QuoteComparator.forDouble(Quote::getBid);
	public static final Comparator<Quote> ASK = QuoteComparator.forDouble(Quote::getAsk);
	public static final Comparator<Quote> MID = QuoteComparator.forDouble(Quote::getMidPrice);
	

	/**
	 * Null quotes sort after all others, so the getter runs only on non-null quotes. Values are
	 * compared as Double.compare does, so NaN sorts above every number.
	 */
	public static <T extends Quote> Comparator<T> forDouble(ToDoubleFunction<T> getter) {
		return Comparator.nullsLast(Comparator.comparingDouble(getter));
	}

	/**
	 * Unlike its siblings, this one is not generic and accepts only getters on Quote itself.
	 */
	public static Comparator<Quote> forLong(ToLongFunction<Quote> getter) {
		return Comparator.nullsLast(Comparator.comparingLong(getter));
	}
	
	public static <T extends Quote> Comparator<T> forInt(ToIntFunction<T> getter) {
		return Comparator.nullsLast(Comparator.comparingInt(getter));
	}
	
	/**
	 * Here nullsLast applies to the extracted value, so quotes whose getter returns null sort
	 * after those with a value.
	 */
	public static <T extends Quote> Comparator<T> forComparable(Function<T, ? extends Comparable> getter) {
		return Comparator.comparing(getter, Comparator.nullsLast(Comparable::compareTo));
	}

}
