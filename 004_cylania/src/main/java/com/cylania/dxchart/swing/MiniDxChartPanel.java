/*
 * Layout for the mini chart: only the subgraph area is shown, filling the panel, with no toolbar
 * or scrollbar.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.chart.DefaultChartControls;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class MiniDxChartPanel extends JPanel {

    public MiniDxChartPanel(DefaultChartControls chartControls, Component subgraphsPanel) {
        setLayout(new BorderLayout());
        add(subgraphsPanel, BorderLayout.CENTER);
    }

}
