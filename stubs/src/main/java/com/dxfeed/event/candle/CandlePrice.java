// Stand-in for the dxFeed API: which price candles are built from.
package com.dxfeed.event.candle;

/**
 * Only LAST; dxFeed's CandlePrice also has BID, ASK, MARK and SETTLEMENT.
 */
public enum CandlePrice {
    LAST
}
