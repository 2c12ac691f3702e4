// Stand-in for the dxChart library: the controls of a chart view.
package com.devexperts.dxchartpro.swing.chart;

import javax.swing.JScrollBar;

public interface ChartControlsContainer {
    JScrollBar getScrollbar();
}
