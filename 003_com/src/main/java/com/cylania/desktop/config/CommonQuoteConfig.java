package com.cylania.desktop.config;

import com.cylania.service.QuoteService;

/**
 * dependency graph that exposes access directly associated with live quotes.
 */
public interface CommonQuoteConfig {
    /**
     * Trading graphs extend this, so the quote service is reachable from them as well.
     */
    QuoteService getQuoteService();
}
