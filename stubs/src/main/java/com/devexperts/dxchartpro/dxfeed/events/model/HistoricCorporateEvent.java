// Stand-in for the dxChart library: a dividend or earnings event marked on a chart's time axis.
package com.devexperts.dxchartpro.dxfeed.events.model;

import java.time.ZonedDateTime;

public abstract class HistoricCorporateEvent {
    private final double value;
    private final ZonedDateTime time;
    private final String description;

    protected HistoricCorporateEvent(double value, ZonedDateTime time, String description) {
        this.value = value;
        this.time = time;
        this.description = description;
    }

    public double getValue() {
        return value;
    }

    public ZonedDateTime getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }
}
