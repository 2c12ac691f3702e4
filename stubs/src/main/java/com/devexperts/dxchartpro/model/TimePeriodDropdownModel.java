// Stand-in for the dxChart library: the time periods a chart offers, shortest first.
package com.devexperts.dxchartpro.model;

import com.devexperts.dxchartpro.data.TimePeriod;

import java.util.Calendar;
import java.util.List;

public class TimePeriodDropdownModel {
    private final List<TimePeriod> items = List.of(
            new TimePeriod(1, "D", Calendar.HOUR_OF_DAY, 5),
            new TimePeriod(1, "W", Calendar.HOUR_OF_DAY, 5),
            new TimePeriod(1, "M", Calendar.HOUR_OF_DAY, 2),
            new TimePeriod(3, "M", Calendar.HOUR_OF_DAY, 1),
            new TimePeriod(6, "M", Calendar.HOUR_OF_DAY, 1),
            new TimePeriod(1, "Y", Calendar.HOUR_OF_DAY, 1),
            new TimePeriod(5, "Y", Calendar.HOUR_OF_DAY, 1));

    public List<TimePeriod> getItems() {
        return items;
    }

    /** One month. */
    public TimePeriod getDefaultItem() {
        return items.get(2);
    }
}
