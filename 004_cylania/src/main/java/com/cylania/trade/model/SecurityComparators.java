/*
 * Orders securities, and SecurityEntry objects by their securities. DEFAULT groups by underlying
 * symbol and puts non-OPTION types ahead of OPTION legs. It then orders by expiration, then
 * strike, then put before call. VERTICAL_PUT is the same chain with the strike order reversed. The
 * two *_SECURITY_ENTRY comparators put null entries first and then apply their security
 * comparator. sort uses VERTICAL_PUT only for a two-entry list of puts.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumberUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SecurityComparators {

    /**
     * The unchecked cast holds because SECURITY_ENTRY calls only SecurityEntry methods, so one
     * instance serves every subtype T.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends SecurityEntry> Comparator<T> securityEntry() {
        return (Comparator<T>) (Comparator<?>) SECURITY_ENTRY;
    }

    /**
     * DEFAULT is looked up only when compare runs, so it is already set even though it is declared
     * further down.
     */
    public static final Comparator<SecurityEntry> SECURITY_ENTRY = new Comparator<SecurityEntry>() {
        @Override
        public int compare(SecurityEntry o1, SecurityEntry o2) {
            if (o1 == o2) return 0;
            if (null == o1) return -1;
            if (null == o2) return 1;

            return DEFAULT.compare(o1.getSecurity(), o2.getSecurity());
        }
    };

    public static final Comparator<Security> DEFAULT = new Comparator<Security>() {
        @Override
        public int compare(Security o1, Security o2) {

            int compare = bySymbol(o1, o2);
            if (compare != 0) return compare;

            // Two stocks on the same symbol count as equal; no other field is looked at.
            if (bothStock(o1, o2)) return 0;

            // Only AssetType.OPTION counts as an option at this step, so FUTURES_OPTION ranks with
            // stocks and futures here.
            compare = stockBeforeOptions(o1, o2);
            if (compare != 0) return compare;

            // Earlier expiration comes first, and a null expiration comes before any date.
            compare = pastExpirationBeforeFutureExpiration(o1, o2);
            if (compare != 0) return compare;

            compare = lowStrikeBeforeHighStrike(o1, o2);
            if (compare != 0) return compare;

            compare = putBeforeCall(o1, o2);
            if (compare != 0) return compare;

            return 0;
        }
    };

    public static final Comparator<? super SecurityEntry> VERTICAL_PUT_SECURITY_ENTRY = new Comparator<SecurityEntry>() {
        @Override
        public int compare(SecurityEntry o1, SecurityEntry o2) {
            if (o1 == o2) return 0;
            if (null == o1) return -1;
            if (null == o2) return 1;

            return VERTICAL_PUT.compare(o1.getSecurity(), o2.getSecurity());
        }
    };

    public static final Comparator<Security> VERTICAL_PUT = new Comparator<Security>() {
        @Override
        public int compare(Security o1, Security o2) {

            int compare = bySymbol(o1, o2);
            if (compare != 0) return compare;

            if (bothStock(o1, o2)) return 0;

            compare = stockBeforeOptions(o1, o2);
            if (compare != 0) return compare;

            compare = pastExpirationBeforeFutureExpiration(o1, o2);
            if (compare != 0) return compare;

            // Negated so higher strikes come first: puts at 100 and 95 with the same expiration
            // sort 100, then 95.
            compare = -1 * lowStrikeBeforeHighStrike(o1, o2);
            if (compare != 0) return compare;

            compare = putBeforeCall(o1, o2);
            if (compare != 0) return compare;

            return 0;
        }
    };

    public static final Comparator<Security> RAW_SYMBOL = new Comparator<Security>() {
        @Override
        public int compare(Security o1, Security o2) {
            if (o1 == o2)
                return 0;
            if (null == o1)
                return -1;
            if (null == o2)
                return 1;
            return o1.getSymbol().compareTo(o2.getSymbol());
        }
    };

    /**
     * Compares the symbol of the underlying, not the security's own, so an option on ABC and ABC
     * stock tie here; an option with no underlying gives null, which RAW_SYMBOL sorts first.
     */
    public static int bySymbol(Security o1, Security o2) {
        return RAW_SYMBOL.compare(o1.getUnderlyingSecurity(), o2.getUnderlyingSecurity());
    }

    private static boolean bothStock(Security o1, Security o2) {
        return o1.getAssetType() == AssetType.STOCK && o2.getAssetType() == AssetType.STOCK;
    }

    private static int stockBeforeOptions(Security o1, Security o2) {
        if (o1.getAssetType() != AssetType.OPTION && o2.getAssetType() == AssetType.OPTION) return -1;
        else if (o1.getAssetType() == AssetType.OPTION && o2.getAssetType() != AssetType.OPTION) return 1;
        return 0;
    }

    private static int pastExpirationBeforeFutureExpiration(Security o1, Security o2) {
        if (o1 == o2) return 0;
        final Date expirationDate1 = o1.getExpirationDate(), expirationDate2 = o2.getExpirationDate();
        if (expirationDate1 == expirationDate2) return 0;
        if (null == expirationDate1) return -1;
        if (null == expirationDate2) return 1;
        return expirationDate1.compareTo(expirationDate2);
    }

    /**
     * Under Double.compare a NaN strike, the default for non-options, sorts after any real strike,
     * and two NaN strikes compare as 0.
     */
    private static int lowStrikeBeforeHighStrike(Security o1, Security o2) {
        if (NumberUtil.isEqual(o1.getStrikePrice(), o2.getStrikePrice())) return 0;
        return Double.compare(o1.getStrikePrice(), o2.getStrikePrice());
    }

    /**
     * A missing call/put sorts first; the reference check means isPut and isCall below run only
     * when both are set and differ.
     */
    private static int putBeforeCall(Security o1, Security o2) {
        final OptionType callOrPut1 = o1.getCallOrPut(), callOrPut2 = o2.getCallOrPut();
        if (callOrPut1 == callOrPut2) return 0;
        if (null == callOrPut1) return -1;
        if (null == callOrPut2) return 1;

        if (o1.isPut() && o2.isCall()) {
            return -1;
        } else if (o1.isCall() && o2.isPut()) {
            return 1;
        }

        return 0;
    }

    /**
     * Sorts the list in place, so the list must be modifiable. A two-leg list that
     * SecurityEntriesUtil.isAll reports as all PUT uses VERTICAL_PUT, so a put vertical lists its
     * higher strike first. Any other list, including a single entry, uses DEFAULT.
     */
    public static <T extends SecurityEntry> void sort(List<T> entries) {
        if (entries.size() == 2 && SecurityEntriesUtil.isAll(entries, OptionType.PUT))
            Collections.sort(entries, VERTICAL_PUT_SECURITY_ENTRY);
        else
            Collections.sort(entries, securityEntry());
    }

}
