// Stand-in for the dxFeed API: a candle event; the program names it only as the event type of its candle loaders.
package com.dxfeed.event.candle;

/**
 * Holds only the symbol; dxFeed's Candle also carries time, open, high, low, close and volume.
 */
public class Candle {
    private final CandleSymbol eventSymbol;

    public Candle(CandleSymbol eventSymbol) {
        this.eventSymbol = eventSymbol;
    }

    public CandleSymbol getEventSymbol() {
        return eventSymbol;
    }
}
