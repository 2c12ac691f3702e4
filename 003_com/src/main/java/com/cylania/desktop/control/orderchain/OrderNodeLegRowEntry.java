/*
 * Table row entry for one leg of an order node: it keeps the leg beside the chain and node held by
 * the base entry, and narrows getNode to OrderNode.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;

public class OrderNodeLegRowEntry extends BaseChainRowEntry {

    private final OrderNodeLeg leg;

    public OrderNodeLegRowEntry(OrderChain orderChain, OrderNode node, OrderNodeLeg leg) {
        super(orderChain, node);
        this.leg = leg;
    }

    @Override
    public OrderNode getNode() {
        return (OrderNode) super.getNode();
    }

    public OrderNodeLeg getLeg() {
        return leg;
    }
}
