/*
 * Script service that its parent TwDxscriptService runs over whichever TwHttpClient the injector
 * supplies.
 */
package com.cylania.dxchart;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.service.TwDxscriptService;

import javax.inject.Inject;

/**
 * The chart indicator scripts fetched through a given client (e.g. the main brokerage client
 * rather than the market data one), for setups whose scripts live there.
 */
public class HackTwDxscriptService extends TwDxscriptService {

    @Inject
    public HackTwDxscriptService(TwHttpClient twHttpClient) {
        // All behaviour comes from the parent; only the client source differs.
        super(twHttpClient);
    }
}
