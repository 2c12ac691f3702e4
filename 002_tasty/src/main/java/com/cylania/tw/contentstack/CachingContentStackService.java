/*
 * Wraps HttpContentStackService with a cache keyed by content type and entry uid, so repeated
 * requests for an entry share one request state object. All access goes through a single
 * synchronized method on the singleton instance.
 */
package com.cylania.tw.contentstack;

import com.cylania.util.WrappedRequestState;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fetches each entry once and answers later requests from that request; a failed fetch is tried
 * again on the next request.
 */
@Singleton
public class CachingContentStackService implements ContentStackService {

    private final HttpContentStackService httpContentStackService;
    /**
     * Keyed by "type/uid". States are only added or replaced, never removed, so the map grows by
     * one per distinct entry requested.
     */
    private final Map<String, WrappedRequestState<ContentStackEntry>> entries = new HashMap<>();

    @Inject
    public CachingContentStackService(HttpContentStackService httpContentStackService) {
        this.httpContentStackService = httpContentStackService;
    }

    @Override
    public synchronized WrappedRequestState<ContentStackEntry> fetchEntry(ContentStackEntryIdentifier identifier) {
        // Example: ZeroHashContentStackIdentifier.ZERO_HASH_TRADING_NOTICE gives the key
        // "zero_hash/zero_hash_trading_notice".
        String key = identifier.getContentType() + "/" + identifier.getEntryUid();
        WrappedRequestState<ContentStackEntry> entry = entries.get(key);
        // A stored state whose isError() is true is replaced by a new fetch. Any other stored
        // state is returned as is.
        if (null == entry || entry.isError()) {
            entry = httpContentStackService.fetchEntry(identifier);
            entries.put(key, entry);
        }
        return entry;
    }
}
