/*
 * Lists order types and groups them into fixed, unmodifiable sets used to classify types as
 * single-leg, multi-leg, limit-like, stop-like or market-like.
 */
package com.cylania.trade.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum OrderType {
    MARKET, LIMIT, NET_CREDIT, NET_DEBIT, STOP_MARKET, STOP_LIMIT, TRAIL_STOP_LIMIT, TRAIL_STOP_PERCENT,
    EXERCISE,
    /**
     * A market order for an amount of money rather than a quantity (crypto).
     */
    NOTIONAL_MARKET;
    /**
     * SINGLE_LEG_STOCK and SINGLE_LEG_OPTION hold the same four types; TRAIL_STOP_LIMIT,
     * TRAIL_STOP_PERCENT and EXERCISE are in none of the sets, and NOTIONAL_MARKET is only in
     * NO_PRICE_AT_ALL.
     */
    public static final Set<OrderType> SINGLE_LEG_STOCK = Collections.unmodifiableSet(EnumSet.of(LIMIT, MARKET, STOP_LIMIT, STOP_MARKET));
    public static final Set<OrderType> SINGLE_LEG_OPTION = Collections.unmodifiableSet(EnumSet.of(LIMIT, MARKET, STOP_LIMIT, STOP_MARKET));
    public static final Set<OrderType> MULTI_LEG = Collections.unmodifiableSet(EnumSet.of(NET_DEBIT, NET_CREDIT, MARKET));
    public static final Set<OrderType> LIMIT_ONLY = Collections.unmodifiableSet(EnumSet.of(NET_DEBIT, NET_CREDIT, LIMIT));
    public static final Set<OrderType> LIMIT_LIKE = Collections.unmodifiableSet(EnumSet.of(NET_DEBIT, NET_CREDIT, LIMIT, STOP_LIMIT));
    public static final Set<OrderType> STOP_LIKE = Collections.unmodifiableSet(EnumSet.of(STOP_LIMIT, STOP_MARKET));
    public static final Set<OrderType> MARKET_LIKE = Collections.unmodifiableSet(EnumSet.of(MARKET, STOP_MARKET));
    /**
     * Types that carry neither a limit nor a stop price.
     */
    public static final Set<OrderType> NO_PRICE_AT_ALL = Collections.unmodifiableSet(EnumSet.of(MARKET, NOTIONAL_MARKET));

    /**
     * STOP_LIMIT counts as both limit-like and stop-like; a null type gives false, since these
     * sets hold no nulls.
     */
    public static boolean isLimitLike(OrderType orderType) {
        return LIMIT_LIKE.contains(orderType);
    }

    public static boolean isStopLike(OrderType orderType) {
        return STOP_LIKE.contains(orderType);
    }
}
