/*
 * Base row of the order chain table, holding a chain and one node of it, both fixed at
 * construction. Either may be null: the totals row passes null for both.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;

public abstract class BaseChainRowEntry {

    private final OrderChain orderChain;
    private final OrderChainNode node;

    public BaseChainRowEntry(OrderChain orderChain, OrderChainNode node) {
        this.orderChain = orderChain;
        this.node = node;
    }

    public OrderChain getOrderChain() {
        return orderChain;
    }

    public OrderChainNode getNode() {
        return node;
    }
}
