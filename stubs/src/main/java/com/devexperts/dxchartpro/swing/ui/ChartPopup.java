// Stand-in for the dxChart library: a popup window a chart opens (indicators, settings).
package com.devexperts.dxchartpro.swing.ui;

import java.awt.Container;

public interface ChartPopup {
    void setPopupContent(Container content);

    /** Shows the popup next to the component it was opened from. */
    void showPopup();

    void close();
}
