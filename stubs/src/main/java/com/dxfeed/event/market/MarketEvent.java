// Stand-in for the dxFeed API: base of the market events that the stub quote feed delivers.
package com.dxfeed.event.market;

/**
 * An event about one symbol, as decoded from one record of the stub server's quote table.
 */
public abstract class MarketEvent {
    /**
     * No event time is kept, unlike dxFeed's MarketEvent, which also has getEventTime.
     */
    private String eventSymbol;

    protected MarketEvent(String eventSymbol) {
        this.eventSymbol = eventSymbol;
    }

    public String getEventSymbol() {
        return eventSymbol;
    }

    public void setEventSymbol(String eventSymbol) {
        this.eventSymbol = eventSymbol;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + eventSymbol + "}";
    }
}
