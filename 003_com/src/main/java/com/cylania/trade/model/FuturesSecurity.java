/*
 * Represents a futures contract as a Security with asset type FUTURES. It derives the contract
 * code by stripping the root symbol from the full symbol.
 */
package com.cylania.trade.model;

import java.util.Date;

/**
 * A futures contract: its symbol (e.g. /ESZ5) is its root symbol (/ES) followed by the contract's
 * expiration code.
 */
public class FuturesSecurity extends Security {

    public FuturesSecurity(String symbol, Security underlyingSecurity, String description, Date expirationDate,
                           int daysToExpiration, String rootSymbol, double tickSize) {
        // Futures get a standard option chain type, a null argument and NaN in the slots this
        // constructor does not take.
        super(symbol, AssetType.FUTURES, underlyingSecurity, description, OptionChainType.STANDARD, expirationDate,
                null, Double.NaN, daysToExpiration, rootSymbol, tickSize);
    }

    /** The part of the symbol after the root, e.g. "Z5". */
    public String getContractCode() {
        String root = getRootSymbol();
        String symbol = getSymbol();
        // Example: symbol "/ESZ5" with root "/ES" gives "Z5". A missing root or symbol, or a
        // symbol that does not start with the root, gives null, and a symbol equal to its root
        // gives "".
        if (null == root || null == symbol || !symbol.startsWith(root)) {
            return null;
        }
        return symbol.substring(root.length());
    }
}
