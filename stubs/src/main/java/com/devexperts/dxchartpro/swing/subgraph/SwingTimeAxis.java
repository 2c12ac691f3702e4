// Stand-in for the dxChart library: the time axis of a chart.
package com.devexperts.dxchartpro.swing.subgraph;

import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;

public class SwingTimeAxis {
    private final TimeAxisConverter converter;

    public SwingTimeAxis(TimeAxisConverter converter) {
        this.converter = converter;
    }

    public TimeAxisConverter getConverter() {
        return converter;
    }
}
