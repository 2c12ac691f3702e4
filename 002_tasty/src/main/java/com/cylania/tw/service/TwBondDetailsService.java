/*
 * Keeps one BondDetails object per translated symbol and fills it from the brokerage in the
 * background. fetchBondDetails creates the entry and issues the request in one step. parse then
 * copies the answer's fields into the object that callers already hold.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.BondDetails;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The brokerage's reference details of bonds: GET instruments/bonds/{symbol} answers
 * {"data": {"symbol", "maturity-date"}}. The details of a symbol are asked for once and kept;
 * they fill in when the answer arrives.
 */
@Singleton
public class TwBondDetailsService {
    public static final String INSTRUMENTS = "instruments";
    public static final String BONDS = "bonds";

    private final TwHttpClient twHttpClient;
    private final TwInstrumentsService instrumentsService;
    /**
     * Keyed by the symbol from TwSymbolUtil, so securities that translate to the same symbol share
     * one object. Nothing in this class removes an entry, so a symbol is requested only once
     * whatever the outcome.
     */
    private final Map<String, BondDetails> bondDetails = new ConcurrentHashMap<>();

    @Inject
    public TwBondDetailsService(TwHttpClient twHttpClient, TwInstrumentsService instrumentsService) {
        this.twHttpClient = twHttpClient;
        this.instrumentsService = instrumentsService;
    }

    /**
     * The details of the bond, the ones already asked for or new ones that load; null without a
     * security.
     */
    public BondDetails fetchBondDetails(Security security) {
        if (null == security) {
            return null;
        }
        final String symbol = TwSymbolUtil.INSTANCE.translate(security);
        // computeIfAbsent runs the mapping function at most once per key, so concurrent callers
        // for one symbol start a single request. The object it returns stays empty until the
        // answer is parsed.
        return bondDetails.computeIfAbsent(symbol, key -> {
            final BondDetails details = new BondDetails();
            twHttpClient.show(details, TwBondDetailsService::parse, INSTRUMENTS, BONDS, key);
            return details;
        });
    }

    /**
     * A field missing from the answer leaves the object's earlier value in place.
     */
    static void parse(BondDetails details, SourceHelper source) {
        if (source.hasField("symbol")) {
            details.setSymbol(source.getString("symbol"));
        }
        if (source.hasField("maturity-date")) {
            details.setMaturityDate(source.getDate("maturity-date"));
        }
    }
}
