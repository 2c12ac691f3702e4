// Stand-in for the dxChart library: the date and time patterns and time zone a chart formats times with.
package com.devexperts.dxchartpro;

import java.util.TimeZone;

public interface DateTimePatternProvider {
    String getDatePattern();

    String getTimePattern();

    String getDateTimePattern();

    TimeZone getTimeZone();
}
