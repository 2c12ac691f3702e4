/*
 * Option chain that also lists its futures contracts, kept as whatever list was last given to the
 * setter.
 */
package com.cylania.trade.model;

import java.util.List;

public class FuturesOptionChain extends OptionChain {
    private List<Security> futuresContracts;

    public List<Security> getFuturesContracts() {
        return futuresContracts;
    }

    public void setFuturesContracts(List<Security> futuresContracts) {
        this.futuresContracts = futuresContracts;
    }
}
