/*
 * One expiration date of an option chain, with its type, settlement type, days to expiration,
 * parent chain and strikes. A strike is found by first trying an exact key lookup on the price's
 * string form, then falling back to a nearest search on strike price. Equality and hashing depend
 * only on date, type and chain.
 */
package com.cylania.trade.model;

import com.cylania.util.NumericFindingMode;

import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public class OptionExpiration {
    /**
     * Identical references compare equal, and null sorts before any expiration. A non-null
     * expiration with a null date throws here.
     */
    public static final Comparator<OptionExpiration> BY_DATE = new Comparator<OptionExpiration>() {
        @Override
        public int compare(OptionExpiration o1, OptionExpiration o2) {
            if (o1 == o2) {
                return 0;
            }

            if (null == o1) return -1;
            if (null == o2) return 1;

            return o1.getDate().compareTo(o2.getDate());
        }
    };

    private Date date;
    private String dateRaw;
    private OptionExpirationType expirationType;
    private OptionSettlementType settlementType;
    private OptionChain optionChain;
    private OptionStrikes strikes = new OptionStrikes(30);
    private int daysToExpiration;

    private String extraDetails;

    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    public void setDaysToExpiration(int daysToExpiration) {
        this.daysToExpiration = daysToExpiration;
    }

    public OptionChain getOptionChain() {
        return optionChain;
    }

    public void setOptionChain(OptionChain optionChain) {
        this.optionChain = optionChain;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDateRaw() {
        return dateRaw;
    }

    public void setDateRaw(String dateRaw) {
        this.dateRaw = dateRaw;
    }

    public OptionStrikes getStrikes() {
        return strikes;
    }

    public void setStrikes(OptionStrikes strikes) {
        this.strikes = strikes;
    }

    public OptionExpirationType getExpirationType() {
        return expirationType;
    }

    public void setExpirationType(OptionExpirationType expirationType) {
        this.expirationType = expirationType;
    }

    public OptionSettlementType getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(OptionSettlementType settlementType) {
        this.settlementType = settlementType;
    }

    public static final NumericFindingMode.DoubleAccessor<OptionStrike> STRIKE_FINDER = new NumericFindingMode.DoubleAccessor<OptionStrike>() {
        @Override
        public double get(OptionStrike src) {
            return src.getStrikePrice();
        }
    };

    public OptionStrike findNearestStrike(double price, NumericFindingMode mode) {
        // try an exact key lookup first...
        String priceRaw = Double.toString(price);
        final OptionStrike strike = strikes.findByKey(priceRaw);

        if (strike != null) {
            return strike;
        } else {
            // Searches by getStrikePrice through STRIKE_FINDER; the mode decides which neighbour
            // wins.
            return mode.findObject(strikes, price, STRIKE_FINDER);
        }
    }

    public int indexStrikeClosestTo(double price) {
        // Skips the exact key lookup and returns a position in strikes, not the strike itself.
        return NumericFindingMode.CLOSEST.findIndex(strikes, price, STRIKE_FINDER);
    }

    public OptionStrike strikeClosestTo(double price) {
        return findNearestStrike(price, NumericFindingMode.CLOSEST);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionExpiration that = (OptionExpiration) o;
        // dateRaw, settlement type, days to expiration, strikes and extra details play no part, so
        // two expirations that differ only in these are equal.
        return Objects.equals(date, that.date) && expirationType == that.expirationType && Objects.equals(optionChain, that.optionChain);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. Changing date, type or chain while the object sits
        // in a hashed collection hides it from lookup.
        return Objects.hash(date, expirationType, optionChain);
    }

    @Override
    public String toString() {
        return "OptionExpiration{" +
                "dateRaw='" + dateRaw + '\'' +
                ", expirationType=" + expirationType +
                ", optionChain=" + optionChain +
                '}';
    }

    public String getExtraDetails() {
        return extraDetails;
    }

    public void setExtraDetails(String extraDetails) {
        this.extraDetails = extraDetails;
    }
}
