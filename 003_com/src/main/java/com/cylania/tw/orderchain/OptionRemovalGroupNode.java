/*
 * Node grouping removal entries in a BouleArray that is made with the node and is never replaced.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.BouleArray;
import com.cylania.util.ArrayProxy;

/**
 * Options of the chain removed together, e.g. all that expired on one day.
 */
public class OptionRemovalGroupNode extends OrderChainNode {
    /**
     * Callers change the array's contents; the field itself is final.
     */
    private final BouleArray<OptionRemovalGroupEntry> entries = new ArrayProxy<>(4);

    public OptionRemovalGroupNode(String id) {
        super(id);
    }

    public BouleArray<OptionRemovalGroupEntry> getEntries() {
        return entries;
    }
}
