/*
 * Turns a security entry into a price on the order entry price axis. The underlying quote is read
 * from the shared OrderEntryLoadingState on every call and never stored here. getPriceOf calls
 * getUnderlyingPrice for anything that is not option-like, so stock-like entries get NaN until a
 * quote is loaded. The order entry manager and pricing state are only held and handed out through
 * getters.
 */
package tasty.ui.orderentry.util;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.NumberUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Works out where a stock (underlying) leg sits on the price axis: at the underlying's last price,
 * or at its mid price when there is no last.
 */
@Singleton
public class StockLegHelper {

    private final OrderEntryManager orderEntryManager;
    private final OrderEntryPricingState orderEntryPricingState;
    private final OrderEntryLoadingState loadingState;

    @Inject
    public StockLegHelper(OrderEntryManager orderEntryManager,
                          OrderEntryPricingState orderEntryPricingState,
                          OrderEntryLoadingState loadingState) {
        this.orderEntryManager = orderEntryManager;
        this.orderEntryPricingState = orderEntryPricingState;
        this.loadingState = loadingState;
    }

    /**
     * The underlying's price, NaN while no quote is loaded.
     */
    public double getUnderlyingPrice() {
        Quote quote = loadingState.getUnderlyingQuote();
        if (null == quote) {
            return Double.NaN;
        }
        double last = quote.getLast();
        // If NumberUtil.isReal rejects the last price, the result falls back to the bid/ask mid,
        // which depends on both sides of the quote.
        if (NumberUtil.isReal(last)) {
            return last;
        }
        return NumberUtil.mid(quote.getBid(), quote.getAsk());
    }

    /**
     * The price of an entry on the price axis: the strike for options, the underlying's price for
     * stock-like entries.
     */
    public double getPriceOf(SecurityEntry securityEntry) {
        // A missing entry, or an entry without a security, has no place on the axis. NaN lets
        // callers treat it the same way as an unloaded quote.
        if (null == securityEntry || null == securityEntry.getSecurity()) {
            return Double.NaN;
        }
        if (securityEntry.isOptionLike()) {
            return securityEntry.getStrikePrice();
        }
        return getUnderlyingPrice();
    }

    public OrderEntryManager getOrderEntryManager() {
        return orderEntryManager;
    }

    public OrderEntryPricingState getOrderEntryPricingState() {
        return orderEntryPricingState;
    }
}
