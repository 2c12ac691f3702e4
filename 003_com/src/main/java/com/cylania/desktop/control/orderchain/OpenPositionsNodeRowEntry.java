/*
 * A table row for one entry of an open-positions node; NodePillView shows that entry as the row's
 * security, and getNode returns the stored node as an OpenPositionsNode.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;

public class OpenPositionsNodeRowEntry extends BaseChainRowEntry implements CloseablePositionRow {
    private final OpenPositionsEntry openPositionsEntry;

    public OpenPositionsNodeRowEntry(OrderChain orderChain, OpenPositionsNode openPositionsNode, OpenPositionsEntry openPositionsEntry) {
        super(orderChain, openPositionsNode);
        this.openPositionsEntry = openPositionsEntry;
    }

    @Override
    public OpenPositionsNode getNode() {
        // The cast holds because the constructor only accepts an OpenPositionsNode.
        return (OpenPositionsNode)super.getNode();
    }

    @Override
    public OpenPositionsEntry getOpenPositionsEntry() {
        return openPositionsEntry;
    }

}
