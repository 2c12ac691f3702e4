/*
 * Names the kinds of net liquidation balance; Account keeps one NetLiqBalance for each except the
 * four futures types.
 */
package com.cylania.trade.model;

public enum BalanceType {
    ACCOUNT_VALUE,
    CASH,
    DAY_TRADE_EXCESS,
    MARGIN,
    MONEY_MARKET,
    MUTUAL_FUND,
    BOND,
    SHORT,
    LONG_EQUITY,
    SHORT_EQUITY,
    LONG_EQUITY_DERIVATIVE,
    SHORT_EQUITY_DERIVATIVE,
    LONG_FUTURES,
    SHORT_FUTURES,
    LONG_FUTURES_DERIVATIVE,
    SHORT_FUTURES_DERIVATIVE
}
