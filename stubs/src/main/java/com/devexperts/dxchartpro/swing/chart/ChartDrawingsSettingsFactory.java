// Stand-in for the dxChart library: the drawing settings editors of Swing charts.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.drawing.common.DrawingsSettingsFactory;

import javax.swing.JComponent;

public class ChartDrawingsSettingsFactory implements DrawingsSettingsFactory<JComponent> {
}
