/*
 * Builds the full chart's toolbar with the library's compressible layout. The symbol, indicators,
 * price type, time frame, chart type, crosshair and drawing controls are placed on the left,
 * separated by PADDING-wide struts. The zoom control is placed on the right. The drawing control
 * goes through wrap, which holds a compressible control at its minimum size inside a plain panel.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.chart.DefaultChartControls;
import com.devexperts.dxchartpro.ui.CompressibleComponent;
import com.devexperts.dxchartpro.ui.CompressibleConstraints;
import com.devexperts.dxchartpro.ui.CompressibleLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class DxChartToolbarPanel extends JPanel {
    // Gap between toolbar controls
    public static final int PADDING = 5;

    public DxChartToolbarPanel(DefaultChartControls chartControls) {
        super(new CompressibleLayout());

        // One constraints object is shared by all left-side additions. Its location is switched to
        // RIGHT only for the zoom control at the end.
        CompressibleConstraints cc = new CompressibleConstraints();
        cc.location = CompressibleConstraints.Location.LEFT;

        add(Box.createHorizontalStrut(PADDING), cc);
        add(chartControls.getSymbolControl(), cc);
        add(Box.createHorizontalStrut(PADDING), cc);
        add(chartControls.getIndicatorsControl(), cc);
        add(Box.createHorizontalStrut(PADDING), cc);
        add(chartControls.getPriceTypeControl(), cc);
        add(Box.createHorizontalStrut(PADDING), cc);
        add(chartControls.getTimeFrameControl(), cc);
        add(Box.createHorizontalStrut(PADDING), cc);
        add(chartControls.getChartTypeControl(), cc);
        add(Box.createHorizontalStrut(PADDING), cc);
        add(chartControls.getCrosshairControl(), cc);
        add(Box.createHorizontalStrut(PADDING), cc);
        add(wrap(chartControls.getDrawingControl()), cc);

        cc.location = CompressibleConstraints.Location.RIGHT;
        add(chartControls.getZoomController().getComponent(), cc);

        // Inside the BorderLayout NORTH slot of DxChartPanel, only the 30-pixel height is honored;
        // the width stretches to the panel.
        setPreferredSize(new Dimension(720, 30));
    }

    // Compressible controls are put into a plain panel and pinned to their minimum size
    private static Component wrap(Component c) {
        // Non-compressible controls are added as they are.
        if (!(c instanceof CompressibleComponent)) return c;

        final Container result = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        result.add(c);

        // FlowLayout sizes children by their preferred size, so copying the minimum size there
        // keeps the control at its minimum width.
        c.setPreferredSize(c.getMinimumSize());

        return result;
    }
}
