// Stand-in for the dxChart library (older API): a popup window a chart opens.
package com.devexperts.dxchartpro.ui;

public interface ChartPopup extends com.devexperts.dxchartpro.swing.ui.ChartPopup {
}
