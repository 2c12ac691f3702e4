// Stand-in for the dxChart library: a chart that shows a symbol.
package com.devexperts.dxchartpro.swing.chart;

public interface Chart {
    void setSymbol(String symbol);
}
