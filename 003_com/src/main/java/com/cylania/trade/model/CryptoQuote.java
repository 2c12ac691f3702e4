/*
 * Uses the stock quote fields for cryptocurrencies without adding any of its own.
 */
package com.cylania.trade.model;

/**
 * The streaming quote of a cryptocurrency: bid, ask, last and day change like a stock quote.
 */
public class CryptoQuote extends StockQuote {

    public CryptoQuote(Security security) {
        super(security);
    }
}
