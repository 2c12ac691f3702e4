/*
 * Shows only the subgraphs component, filling a BorderLayout panel, with no toolbar or scrollbar
 * around it.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class DxChartPanelNoToolbar extends JPanel {
    public DxChartPanelNoToolbar(final DefaultChartControls chartControls, Component subgraphsPanel) {
        setLayout(new BorderLayout());
        add(subgraphsPanel, BorderLayout.CENTER);
    }
}
