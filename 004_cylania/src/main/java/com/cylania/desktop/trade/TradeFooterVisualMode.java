/*
 * Display states for the trade footer: trade, confirmation, or collapsed.
 */
package com.cylania.desktop.trade;

public enum TradeFooterVisualMode {

    TRADE,

    CONFIRMATION,

    TRADE_COLLAPSED
}
