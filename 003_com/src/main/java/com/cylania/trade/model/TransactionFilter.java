/*
 * Lists the choices of the transaction type filter, each with a display description and the
 * TransactionType it matches, or null for ANY. accepts applies the choice, and parse restores it
 * from saved text.
 */
package com.cylania.trade.model;

/**
 * The choices of the transaction type filter: ANY passes every transaction, the others pass only
 * transactions of their type.
 */
public enum TransactionFilter {
    /**
     * The null type is what makes ANY accept everything in accepts.
     */
    ANY("All Types", null),
    TRADE("Trades", TransactionType.TRADE),
    CASH_TRANSFER("Money Movement", TransactionType.CASH_TRANSFER),
    RECEIVE_DELIVER("Receive & Deliver", TransactionType.RECEIVE_DELIVER),
    DIVIDEND("Dividends", TransactionType.DIVIDEND),
    INTEREST("Interest", TransactionType.INTEREST),
    OTHER("Other", TransactionType.OTHER);

    private final String description;
    private final TransactionType transactionType;

    TransactionFilter(String description, TransactionType transactionType) {
        this.description = description;
        this.transactionType = transactionType;
    }

    public String getDescription() {
        return description;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public boolean accepts(Transaction transaction) {
        // ANY accepts even a null transaction; the typed filters reject null.
        return null == transactionType || (null != transaction && transactionType == transaction.getTransactionType());
    }

    /**
     * Finds the filter by its description or its name; anything else is ANY.
     */
    public static TransactionFilter parse(String text) {
        for (TransactionFilter filter : values()) {
            // Matches either the display text or the constant name, both exactly and
            // case-sensitive: "Trades" and "TRADE" both give TRADE.
            if (filter.description.equals(text) || filter.name().equals(text)) {
                return filter;
            }
        }
        // Null, empty or unknown text falls back to ANY rather than null, so callers always get a
        // usable filter.
        return ANY;
    }
}
