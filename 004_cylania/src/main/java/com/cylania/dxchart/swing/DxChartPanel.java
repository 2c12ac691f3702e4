/*
 * Lays out a full chart. A toolbar of chart controls sits on top and the subgraph area fills the
 * center. A south strip holds the library scrollbar in the middle, flanked by two zero-gap flow
 * panels on the east and west that hold no components here.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.chart.DefaultChartControls;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class DxChartPanel extends JPanel {

    public DxChartPanel(DefaultChartControls chartControls, Component subgraphsPanel) {
        setLayout(new BorderLayout());

        final Component toolbarPanel = new DxChartToolbarPanel(chartControls);
        add(toolbarPanel, BorderLayout.NORTH);

        add(subgraphsPanel, BorderLayout.CENTER);

        final Container toolbar = new JPanel();
        toolbar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        final Container southPanel = new JPanel(new BorderLayout());
        southPanel.add(toolbar, BorderLayout.EAST);

        final JPanel scrollbarPanel = new JPanel();
        scrollbarPanel.setLayout(new BoxLayout(scrollbarPanel, BoxLayout.Y_AXIS));
        // The glue takes the spare height, so the scrollbar sits at the bottom of the strip.
        scrollbarPanel.add(Box.createVerticalGlue());
        scrollbarPanel.add(chartControls.getScrollbar());
        southPanel.add(scrollbarPanel, BorderLayout.CENTER);

        add(southPanel, BorderLayout.SOUTH);

        final Component westPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        southPanel.add(westPanel, BorderLayout.WEST);
    }

}
