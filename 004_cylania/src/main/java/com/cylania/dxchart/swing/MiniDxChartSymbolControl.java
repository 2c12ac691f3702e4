/*
 * Mini chart symbol control whose component is an empty panel. No symbol text is shown, while the
 * inherited security binding still drives the instrument.
 */
package com.cylania.dxchart.swing;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class MiniDxChartSymbolControl extends BaseDxChartSymbolControl {

    private final JComponent label = new JPanel();

    public JComponent getComponent() {
        return label;
    }

}
