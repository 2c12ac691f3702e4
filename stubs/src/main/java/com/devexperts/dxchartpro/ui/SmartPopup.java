// Stand-in for the dxChart library (older API): a chart popup window that closes when it loses focus.
package com.devexperts.dxchartpro.ui;

import java.awt.Component;

public class SmartPopup extends com.devexperts.dxchartpro.swing.ui.SmartPopup implements ChartPopup {
    public SmartPopup(Component parent) {
        super(parent);
    }
}
