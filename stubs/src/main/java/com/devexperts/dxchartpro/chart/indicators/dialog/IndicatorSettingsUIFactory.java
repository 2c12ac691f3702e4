// Stand-in for the dxChart library (older API): makes the indicators dialog of a chart.
package com.devexperts.dxchartpro.chart.indicators.dialog;

public interface IndicatorSettingsUIFactory extends com.devexperts.dxchartpro.swing.chart.indicators.dialog.IndicatorSettingsUIFactory {
}
