/*
 * Caches equity instrument requests by symbol, so one symbol never has two fetches running and a
 * loaded symbol is never fetched again. On completion a symbol leaves pending, joins resolved, and
 * enters equities only if it loaded. A symbol whose fetch failed is resolved but absent from
 * equities, so a later fetch call starts a new request.
 */
package com.cylania.permission;

import com.cylania.tw.model.TwEquity;
import com.cylania.tw.service.TwEquitiesService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Equity instrument data by symbol, fetched once per symbol. A symbol counts as resolved once its
 * fetch has completed, whether or not it found data.
 */
@Singleton
public class EquityInstrumentStore {

    private final TwEquitiesService equitiesService;
    /**
     * Only requests that completed loaded; get reads from here.
     */
    private final Map<String, TwEquity> equities = new HashMap<>();
    /**
     * Requests under way, so callers that ask while a fetch runs share one request; the completion
     * listener empties it.
     */
    private final Map<String, TwEquity> pending = new HashMap<>();
    /**
     * Nothing here removes entries, so failed symbols stay resolved.
     */
    private final Set<String> resolved = new HashSet<>();

    @Inject
    public EquityInstrumentStore(TwEquitiesService equitiesService) {
        this.equitiesService = equitiesService;
    }

    /**
     * Returns the request of the symbol's data: the stored one when it has loaded, the running
     * one when a fetch is under way, else a new fetch.
     */
    public TwEquity fetch(String symbol) {
        TwEquity known = equities.get(symbol);
        if (null != known) {
            return known;
        }
        TwEquity running = pending.get(symbol);
        if (null != running) {
            return running;
        }
        TwEquity equity = equitiesService.fetchEquity(symbol);
        // Stored before the listener is added, so a listener that runs at once on an already
        // complete request still removes this entry rather than leaving it stuck.
        pending.put(symbol, equity);
        equity.addCompleteListener(rs -> {
            pending.remove(symbol);
            resolved.add(symbol);
            if (rs.isLoaded()) {
                equities.put(symbol, equity);
            }
        });
        return equity;
    }

    /**
     * The loaded data of the symbol, or null.
     */
    public TwEquity get(String symbol) {
        return null == symbol ? null : equities.get(symbol);
    }

    public boolean isResolved(String symbol) {
        return null != symbol && resolved.contains(symbol);
    }
}
