/*
 * Transaction for this broker; the id-only constructor leaves the security null.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;

public class TwTransaction extends Transaction {
    public TwTransaction(final String transactionId, final Security security) {
        super(transactionId, security);
    }

    public TwTransaction(final String transactionId) {
        this(transactionId, null);
    }
}
