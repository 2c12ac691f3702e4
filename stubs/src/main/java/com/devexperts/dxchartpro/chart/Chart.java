// Stand-in for the dxChart library (older API): a chart.
package com.devexperts.dxchartpro.chart;

import javax.swing.JComponent;

public interface Chart {
    JComponent getView();
}
