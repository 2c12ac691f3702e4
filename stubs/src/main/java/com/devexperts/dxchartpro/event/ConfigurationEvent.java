// Stand-in for the dxChart library: a chart configuration changed (symbol, time frame, chart type, ...).
package com.devexperts.dxchartpro.event;

public class ConfigurationEvent {
    private final Object source;
    private final String property;

    public ConfigurationEvent(Object source, String property) {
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
