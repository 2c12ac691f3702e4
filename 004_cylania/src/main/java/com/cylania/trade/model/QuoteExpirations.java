/*
 * Keeps option expirations in an array-backed map keyed by each expiration's string key, and
 * derives a live array of their expiration dates. getNearestExpirationToDate first finds the
 * closest date in that array. It then scans the items again and returns the expiration holding
 * that date.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ArrayComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.array.MapBy;
import com.cylania.util.ArrayProxyMap;

import java.util.Date;

public class QuoteExpirations extends ArrayProxyMap<String, QuoteExpiration> {


	public enum Property implements Key {
		expirationDates

	}

	public QuoteExpirations() {
		super(QuoteExpiration.class, QuoteExpiration.KEY_ACCESSOR);
	}


	private final Computer<Date, QuoteExpiration> expirationDateComputer = new Computer<Date, QuoteExpiration>() {
		@Override
		public Date compute(QuoteExpiration src) {
			return src.getExpirationDate();
		}
	};

	/**
	 * Maps each item to its expiration date through expirationDateComputer, naming expirationDate
	 * as the item property the mapping reads.
	 */
	private final ArrayComputedProperty<BouleArray<Date>, Date, QuoteExpiration, QuoteExpirations> expirationDates =
			MapBy.build(this, Date.class)
					.property(Property.expirationDates)
					.itemProperty(QuoteExpiration.Property.expirationDate)
					.accessor(expirationDateComputer);


	public BouleArray<Date> getExpirationDates() {
		return expirationDates.get();
	}

	/**
	 * Linear scan by absolute millisecond distance. Because the comparison is strict, the first of
	 * tied dates is kept: with times 100 and 140 and target 120, the one met first wins. An empty
	 * array returns null.
	 */
	private Date getNearestDate(BouleArray<Date> dates, Date targetDate) {
		Date nearestDate = null;
		long shortestTimeDifference = Long.MAX_VALUE;

		for (Date date : dates) {
			final long absoluteTimeDifference = Math.abs(targetDate.getTime() - date.getTime());

			if (absoluteTimeDifference < shortestTimeDifference) {
				shortestTimeDifference = absoluteTimeDifference;
				nearestDate = date;
			}
		}

		return nearestDate;
	}

	public QuoteExpiration getNearestExpirationToDate(Date targetDate) {
		final Date nearestExpirationDate = getNearestDate(getExpirationDates(), targetDate);
		QuoteExpiration nearestExpiration = null;

		// Matches by compareTo rather than identity and stops at the first match, so of two
		// expirations on the same date the earlier in iteration order is returned.
		for (QuoteExpiration expiration : this) {
			if (expiration.getExpirationDate().compareTo(nearestExpirationDate) == 0) {
				nearestExpiration = expiration;
				break;
			}
		}

		return nearestExpiration;
	}
}
