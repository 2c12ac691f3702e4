package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The last settlement prices of fixed income securities.
 * The built program constructs it for the positions screen; no view reads from it yet.
 */
@Singleton
public class TwSettlementPricesService {
    private final TwHttpClient twHttpClient;

    @Inject
    public TwSettlementPricesService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }
}
