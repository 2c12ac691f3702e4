/*
 * Shows a grid chart with the compact toolbar on top and the chart in the center, and keeps the
 * bottom scrollbar in step with the showControls property of TastychartsState.
 */
package com.cylania.dxchart.swing;

import com.cylania.dxchart.TwGridDxChartControls;

import java.awt.BorderLayout;
import java.awt.Component;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;

import javax.swing.JPanel;

import tasty.desktop.chart.TastychartsState;

public class GridChartPanel extends JPanel {
    /**
     * Kept in a field because the property holds it only through a WeakChangeListener; without
     * this strong reference the listener could be garbage-collected while the panel lives, and
     * toggles would stop being applied.
     */
    private final ChangeListener<Boolean> controlsVisibleListener;

    public GridChartPanel(
            final TwGridDxChartControls controls,
            Component chartPanel,
            TastychartsState tastychartsState
    ) {
        setLayout(new BorderLayout());
        add(new GridChartToolbarHack(controls), BorderLayout.NORTH);
        add(chartPanel, BorderLayout.CENTER);
        if (tastychartsState.isShowControls()) {
            add(controls.getScrollbar(), BorderLayout.SOUTH);
        }
        controlsVisibleListener = (observable, oldValue, newValue) -> {
            // The change is applied on the Swing event thread through SwingRunLoop, and the state
            // is reread there instead of using newValue.
            SwingRunLoop.INSTANCE.next(() -> {
                if (tastychartsState.isShowControls()) {
                    add(controls.getScrollbar(), BorderLayout.SOUTH);
                } else {
                    remove(controls.getScrollbar());
                }
                // revalidate and repaint are needed because adding or removing a child from a
                // displayed container does not lay it out again by itself.
                revalidate();
                repaint();
            });
        };
        tastychartsState.showControlsProperty().addListener(new WeakChangeListener<>(controlsVisibleListener));
    }

}
