/*
 * Renaming a constant breaks matching with the server, since the name is the key.
 */
package com.cylania.permission;

/**
 * Kinds of trading whose permission depends on the customer's region. The server names each flag
 * by its constant name.
 */
public enum TradeFlag {
    TRADE_CRYPTOCURRENCY_UNDERLYING,
}
