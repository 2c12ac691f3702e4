// Stand-in for the dxChart library: a chart (or its symbol field) that takes the symbols linked charts of its group choose.
package com.devexperts.dxchartpro.core;

@FunctionalInterface
public interface SymbolLinkClient {
    void symbolChanged(String symbol);
}
