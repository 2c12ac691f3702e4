// Stand-in for the dxChart library: the price a chart's price axis is relative to (the last price of the symbol).
package com.devexperts.dxchartpro.subgraph.priceaxis;

@FunctionalInterface
public interface ReferencePriceProvider {
    double getReferencePrice();
}
