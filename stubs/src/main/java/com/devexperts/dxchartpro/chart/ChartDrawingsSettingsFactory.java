// Stand-in for the dxChart library (older API): the drawing settings editors of charts.
package com.devexperts.dxchartpro.chart;

public class ChartDrawingsSettingsFactory extends com.devexperts.dxchartpro.swing.chart.ChartDrawingsSettingsFactory {
}
