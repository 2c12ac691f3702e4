// Stand-in for the dxChart library: an earnings report (value, date, description) marked on a chart.
package com.devexperts.dxchartpro.dxfeed.events.model;

import java.time.ZonedDateTime;

public class EarningEvent extends HistoricCorporateEvent {
    public EarningEvent(double value, ZonedDateTime time, String description) {
        super(value, time, description);
    }
}
