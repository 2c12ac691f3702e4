/*
 * Node holding the chain's open positions in a BouleArray that is made with the node and is never
 * replaced.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.BouleArray;
import com.cylania.util.ArrayProxy;

/**
 * The positions a chain still holds.
 */
public class OpenPositionsNode extends OrderChainNode {
    /**
     * Callers change the array's contents; the field itself is final.
     */
    private final BouleArray<OpenPositionsEntry> positionsNodeEntries = new ArrayProxy<>(4);

    public OpenPositionsNode(String id) {
        super(id);
    }

    public BouleArray<OpenPositionsEntry> getPositionsNodeEntries() {
        return positionsNodeEntries;
    }
}
