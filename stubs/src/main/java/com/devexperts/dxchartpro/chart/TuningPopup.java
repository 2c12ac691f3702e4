// Stand-in for the dxChart library (older API): a popup that edits the settings of part of a chart.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.ui.ChartPopup;

public interface TuningPopup extends ChartPopup {
}
