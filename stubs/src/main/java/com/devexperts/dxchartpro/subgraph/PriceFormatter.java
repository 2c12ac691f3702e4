// Stand-in for the dxChart library: formats prices for a chart's axis and labels.
package com.devexperts.dxchartpro.subgraph;

@FunctionalInterface
public interface PriceFormatter {
    String format(double price);
}
