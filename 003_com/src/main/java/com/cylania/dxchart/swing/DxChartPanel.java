/*
 * Assembles a full chart view in a BorderLayout: a DxChartToolbarPanel wired to the event bus on
 * top, the supplied subgraphs component in the center, and the chart controls' scrollbar along the
 * bottom.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.cylania.dxchart.DxChartEventBus;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class DxChartPanel extends JPanel {
    public DxChartPanel(final DefaultChartControls chartControls, Component subgraphsPanel, DxChartEventBus eventBus) {
        super(new BorderLayout());

        Component toolbarPanel = new DxChartToolbarPanel(chartControls, eventBus);
        add(toolbarPanel, BorderLayout.NORTH);
        add(subgraphsPanel, BorderLayout.CENTER);
        add(chartControls.getScrollbar(), BorderLayout.SOUTH);
    }
}
