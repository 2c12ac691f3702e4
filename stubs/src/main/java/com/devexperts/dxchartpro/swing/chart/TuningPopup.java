// Stand-in for the dxChart library: a popup that edits the settings of part of a chart.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.swing.ui.ChartPopup;

public interface TuningPopup extends ChartPopup {
}
