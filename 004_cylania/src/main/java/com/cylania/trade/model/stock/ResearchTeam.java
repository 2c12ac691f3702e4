/*
 * Stores the corrSpy3month value for a StockQuote; it stays NaN until set. The setter builds the
 * quote's change event from the old value before overwriting it, then fires it.
 */
package com.cylania.trade.model.stock;

import com.cylania.boule.ChangeEvent;
import com.cylania.trade.model.StockQuote;

public class ResearchTeam {
    private final StockQuote stockQuote;

    public ResearchTeam(final StockQuote stockQuote) {
        this.stockQuote = stockQuote;
    }

    private double corrSpy3month = Double.NaN;

    public double getCorrSpy3Month() {
        return corrSpy3month;
    }

    public void setCorrSpy3month(double corrSpy3month) {
        final ChangeEvent event = stockQuote.willTrigger(StockQuote.Property.corrSpy3Month, this.corrSpy3month, corrSpy3month);

        this.corrSpy3month = corrSpy3month;
        stockQuote.trigger(event);
    }
}
