/*
 * Sits in front of HttpRefinitivResearchService and remembers each logo address by the
 * underlying's symbol, so an option and its underlying share one cache entry.
 */
package com.cylania.tw.refinitiv;

import com.cylania.trade.model.Security;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Works out each underlying's logo address once.
 */
@Singleton
public class CachingRefinitivResearchService implements RefinitivResearchService {

    private final HttpRefinitivResearchService httpResearchService;
    /**
     * Filled for as long as this singleton lives; entries are never evicted.
     */
    private final Map<String, String> logoUrls = new ConcurrentHashMap<>();

    @Inject
    public CachingRefinitivResearchService(HttpRefinitivResearchService httpResearchService) {
        this.httpResearchService = httpResearchService;
    }

    @Override
    public String getCompanyLogoUrl(Security security) {
        Security underlying = null == security.getUnderlyingSecurity() ? security : security.getUnderlyingSecurity();
        // computeIfAbsent runs the lookup at most once per symbol even under concurrent calls; a
        // null result is not stored in a ConcurrentHashMap, so it would be computed again next
        // time.
        return logoUrls.computeIfAbsent(underlying.getSymbol(), symbol -> httpResearchService.getCompanyLogoUrl(underlying));
    }
}
