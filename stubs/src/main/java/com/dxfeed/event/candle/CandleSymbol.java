// Stand-in for the dxFeed API: a candle symbol, a base symbol with optional attributes in braces, e.g. "AAPL{=d}".
package com.dxfeed.event.candle;

import java.util.Objects;

public final class CandleSymbol {
    private final String symbol;

    private CandleSymbol(String symbol) {
        this.symbol = Objects.requireNonNull(symbol);
    }

    /**
     * Keeps the string as given and parses no attributes, whereas dxFeed's valueOf parses and
     * normalizes them.
     */
    public static CandleSymbol valueOf(String symbol) {
        return new CandleSymbol(symbol);
    }

    /** The symbol without its attributes: "AAPL{=d}" gives "AAPL". */
    public String getBaseSymbol() {
        int brace = symbol.indexOf('{');
        return brace < 0 ? symbol : symbol.substring(0, brace);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CandleSymbol && symbol.equals(((CandleSymbol) o).symbol);
    }

    @Override
    public int hashCode() {
        return symbol.hashCode();
    }

    @Override
    public String toString() {
        return symbol;
    }
}
