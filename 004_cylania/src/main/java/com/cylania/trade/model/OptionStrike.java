/*
 * Pairs one strike price with the call and the put security at that strike, keeping the strike
 * both as raw text and as a double; neither is derived from the other here, so callers must set
 * both. COMPARATOR orders strikes numerically. Equality and hashing use the numeric strike and
 * both securities and ignore the raw text.
 */
package com.cylania.trade.model;

import java.util.Comparator;
import java.util.Objects;

public class OptionStrike {
    /**
     * Sorting by the parsed double puts 95.0 before 100.0, where the raw strings "100" and "95"
     * would sort the other way; Double.compare places NaN after every number.
     */
    public static final Comparator<OptionStrike> COMPARATOR = new Comparator<OptionStrike>() {
        @Override
        public int compare(OptionStrike o1, OptionStrike o2) {
            return Double.compare(o1.getStrikePrice(), o2.getStrikePrice());
        }
    };
    private String strikePriceRaw;
    private double strikePrice;
    private Security callSecurity;
    private Security putSecurity;

    public String getStrikePriceRaw() {
        return strikePriceRaw;
    }

    public void setStrikePriceRaw(String strikePriceRaw) {
        this.strikePriceRaw = strikePriceRaw;
    }

    public double getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public Security getCallSecurity() {
        return callSecurity;
    }

    public void setCallSecurity(Security callSecurity) {
        this.callSecurity = callSecurity;
    }

    public Security getPutSecurity() {
        return putSecurity;
    }

    public void setPutSecurity(Security putSecurity) {
        this.putSecurity = putSecurity;
    }

    /**
     * Any value other than CALL, null included, returns the put security.
     */
    public Security getSecurity(OptionType optionType) {
        if (OptionType.CALL == optionType)
            return getCallSecurity();
        return getPutSecurity();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionStrike that = (OptionStrike) o;
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, unlike ==, which keeps
        // equals consistent with hashCode.
        return Double.compare(that.strikePrice, strikePrice) == 0 &&
                Objects.equals(callSecurity, that.callSecurity) &&
                Objects.equals(putSecurity, that.putSecurity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(strikePrice, callSecurity, putSecurity);
    }
}
