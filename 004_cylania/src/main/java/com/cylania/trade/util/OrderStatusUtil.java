/*
 * Static helpers that read an OrderStatus. They pick the timestamp that best matches its current
 * state, decide whether it is still live, test for a single underlying-like leg, and show futures
 * leg actions as plain BUY or SELL. Each method reads only its argument and keeps no state.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;

import java.util.Date;

public final class OrderStatusUtil {

    private OrderStatusUtil() {
    }

    public static Date determineTimestampAt(OrderStatus source) {
        // A null status, or a status without a state, has no meaningful time, so callers get null.
        if (null == source || null == source.getState()) {
            return null;
        }
        switch (source.getState()) {
            case WORKING:
                // A working order that is already partly filled reports its fill time; one with no
                // fills yet reports when it was received.
                if (source.getTotalFillQuantity() > 0) {
                    return source.getFilledAt();
                } else {
                    return source.getReceivedAt();
                }
            case FILLED:
                return source.getFilledAt();
            case CANCELED:
                Date canceledAt = source.getCanceledAt();
                // Falls back to the received time when no cancel time was recorded.
                if (null == canceledAt) {
                    return source.getReceivedAt();
                }
                return source.getCanceledAt();
            case PENDING:
            default:
                return source.getReceivedAt();
        }
    }

    public static boolean isSingleLegUnderlying(OrderStatus orderStatus) {
        if (orderStatus.getOrderStatusLegs().size() != 1) {
            return false;
        }
        OrderStatusLeg underlyingLeg = orderStatus.getOrderStatusLegs().getFirstObject();
        return underlyingLeg.isUnderlyingLike();
    }

    public static boolean isWorking(OrderStatus orderStatus) {
        switch (orderStatus.getState()) {
            case SUBMITTED:
            case PENDING:
            case WORKING:
                return true;
            case FILLED:
                // A FILLED state still counts as working while the filled total differs from the
                // expected total, e.g. 3 of 5 filled.
                return orderStatus.getTotalFillQuantity() != orderStatus.getTotalExpectedFillQuantity();
            default:
                return false;
        }

    }


    /**
     * Futures legs are plain buys and sells, so their action shows as BUY or SELL by its cost
     * effect; other legs keep their action.
     */
    public static Action determineFuturesAction(OrderStatusLeg leg) {
        final Action action = leg.getAction();
        if (null == action || null == leg.getSecurity()
                || !(leg.getAssetType().isFutures() || leg.getAssetType().isFuturesOption())) {
            return action;
        }
        if (action.isDebit()) {
            return Action.BUY;
        }
        if (action.isCredit()) {
            return Action.SELL;
        }
        return action;
    }
}
