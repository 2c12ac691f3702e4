/*
 * A row entry for a transaction node; getNode narrows the inherited node to TransactionNode,
 * relying on the constructor having received one.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.TransactionNode;

public class TransactionNodeRowEntry extends BaseChainRowEntry {

    // region Constructor

    public TransactionNodeRowEntry(OrderChain orderChain, TransactionNode node) {
        super(orderChain, node);
    }

    // endregion

    // region Override Methods

    @Override
    public TransactionNode getNode() {
        return (TransactionNode) super.getNode();
    }

    // endregion
}
