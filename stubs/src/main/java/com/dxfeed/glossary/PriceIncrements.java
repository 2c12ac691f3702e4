// Stand-in for the dxFeed API: the price step of an instrument.
package com.dxfeed.glossary;

public final class PriceIncrements {
    private final double increment;

    private PriceIncrements(double increment) {
        this.increment = increment;
    }

    public static PriceIncrements valueOf(double increment) {
        return new PriceIncrements(increment);
    }

    @Override
    public String toString() {
        return Double.toString(increment);
    }
}
