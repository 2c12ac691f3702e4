// Stand-in for the dxChart library (older API): makes the configuration of a new chart from the specification's default settings.
package com.devexperts.dxchartpro.model;

import com.devexperts.dxchartpro.chart.settings.ChartSettings;

@FunctionalInterface
public interface ChartConfigurationFactory {
    ChartConfiguration create(ChartSettings defaultSettings);
}
