// Stand-in for the dxChart library: the view of a chart, the panel the chart specification lays out around the plot area.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.swing.ui.MouseCursorHandler;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ChartPanel<C extends ChartControlsContainer> extends JPanel {
    private final C chartControls;
    private volatile MouseCursorHandler cursorHandler;

    public ChartPanel(C chartControls, JComponent content) {
        super(new BorderLayout());
        this.chartControls = chartControls;
        add(content, BorderLayout.CENTER);
    }

    public C getChartControls() {
        return chartControls;
    }

    /** Who sets the cursor while the mouse is over the chart; null leaves it to Swing. */
    public void setCursorHandler(MouseCursorHandler cursorHandler) {
        this.cursorHandler = cursorHandler;
    }

    public MouseCursorHandler getCursorHandler() {
        return cursorHandler;
    }
}
