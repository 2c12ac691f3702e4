/*
 * Lists quote update speeds, each carrying its aggregation period as a text such as "0.5s" for
 * FAST.
 */
package com.cylania.model.preference;

public enum DesktopQuoteUpdateInterval {

    FASTEST("0.1s"),
    FAST("0.5s"),
    MODERATE("1s"),
    SLOW("2s"),
    SLOWEST("5s"),
    ;

    private final String aggregationPeriod;

    DesktopQuoteUpdateInterval(String aggregationPeriod) {
        this.aggregationPeriod = aggregationPeriod;
    }

    /**
     * Returns the text unchanged; parsing it is left to the caller.
     */
    public String getAggregationPeriod() {
        return aggregationPeriod;
    }

}
