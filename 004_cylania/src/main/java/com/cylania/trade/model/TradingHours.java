/*
 * Three session choices that TimeInForceUtil uses to route and validate an order's time in force.
 */
package com.cylania.trade.model;

/**
 * The session an order may work in: regular market hours only, market plus the pre- and
 * post-market sessions, or around the clock (overnight included).
 */
public enum TradingHours {
    MARKET_HOURS,
    EXTENDED_HOURS,
    TWENTY_FOUR_HOURS
}
