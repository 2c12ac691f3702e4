/*
 * Builds a pairs chart view: a PairsToolbarPanel on top, the subgraphs component in the center,
 * and a south strip holding the scrollbar. The south strip is itself a BorderLayout, with empty
 * zero-gap flow panels to the east and west around a vertical box that holds the scrollbar.
 * PairsToolbarPanel follows DxChartToolbarPanel's layout and reuses its padding and row-height
 * constants, but has no indicators, drawing, Save or Load controls.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.ui.CompressibleConstraints;
import com.devexperts.dxchartpro.swing.ui.CompressibleLayout;
import com.cylania.dxchart.DxChartUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class PairsChartToolbarPanel extends JPanel {
    public PairsChartToolbarPanel(final DefaultChartControls chartControls, Component subgraphsPanel) {
        setLayout(new BorderLayout());

        Component toolbarPanel = new PairsToolbarPanel(chartControls);
        add(toolbarPanel, BorderLayout.NORTH);
        add(subgraphsPanel, BorderLayout.CENTER);

        // Empty zero-gap flow panel placed on the east side; nothing is added to it here.
        JPanel toolbar = new JPanel();
        toolbar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add(toolbar, BorderLayout.EAST);
        JPanel scrollbarPanel = new JPanel();
        scrollbarPanel.setLayout(new BoxLayout(scrollbarPanel, BoxLayout.Y_AXIS));
        // Vertical glue above the scrollbar takes any extra height, so the scrollbar sits at the
        // bottom of the strip.
        scrollbarPanel.add(Box.createVerticalGlue());
        scrollbarPanel.add(chartControls.getScrollbar());
        southPanel.add(scrollbarPanel, BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);

        // add gap to west
        Component westPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        southPanel.add(westPanel, BorderLayout.WEST);
    }

    public static class PairsToolbarPanel extends JPanel {
        public PairsToolbarPanel(final DefaultChartControls chartControls) {
            super(new CompressibleLayout());


            // As in DxChartToolbarPanel, a single constraints object is reused, and switching it
            // to RIGHT before the zoom control divides the left and right groups.
            CompressibleConstraints cc = new CompressibleConstraints();

            cc.location = CompressibleConstraints.Location.LEFT;
            add(Box.createHorizontalStrut(DxChartToolbarPanel.LARGE_PADDING), cc);
            add(chartControls.getSymbolControl(), cc);

            add(Box.createHorizontalStrut(DxChartToolbarPanel.LARGE_PADDING), cc);

            JComponent priceTypeControl = chartControls.getPriceTypeControl();
            add(priceTypeControl, cc);
            add(Box.createHorizontalStrut(DxChartToolbarPanel.PADDING), cc);

            {
                JComponent timeFrameControl = chartControls.getTimeFrameControl();
                // Time frame uses the two-argument overload with 70, the same as in the main
                // toolbar.
                DxChartUtil.setComboBoxRender(timeFrameControl, 70);
                add(timeFrameControl, cc);
                add(Box.createHorizontalStrut(DxChartToolbarPanel.LARGE_PADDING), cc);
            }
            {
                JComponent chartTypeControl = chartControls.getChartTypeControl();
                DxChartUtil.setComboBoxRender(chartTypeControl);
                add(chartTypeControl, cc);
                add(Box.createHorizontalStrut(DxChartToolbarPanel.LARGE_PADDING), cc);
            }

            {
                JComponent crosshairControl = chartControls.getCrosshairControl();
                DxChartUtil.setComboBoxRender(crosshairControl);
                add(crosshairControl, cc);
            }

            cc.location = CompressibleConstraints.Location.RIGHT;
            add(chartControls.getZoomController().getComponent(), cc);
            add(Box.createHorizontalStrut(DxChartToolbarPanel.LARGE_PADDING), cc);

            // 600 px preferred width, against 840 px for DxChartToolbarPanel, with the shared row
            // height.
            setPreferredSize(new Dimension(600, DxChartToolbarPanel.ROW_HEIGHT));
        }


    }
}
