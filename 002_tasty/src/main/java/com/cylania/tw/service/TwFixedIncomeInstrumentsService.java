/*
 * Holds the brokerage's HTTP client for fixed income instruments.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The fixed income instruments (treasuries, bonds) the brokerage offers.
 * The built program constructs it for the positions screen; no view reads from it yet.
 */
@Singleton
public class TwFixedIncomeInstrumentsService {
    private final TwHttpClient twHttpClient;

    /**
     * Only keeps the injected client; the class makes no request of its own.
     */
    @Inject
    public TwFixedIncomeInstrumentsService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }
}
