/*
 * Each constant's uid goes into the request path and the cache key as it stands, so it must match
 * the server's entry uid exactly.
 */
package com.cylania.tw.contentstack;

/**
 * Entries of the "small_exchange" content type.
 */
public enum SmallExchangeContentStackEntryIdentifier implements ContentStackEntryIdentifier {
    ALLOCATION_EMPTY_STATE("allocation_empty_state");

    private final String entryUid;

    SmallExchangeContentStackEntryIdentifier(String entryUid) {
        this.entryUid = entryUid;
    }

    @Override
    public String getContentType() {
        return "small_exchange";
    }

    @Override
    public String getEntryUid() {
        return entryUid;
    }
}
