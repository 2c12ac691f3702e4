/*
 * Lays out a chart view in a BorderLayout: a GridChartToolbarHack built from the given controls
 * across the top, and the supplied subgraphs component filling the center.
 */
package com.cylania.dxchart.swing;

import com.cylania.dxchart.TwGridDxChartControls;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class CryptoChartPanel extends JPanel {
    public CryptoChartPanel(final TwGridDxChartControls chartControls, Component subgraphsPanel) {
        setLayout(new BorderLayout());
        add(new GridChartToolbarHack(chartControls), BorderLayout.NORTH);
        add(subgraphsPanel, BorderLayout.CENTER);
    }
}
