/*
 * Quote subtype with no added state; it only passes the security to Quote.
 */
package com.cylania.trade.model;

public class MutualFundQuote extends Quote {
    public MutualFundQuote(Security security) {
        super(security);
    }
}
