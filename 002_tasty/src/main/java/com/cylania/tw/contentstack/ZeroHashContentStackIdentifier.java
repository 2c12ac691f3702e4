/*
 * Both constants share the type "zero_hash". ZERO_HASH_TRANSACTION_DISCLAIMER is requested at
 * content_types/zero_hash/entries/zero_hash_transaction_disclaimer.
 */
package com.cylania.tw.contentstack;

/**
 * Entries of the "zero_hash" content type.
 */
public enum ZeroHashContentStackIdentifier implements ContentStackEntryIdentifier {
    /**
     * The uid strings repeat the constant names in lower case, but only the string passed here is
     * ever sent.
     */
    ZERO_HASH_TRADING_NOTICE("zero_hash_trading_notice"),
    ZERO_HASH_TRANSACTION_DISCLAIMER("zero_hash_transaction_disclaimer");

    private final String entryUid;

    ZeroHashContentStackIdentifier(String entryUid) {
        this.entryUid = entryUid;
    }

    @Override
    public String getContentType() {
        return "zero_hash";
    }

    @Override
    public String getEntryUid() {
        return entryUid;
    }
}
