// Stand-in for the dxChart library: the zoom buttons of a chart toolbar.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.chart.ViewportController;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ZoomController {
    private static final int STEP = 10;
    private final JPanel component = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));

    public ZoomController(ViewportController viewportController) {
        JButton out = new JButton("-");
        out.addActionListener(e -> viewportController.zoom(-STEP));
        JButton in = new JButton("+");
        in.addActionListener(e -> viewportController.zoom(STEP));
        component.add(out);
        component.add(in);
    }

    public JComponent getComponent() {
        return component;
    }
}
