/*
 * Converts between the source's transaction-type labels and TransactionType in both directions.
 * The mapping is lossy: DIVIDEND, CASH_TRANSFER, INTEREST and OTHER all translate to "Money
 * Movement", which parses back only as OTHER.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.TransactionType;

public class TwTransactionTypeUtil {
    private TwTransactionTypeUtil() {
    }

    public static final String TRADE = "Trade";
    public static final String RECEIVE_DELIVER = "Receive Deliver";
    public static final String MONEY_MOVEMENT = "Money Movement";

    public static TransactionType parse(String transactionType) {
        if (null == transactionType) {
            return null;
        }
        switch (transactionType) {
        case TRADE:
            return TransactionType.TRADE;
        case RECEIVE_DELIVER:
            return TransactionType.RECEIVE_DELIVER;
        case MONEY_MOVEMENT:
            return TransactionType.OTHER;
        // Unknown labels give null here, unlike translate, which throws for a type it does not
        // list.
        default:
            return null;
        }
    }

    public static String translate(TransactionType transactionType) {
        if (null == transactionType) {
            return null;
        }
        switch (transactionType) {
        case TRADE:
            return TRADE;
        case RECEIVE_DELIVER:
            return RECEIVE_DELIVER;
        case DIVIDEND:
        case CASH_TRANSFER:
        case INTEREST:
        case OTHER:
            return MONEY_MOVEMENT;
        // This is reached by any TransactionType constant not listed above, which keeps new enum
        // values from being mapped silently.
        default:
            throw new IllegalArgumentException("Transaction type: " + transactionType);
        }
    }
}
