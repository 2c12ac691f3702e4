package com.cylania.trade.util;

import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.manager.UnderlyingUtil;
import com.cylania.util.KeyAccessor;
import com.cylania.util.ListUtil;
import com.cylania.util.MathUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SecurityEntriesUtil {
	
	private SecurityEntriesUtil() {}
	
	/**
	 * Get the entries with the same expiration date as the target
	 */
	public static <T extends SecurityEntry> List<T> getEntriesWithSameExpiration(List<T> all, T target) {
		// A target with no expiration date, such as a stock leg, matches nothing rather than
		// matching other undated entries.
		Date expirationDate = target.getExpirationDate();
		if (null == expirationDate) {
			return Collections.emptyList();
		}
		return getEntriesWithSameExpiration(all, expirationDate);
	}
	
	/**
	 * Get the entries with the given expiration date
	 */
	public static <T extends SecurityEntry> List<T> getEntriesWithSameExpiration(List<T> all, Date expirationDate) {
		List<T> result = new ArrayList<T>(all.size());
		for (T item : all) {
			Date itemDate = item.getExpirationDate();
			// Entries without an expiration date are skipped, so a null date passed in never
			// matches anything.
			if (null != itemDate && itemDate.equals(expirationDate)) {
				result.add(item);
			}
		}
		return result;
	}
	
	/**
	 * Get the entry from the middle of the list, where the list is assumed to be ordered by strike price.
	 * For lists with less than 3 items, returns the first item
	 */
	public static <T extends SecurityEntry> T getMiddleEntryByStrikePrice(List<T> entries) {
		// An empty list throws here, because get(0) is called before any size check.
		if (entries.size() < 3) {
			return entries.get(0);
		}
		// Integer division picks the upper middle for even sizes, e.g. 4 entries give index 2 and
		// 5 entries give index 2.
		int middleIndex = entries.size() / 2;
		return entries.get(middleIndex);
	}
	
	/**
	 * Returns the first underlying-like entry in iteration order, or null if there is none.
	 */
	public static <T extends SecurityEntry> T getStockEntry(Iterable<T> entries) {
		for (T entry : entries) {
			if (entry.getAssetType().isUnderlyingLike()) {
				return entry;
			}
		}
		return null;
	}
	
	public static <T extends SecurityEntry> boolean hasUnderlyingEntry(
			Iterable<T> entries) {
		return null != getStockEntry(entries);
	}
	
	/**
	 * @return true only if all the entries are closing. An empty collection returns true
	 */
	public static boolean isClosingOnly(Iterable<? extends SecurityEntry> entries) {
		for (SecurityEntry entry : entries) {
			if (!entry.isClose()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * An empty collection has no closing entry, so this returns false for it.
	 */
	public static boolean hasClosingEntry(Iterable<? extends SecurityEntry> entries) {
		for (SecurityEntry entry : entries) {
			if (entry.isClose()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return true only if all the entries are opening. An empty collection returns true
	 */
	public static boolean isOpeningOnly(Iterable<? extends SecurityEntry> entries) {
		for (SecurityEntry entry : entries) {
			if (!entry.isOpen()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @deprecated Use {@link #isRolling(Iterable)} instead
	 */
	@Deprecated
	public static boolean isRoll(Iterable<? extends SecurityEntry> entries) {
		return isRolling(entries);
	}
	
	/**
	 * True only when both opening and closing entries are present; an entry that is neither open
	 * nor close is not counted.
	 */
	public static boolean isRolling(Iterable<? extends SecurityEntry> entries) {
		int openCount = 0, closeCount = 0;
		for (SecurityEntry entry : entries) {
			if (entry.isOpen()) {
				++openCount;
			} else if (entry.isClose()) {
				++closeCount;
			}
		}
		return openCount > 0 && closeCount > 0;
	}
	
	/**
	 * @return the SecurityEntry with the lowest days to expiration or null if no valid entries found.
	 */
	public static <T extends SecurityEntry> T getEntryLowestDaysToExpiration(Iterable<T> entries) {
		int daysToExpiration = Integer.MAX_VALUE;
		T lowestEntry = null;
		for (T entry : entries) {
			// Negative days to expiration are ignored here but not in
			// getLowestDaysToExpiration(Iterable), which can return a negative value.
			if (entry.isOptionLike() && entry.getDaysToExpiration() > -1 && entry.getDaysToExpiration() < daysToExpiration) {
				daysToExpiration = entry.getDaysToExpiration();
				lowestEntry = entry;
			}
		}
		return lowestEntry;
	}
	
	public static int getLowestDaysToExpiration(final Iterable<? extends SecurityEntry> entries) {
		int daysToExpiration = Integer.MAX_VALUE;
		for (SecurityEntry entry : entries) {
			if (entry.isOptionLike() && entry.getDaysToExpiration() < daysToExpiration) {
				daysToExpiration = entry.getDaysToExpiration();
			}
		}
		// With no option-like entries the sentinel is never replaced, so 0 is returned rather than
		// Integer.MAX_VALUE.
		if (Integer.MAX_VALUE == daysToExpiration) {
			return 0;
		}
		return daysToExpiration;
	}
	
	public static int getLowestDaysToExpiration(Iterable<? extends SecurityEntry> entries, Date currentDate) {
		// The closest date is null when there are no option-like entries, and that null is passed
		// on to OptionUtil.daysToExpiration.
		Date closestExpirationDate = getClosestExpirationDate(entries);
		return OptionUtil.daysToExpiration(currentDate, closestExpirationDate);
	}
	
	public static <T extends SecurityEntry> T getClosestExpirationEntry(Iterable<T> entries) {
		T resultEntry = null;
		for (T entry : entries) {
			if (entry.isOptionLike()) {
				// On equal dates the first entry seen is kept, because after() is false for equal
				// dates.
				if (null == resultEntry || resultEntry.getExpirationDate().after(entry.getExpirationDate())) {
					resultEntry = entry;
				}
			}
		}
		return resultEntry;
	}
	
	public static <T extends SecurityEntry> T getFurthestExpirationEntry(Iterable<T> entries) {
		T resultEntry = null;
		for (T entry : entries) {
			if (entry.isOptionLike()) {
				// On equal dates the first entry seen is kept, because before() is false for equal
				// dates.
				if (null == resultEntry || resultEntry.getExpirationDate().before(entry.getExpirationDate())) {
					resultEntry = entry;
				}
			}
		}
		return resultEntry;
	}
	
	public static Date getClosestExpirationDate(Iterable<? extends SecurityEntry> entries) {
		SecurityEntry entry = getClosestExpirationEntry(entries);
		if(null == entry) {
			return null;
		}
		return entry.getExpirationDate();
	}
	
	public static Date getFurthestExpirationDate(Iterable<? extends SecurityEntry> entries) {
		SecurityEntry entry = getFurthestExpirationEntry(entries);
		if(null == entry) {
			return null;
		}
		return entry.getExpirationDate();
	}
	
	/**
	 * Null dates are ignored, so a mix of one dated option and any number of stocks still counts
	 * as the same expiration; an empty list returns true.
	 */
	public static boolean haveSameExpirationDate(List<? extends SecurityEntry> securityEntries) {
		Set<Date> expirationDates = new HashSet<Date>(securityEntries.size());
		
		for (SecurityEntry securityEntry : securityEntries) {
			Date expirationDate = securityEntry.getExpirationDate();
			
			if (expirationDate != null) {
				expirationDates.add(expirationDate);
			}
		}
		
		return expirationDates.size() <= 1;
	}
	
	public static <T extends SecurityEntry> List<T> getOpeningEntries(Collection<T> entries) {
		List<T> openingEntries = new ArrayList<T>(entries.size());
		for (T entry : entries) {
			if (entry.isOpen()) {
				openingEntries.add(entry);
			}
		}
		return openingEntries;
	}
	
	public static <T extends SecurityEntry> List<T> getClosingEntries(Collection<T> entries) {
		List<T> closingEntries = new ArrayList<T>(entries.size());
		for (T entry : entries) {
			if (entry.isClose()) {
				closingEntries.add(entry);
			}
		}
		return closingEntries;
	}
	
	public static <T extends SecurityEntry> List<T> getOptionEntries(Collection<T> entries) {
		List<T> optionEntries = new ArrayList<T>(entries.size());
		for (T entry : entries) {
			if (entry.isOptionLike()) {
				optionEntries.add(entry);
			}
		}
		return optionEntries;
	}
	
	public static <T extends SecurityEntry> List<T> getOptionEntries(Collection<T> entries, Date expirationDate) {
		List<T> optionEntries = new ArrayList<T>(entries.size());
		for (T entry : entries) {
			// expirationDate must be non-null, since equals is called on it.
			if (entry.isOptionLike() && expirationDate.equals(entry.getExpirationDate())) {
				optionEntries.add(entry);
			}
		}
		return optionEntries;
	}
	
	/**
	 * The option entries of one expiration date and one chain type (e.g. standard or a
	 * non-standard chain sharing the date).
	 */
	public static <T extends SecurityEntry> List<T> getOptionEntries(Collection<T> entries, Date expirationDate, OptionChainType optionChainType) {
		List<T> optionEntries = new ArrayList<T>(entries.size());
		for (T entry : getOptionEntries(entries, expirationDate)) {
			if (optionChainType == entry.getOptionChainType()) {
				optionEntries.add(entry);
			}
		}
		return optionEntries;
	}
	
	public static <T extends SecurityEntry> T getFirstOptionEntry(Iterable<T> entries) {
		for (T entry : entries) {
			if (entry.isOptionLike()) {
				return entry;
			}
		}
		return null;
	}
	
	public static <T extends SecurityEntry> List<T> getOpeningOptionLegs(Collection<T> legs) {
		List<T> openingLegs = new ArrayList<T>(legs.size());
		for(T leg : legs) {
			if (leg.isOpen() && leg.isOptionLike()) {
				openingLegs.add(leg);
			}
		}
		return openingLegs;
	}
	
	/**
	 * If the stock entry and possible option entries are not covered, returns null
	 */
	public static <T extends SecurityEntry> T getCoveredOptionEntry(Collection<T> entries, SecurityEntry stockEntry) {
		List<T> optionEntries = getOptionEntries(entries);
		// Returns null for a single stock entry or when there are no option-like entries.
		if (isStockOnly(entries) || !ListUtil.isPresent(optionEntries)) {
			return null;
		}
		
		// Entries are not filtered to options, so the first matching entry in order is returned;
		// which side is covered depends on whether stockEntry is long.
		for (T entry : entries) {
			if (stockEntry.isLong()) {
				
				if ((entry.isShort() && entry.isCall()) || (entry.isLong() && entry.isPut())) {
					return entry;
				}
				
			} else {
				
				if ((entry.isShort() && entry.isPut()) || (entry.isLong() && entry.isCall())) {
					return entry;
				}
				
			}
		}
		return null;
	}
	
	/**
	 * @return the GCD of all the quantities for all the legs or 0 if none of the quantities could be determined or the list was empty
	 */
	public static <T extends SecurityEntry> int getQuantityGcd(List<T> legs) {
		if (legs.isEmpty()) return 0;
		// Quantities are truncated to int, so fractional quantities lose their fraction.
		if (legs.size() == 1) return (int) legs.get(0).getQuantity();
		
		int[] quantities = new int[legs.size()];
		for (int l = 0; l < quantities.length; ++l) {
			quantities[l] = (int) legs.get(l).getQuantity();
		}
		return MathUtil.gcd(quantities);
	}

	/**
	 * @return the min quantity for all the legs or 0 if none of the quantities could be determined or the list was empty
	 */
	public static <T extends SecurityEntry> int getMinQuantity(List<T> legs) {
		if (!ListUtil.isPresent(legs)) return 0;
		int minQuantity = (int) legs.get(0).getQuantity();
		if (legs.size() == 1) return minQuantity;
		// The first leg is compared again with itself, which leaves the result unchanged.
		for (T leg : legs) {
			minQuantity = Math.min(minQuantity, (int) leg.getQuantity());
		}
		return minQuantity;
	}
	
	/**
	 * @return the GCD of all the deliverable quantities for all the legs or 0 if none of the quantities could be determined or the list was empty
	 */
	public static <T extends SecurityEntry> double getDeliverableQuantityGcd(List<T> legs) {
		if (legs.isEmpty()) return 0D;
		// A single leg returns its deliverable quantity untruncated, while two or more legs are
		// truncated to int before the GCD.
		if (legs.size() == 1) return legs.get(0).getDeliverableQuantity();
		
		int[] deliverableQuantities = new int[legs.size()];
		for (int l = 0; l < deliverableQuantities.length; ++l) {
			deliverableQuantities[l] = (int) legs.get(l).getDeliverableQuantity();
		}
		return MathUtil.gcd(deliverableQuantities);
	}
	
	public static final KeyAccessor<Security, SecurityEntry> KEY_ACCESSOR = new KeyAccessor<Security, SecurityEntry>() {
		@Override public Security get(SecurityEntry object) {
			return object.getSecurity();
		}
		@Override public void set(SecurityEntry object, Security value) {
			// The security of an entry is read-only through this accessor.
			throw new UnsupportedOperationException();
		}
	};

	public static <T extends SecurityEntry> KeyAccessor<Security, T> keyAccessor() {
		// This raw cast lets the shared instance serve any entry subtype, because get only relies
		// on SecurityEntry.
		return (KeyAccessor) KEY_ACCESSOR;
	}
	
	public static <T extends SecurityEntry> boolean contains(Iterable<T> legs, Security security) {
		return null != getEntryForSecurity(legs, security);
	}
	
	public static <T extends SecurityEntry> T getEntryForSecurity(Iterable<T> legs, Security security) {
		Objects.requireNonNull(legs);
		Objects.requireNonNull(security);

		for (T leg : legs) {
			if (security.equals(leg.getSecurity())) {
				return leg;
			}
		}
		return null;
	}

	/**
	 * Also compares option chain type
	 */
	public static <T extends SecurityEntry> boolean sameUnderlyingAndOptionChainType(
			Collection<T> entries) {
		// Fewer than two entries always count as consistent.
		if (null == entries || entries.size() < 2) {
			return true;
		}
		
		List<T> optionEntries = getOptionEntries(entries);
		// The chain type is taken from the first option-like entry; with no options it is null and
		// is never compared.
		OptionChainType optionChainType = optionEntries.isEmpty() ? null : optionEntries.get(0).getOptionChainType();
		return sameUnderlyingAndOptionChainType(entries, optionChainType);
	}
	
	public static <T extends SecurityEntry> boolean sameUnderlyingAndOptionChainType(
			Collection<T> entries, OptionChainType optionChainType) {
		if (null == entries) {
			return true;
		}
		
		// Every entry is compared with the underlying of the first entry; an empty collection
		// throws NoSuchElementException here.
		// Futures and futures options compare by their product (/ES for /ESH7 and /ESM7), as the chains are keyed.
		Security underlying = UnderlyingUtil.translateToRoot(entries.iterator().next().getSecurity().getUnderlyingSecurity());
		for (T entry : entries) {
			Security security = entry.getSecurity();
			if (!UnderlyingUtil.translateToRoot(security.getUnderlyingSecurity()).equals(underlying)) {
				return false;
			}
			if (security.getAssetType().isOptionLike()
					&& security.getOptionChainType() != optionChainType) {
				return false;
			}
		}
		
		return true;
	}

	public static <T extends SecurityEntry> boolean isAnyExpired(Collection<T> entries) {
		// Expiry is checked against the current system time, so results change with the clock.
		Date now = new Date();
		for (T entry : entries) {
			if (OptionUtil.isExpired(entry.getSecurity(), now)) {
				return true;
			}
		}
		return false;
	}
	
	public static <T extends SecurityEntry> boolean isStockOnly(Collection<T> entries) {
		// True only for exactly one underlying-like entry; several stock entries return false.
		return entries.size() == 1 && entries.iterator().next().getAssetType().isUnderlyingLike();
	}

	/**
	 * True when there is at least one entry and every entry is crypto.
	 */
	public static boolean isCrypto(Iterable<? extends SecurityEntry> entries) {
		boolean any = false;
		for (SecurityEntry entry : entries) {
			if (!entry.getAssetType().isCrypto()) {
				return false;
			}
			any = true;
		}
		return any;
	}

	/**
	 * True for exactly two futures entries on the same root with different contract months.
	 */
	public static boolean isFuturesCalendarSpread(Iterable<? extends SecurityEntry> entries) {
		final List<SecurityEntry> futures = new ArrayList<>(2);
		for (SecurityEntry entry : entries) {
			if (!entry.getAssetType().isFutures()) {
				return false;
			}
			futures.add(entry);
		}
		if (futures.size() != 2) {
			return false;
		}
		final Security first = futures.get(0).getSecurity();
		final Security second = futures.get(1).getSecurity();
		return Objects.equals(first.getRootSymbol(), second.getRootSymbol())
				&& !Objects.equals(first.getSymbol(), second.getSymbol());
	}

	public static <T extends SecurityEntry> boolean isAll(Collection<T> entries, OptionType optionType) {
		for (T entry : entries) {
			if (entry.getCallOrPut() != optionType) {
				return false;
			}
		}
		return true;
	}

	public static <T extends SecurityEntry> int getMultiplier(List<T> legs) {
		for (T leg : legs) {
			if (leg.isOptionLike()) {
				return leg.getMultiplier();
			}
		}
		// With no option-like legs the multiplier falls back to 100.
		return 100;
	}
}
