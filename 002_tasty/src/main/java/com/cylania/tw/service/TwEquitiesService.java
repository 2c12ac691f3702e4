/*
 * Fetches one equity from the brokerage's instrument list.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwEquity;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwEquityParser;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * GET instruments/equities/{symbol}.
 */
@Singleton
public class TwEquitiesService {

    private final TwHttpClient twHttpClient;

    @Inject
    public TwEquitiesService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }

    /**
     * The symbol is set before the request goes out, so the returned equity carries it from the
     * start; TwEquityParser fills the rest from the answer.
     */
    public TwEquity fetchEquity(String symbol) {
        TwEquity equity = new TwEquity();
        equity.setSymbol(symbol);
        twHttpClient.show(equity, TwEquityParser.INSTANCE, "instruments", "equities", symbol);
        return equity;
    }
}
