package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The brokerage's bond details of fixed income securities, looked up with its instruments service.
 * The built program constructs it for the positions screen; no view reads from it yet.
 */
@Singleton
public class TwBondDetailsService {
    private final TwHttpClient twHttpClient;
    private final TwInstrumentsService instrumentsService;

    @Inject
    public TwBondDetailsService(TwHttpClient twHttpClient, TwInstrumentsService instrumentsService) {
        this.twHttpClient = twHttpClient;
        this.instrumentsService = instrumentsService;
    }
}
