/*
 * Symbol control that shows the selected security as label text, updated on the Swing event thread
 * on each security change.
 */
package com.cylania.dxchart.swing;

import com.cylania.trade.util.SecurityUtil;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class DxChartSymbolControl extends BaseDxChartSymbolControl {

    /**
     * Starts as a single space so the label keeps a text height before any security is set.
     */
    private final JLabel label = new JLabel(" ");

    public DxChartSymbolControl() {
        security.addListener((observable, oldValue, newValue) ->
                SwingUtilities.invokeLater(() -> label.setText(SecurityUtil.humanize(newValue))));
    }

    public JComponent getComponent() {
        return label;
    }

}
