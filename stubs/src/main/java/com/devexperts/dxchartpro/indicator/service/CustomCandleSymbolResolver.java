// Stand-in for the dxChart library: maps a chart symbol to the symbol a custom indicator reads candles of.
package com.devexperts.dxchartpro.indicator.service;

@FunctionalInterface
public interface CustomCandleSymbolResolver {
    String resolve(String originalSymbol);
}
