// Stand-in for the dxChart library: the stored form of a chart configuration, as JSON.
package com.devexperts.dxchartpro.configuration.chart.dto;

import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.data.TimeFrame;

/**
 * Example: {"symbol":"AAPL","chartType":"CANDLE","timeFrame":{"aggregation":{"value":1.0,"type":"DAY"},
 * "time":{"value":1,"unit":"Y","name":"1Y","alignField":11,"alignAmount":1}},
 * "chartSettings":{"tradingLabelsPanelWidth":200,"topPadding":10,"bottomPadding":10,"rightMargin":0,
 * "chartTheme":{"currentThemeType":"DARK"}}}; every field may be left out.
 */
public class ChartConfigurationDto {
    public String symbol;
    public String chartType;
    public TimeFrame timeFrame;
    public ChartSettings chartSettings;
}
