/*
 * Preflight checks that add warning messages to a PreflightResult instead of rejecting the order.
 * Each call only appends, so the order in which the caller runs them sets the order of the
 * messages.
 */
package com.cylania.orderEntry.util;

import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumberUtil;

import java.util.Map;

public final class OrderPreflightUtil {

    private OrderPreflightUtil() {}


    /**
     * Adds one closing_order warning when any leg closes a position.
     */
    public static void checkForClosing(PreflightResult preflightResult, OrderEntry orderEntry) {

        if (SecurityEntriesUtil.hasClosingEntry(orderEntry.getLegs())) {
            ErrorDetailMessage warning = new ErrorDetailMessage("closing_order", "This order contains closing leg(s).");
            preflightResult.getWarningDetailMessages().add(warning);
        }
    }

    /**
     * Adds one missing_data warning for each leg without a quote, and that leg's bid is not
     * checked. It adds a single bid_zero warning however many quoted legs have a zero bid, so two
     * zero bids among three legs still give one warning.
     */
    public static void checkForNoBid(PreflightResult preflightResult, OrderEntry orderEntry, Map<Security, Quote> quoteMap) {
        int bidZeroCount = 0;
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            Quote quote = quoteMap.get(leg.getSecurity());
            if (null == quote) {
                ErrorDetailMessage message = new ErrorDetailMessage("missing_data", "Unable to find quote for " + leg.getSecurity());
                preflightResult.getWarningDetailMessages().add(message);
                continue;
            }

            if (NumberUtil.isZero(quote.getBid())) {
                ++bidZeroCount;
            }
        }

        if (bidZeroCount > 0) {
            ErrorDetailMessage message = new ErrorDetailMessage("bid_zero", "One or more contracts have no bid prices");
            preflightResult.getWarningDetailMessages().add(message);
        }
    }

}
