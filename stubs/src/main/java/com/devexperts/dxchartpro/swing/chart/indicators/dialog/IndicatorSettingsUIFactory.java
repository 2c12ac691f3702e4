// Stand-in for the dxChart library: makes the indicators dialog of a chart.
package com.devexperts.dxchartpro.swing.chart.indicators.dialog;

import com.devexperts.dxchartpro.indicator.api.Indicators;

import javax.swing.JComponent;

public interface IndicatorSettingsUIFactory {
    JComponent createIndicatorsComponent(Indicators indicators);
}
