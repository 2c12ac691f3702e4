// Stand-in for the dxChart library: the layout of a chart's subgraphs changed (paddings, margins, panel widths, ...).
package com.devexperts.dxchartpro.event;

public class SubgraphEvent {
    private final Object source;
    private final String property;

    public SubgraphEvent(Object source, String property) {
        this.source = source;
        this.property = property;
    }

    public Object getSource() {
        return source;
    }

    public String getProperty() {
        return property;
    }
}
