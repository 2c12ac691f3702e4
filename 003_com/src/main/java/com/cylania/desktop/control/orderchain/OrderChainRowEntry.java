/*
 * A table row for a whole order chain that passes no node to the base, so row code finds the chain
 * but no node.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OrderChain;

public class OrderChainRowEntry extends BaseChainRowEntry {

    private final OrderChain orderChain;
    public OrderChainRowEntry(OrderChain orderChain) {
        super(orderChain, null);
        this.orderChain = orderChain;
    }
}
