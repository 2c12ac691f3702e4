// Stand-in for the dxChart library: the crosshair mode selector of a chart toolbar; its package also holds the crosshair icons.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.CrosshairMode;
import com.devexperts.dxchartpro.swing.ui.CompressibleComboBox;

public class CrosshairModeCombo extends CompressibleComboBox<CrosshairMode> {
    public CrosshairModeCombo() {
        super(CrosshairMode.values());
    }
}
