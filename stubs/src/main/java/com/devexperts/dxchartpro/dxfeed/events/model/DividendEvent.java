// Stand-in for the dxChart library: a dividend (gross amount, date, description) marked on a chart.
package com.devexperts.dxchartpro.dxfeed.events.model;

import java.time.ZonedDateTime;

public class DividendEvent extends HistoricCorporateEvent {
    public DividendEvent(double value, ZonedDateTime time, String description) {
        super(value, time, description);
    }
}
