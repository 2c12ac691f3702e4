/*
 * Holds the result of a price-history request, its entries list, on top of RequestState. Enums
 * name the interval type, interval length, period type and period length that such a request uses.
 */
package com.cylania.trade.model;

import com.cylania.util.RequestState;

import java.util.List;

public class PriceHistory extends RequestState {
    public enum IntervalType {
        MINUTE, DAILY, WEEKLY, MONTHLY
    }

    public enum IntervalDuration {
        /**
         * Each constant carries a number and its string form; DAILY, WEEKLY and MONTHLY all carry
         * 1, so only the interval type separates them.
         */
        ONE_MINUTE(1, "1"),
        FIVE_MINUTES(5, "5"),
        TEN_MINUTES(10, "10"),
        FIFTEEN_MINUTES(15, "15"),
        THIRTY_MINUTES(30, "30"),
        DAILY(1, "1"),
        WEEKLY(1, "1"),
        MONTHLY(1, "1");
        private final int rawValue;
        private final String stringValue;
        IntervalDuration(int rawValue, String stringValue) {
            this.rawValue = rawValue;
            this.stringValue = stringValue;
        }

        public int getRawValue() {
            return rawValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }

    public enum PeriodType {
        DAY, MONTH, YEAR, YTD
    }

    public enum Period {
        ONE(1, "1"),
        TWO(2, "2"),
        THREE(3, "3"),
        FOUR(4, "4"),
        FIVE(5, "5"),
        TEN(10, "10"),
        /**
         * SIX is declared after TEN, so ordinal order and compareTo do not follow numeric order;
         * use getRawValue to compare lengths.
         */
        SIX(6, "6"),
        FIFTEEN(15, "15"),
        TWENTY(20, "20");

        private final int rawValue;
        private final String stringValue;
        Period(int rawValue, String stringValue) {
            this.rawValue = rawValue;
            this.stringValue = stringValue;
        }

        public int getRawValue() {
            return rawValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }

    /**
     * Null until setEntries runs; the getter hands back the stored list itself.
     */
    private List<PriceHistoryEntry> entries;

    public List<PriceHistoryEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<PriceHistoryEntry> entries) {
        this.entries = entries;
    }
}
