/*
 * A table row for a whole option removal group, carrying only the chain and the group node, which
 * getNode returns with its narrower type.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;

public class OptionRemovalGroupRowEntry extends BaseChainRowEntry {

    public OptionRemovalGroupRowEntry(OrderChain orderChain, OptionRemovalGroupNode node) {
        super(orderChain, node);
    }

    @Override
    public OptionRemovalGroupNode getNode() {
        return (OptionRemovalGroupNode)super.getNode();
    }
}
