/*
 * Reads the last trade price for an order's price-format security from the quote service and uses
 * it to judge stop orders. Both the lookup and the check turn any missing piece into NaN or a null
 * message rather than failing. completeStopLimit relies on initialLimitPrice, so the trigger must
 * be set before the limit is filled in.
 */
package com.cylania.trade.util;

import com.cylania.orderEntry.model.StopTriggerDirection;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;

import javax.inject.Inject;

/**
 * Checks and completes stop orders against the last price of the security they trade: a stop that
 * sells must trigger at or below the last price, one that buys at or above it; a stop-limit order
 * starts with its limit at its stop trigger.
 */
public class StopLimitOrderHelper {

    private final QuoteService quoteService;

    @Inject
    public StopLimitOrderHelper(QuoteService quoteService) {
        this.quoteService = quoteService;
    }

    /**
     * The last price of the security whose price the order's prices are in; NaN while unknown.
     */
    public double getLastPrice(OrderEntry orderEntry) {
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return Double.NaN;
        }
        // The quote is looked up for the security QuotePriceFormatter picks for the order, the
        // same one used to format the message in validateStopTrigger, so the price and its
        // formatting agree.
        final Security security = QuotePriceFormatter.getPriceFormatSecurity(orderEntry);
        if (null == security) {
            return Double.NaN;
        }
        final Quote quote = quoteService.getQuote(security);
        // A missing quote gives NaN; when there is a quote, whatever getLast holds is passed on
        // unchecked.
        return null == quote ? Double.NaN : quote.getLast();
    }

    /**
     * The limit price a stop-limit order starts with: its stop trigger.
     */
    public double initialLimitPrice(OrderEntry stopEntry) {
        return null == stopEntry ? Double.NaN : stopEntry.getStopTriggerPrice();
    }

    /**
     * Puts a stop-limit order's limit at its trigger when it has none yet.
     */
    public void completeStopLimit(OrderEntry stopEntry) {
        if (null == stopEntry || OrderType.STOP_LIMIT != stopEntry.getOrderType()) {
            return;
        }
        // A limit that is already a real number is kept, so calling this twice, or after a limit
        // was entered, changes nothing; an unset trigger copies NaN and the limit stays unreal.
        if (!NumberUtil.isReal(stopEntry.getLimitPrice())) {
            stopEntry.setLimitPrice(initialLimitPrice(stopEntry));
        }
    }

    /**
     * Null when the stop trigger is on the right side of the last price (or either is unknown),
     * otherwise why it is not.
     */
    public String validateStopTrigger(OrderEntry stopEntry) {
        if (OrderEntryUtil.isEmpty(stopEntry) || !OrderType.isStopLike(stopEntry.getOrderType())) {
            return null;
        }
        final double trigger = stopEntry.getStopTriggerPrice();
        final double last = getLastPrice(stopEntry);
        // While the trigger or the last price is unknown, the trigger counts as acceptable, so the
        // check only takes effect once a quote has arrived.
        if (!NumberUtil.isReal(trigger) || !NumberUtil.isReal(last)) {
            return null;
        }
        // Only the first leg's action decides which side the trigger must be on.
        final OrderEntryLeg leg = stopEntry.getFirstLeg();
        final StopTriggerDirection direction = OrderEntryUtil.getStopTriggerDirection(leg.getAction(), trigger, last);
        if (StopTriggerDirection.INVALID != direction) {
            return null;
        }
        final Security security = QuotePriceFormatter.getPriceFormatSecurity(stopEntry);
        // A debit action gets the at-or-above text and any other action the at-or-below text,
        // followed by the last price formatted for the security; for example, a debit stop judged
        // invalid against a last of 100 ends with 100 in that security's format.
        return (leg.getAction().isDebit() ? "Stop price must be at or above the last price of "
                : "Stop price must be at or below the last price of ") + QuotePriceFormatter.format(last, security);
    }
}
