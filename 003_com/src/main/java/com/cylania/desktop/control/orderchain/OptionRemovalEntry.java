/*
 * A table row for one entry in an option removal group; NodePillView shows that entry as the
 * pill's security and always marks it expired, since its node is an OptionRemovalGroupNode.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OptionRemovalGroupEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;

public class OptionRemovalEntry extends BaseChainRowEntry {
    private final OptionRemovalGroupEntry entry;

    public OptionRemovalEntry(OrderChain orderChain, OptionRemovalGroupNode node, OptionRemovalGroupEntry entry) {
        super(orderChain, node);
        this.entry = entry;
    }
    @Override
    public OptionRemovalGroupNode getNode() {
        return (OptionRemovalGroupNode)super.getNode();
    }

    public OptionRemovalGroupEntry getEntry() {
        return entry;
    }
}
