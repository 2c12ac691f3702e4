/*
 * A table row for a whole open-positions node, whose closeable-position entry is read from the
 * node rather than stored.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;

public class OpenPositionsRowEntry extends BaseChainRowEntry implements CloseablePositionRow {

    public OpenPositionsRowEntry(OrderChain orderChain, OpenPositionsNode node) {
        super(orderChain, node);
    }

    @Override
    public OpenPositionsNode getNode() {
        return (OpenPositionsNode)super.getNode();
    }

    @Override
    public OpenPositionsEntry getOpenPositionsEntry() {
        // The node's first entry stands for the whole row.
        return getNode().getPositionsNodeEntries().getFirstObject();
    }
}
