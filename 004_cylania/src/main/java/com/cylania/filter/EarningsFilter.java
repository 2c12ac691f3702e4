/*
 * Splits quotes on whether StockUtil reports upcoming earnings for a stock: with showEarnings set
 * only stocks with earnings pass, and when it is cleared stocks without earnings and every
 * non-stock quote pass. The filter starts and resets to showing earnings; the setter notifies
 * observers, reset does not.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.StockUtil;

@SuppressWarnings("UnusedDeclaration")
public class EarningsFilter extends Filter<Quote> {

    private boolean showEarnings;

    public EarningsFilter() {
        reset();
    }

    public boolean isShowEarnings() {
        return showEarnings;
    }

    public void setShowEarnings(boolean showEarnings) {
        this.showEarnings = showEarnings;
        triggerChanged();
    }

    @Override
    public boolean isAcceptable(Quote quote) {
        boolean isStockQuote = quote instanceof StockQuote;
        if(!isStockQuote) { return !showEarnings; }
        boolean hasVisibleRelevantEarnings = StockUtil.hasUpcomingEarnings((StockQuote) quote);
        if(showEarnings) {
            return hasVisibleRelevantEarnings;
        } else {
            return !hasVisibleRelevantEarnings;
        }
    }

    @Override
    public void reset() {
        showEarnings = true;
    }

    @Override
    public String toString() {
        return "SecurityEarningsFilter{" +
                "showEarnings=" + showEarnings +
                '}';
    }
}
