/*
 * Table row entry for a whole order node; its getNode casts the base node to OrderNode.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderNode;

public class OrderNodeRowEntry extends BaseChainRowEntry {

    public OrderNodeRowEntry(OrderChain orderChain, OrderNode node) {
        super(orderChain, node);
    }

    @Override
    public OrderNode getNode() {
        return (OrderNode) super.getNode();
    }
}
