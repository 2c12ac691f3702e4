/*
 * Zero-sized holder for grid charts: it hosts the indicators and chart-type controls without
 * giving them visible space, and opens the chart-type tuning popup each time the chart model emits
 * SHOW_TUNING_POPUP.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.ui.TuningButton;
import com.cylania.dxchart.DxChartControlEvent;
import com.cylania.dxchart.TwGridDxChartControls;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import rx.Subscription;

public class GridChartToolbarHack extends JPanel {

    private final TuningButton tuningButton;
    private final Subscription sub;

    public GridChartToolbarHack(final TwGridDxChartControls chartControls) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(chartControls.getIndicatorsControl());
        JComponent chartTypeControl = chartControls.getChartTypeControl();
        add(chartTypeControl);
        // Relies on the tuning button being child 1 of the chart-type control; any other structure
        // makes the cast fail.
        tuningButton = (TuningButton) chartTypeControl.getComponent(1);
        sub = chartControls.getChartModel().observeActions(DxChartControlEvent.SHOW_TUNING_POPUP).subscribe(next -> {
            // The button's action is invoked directly with a null event, so that action must not
            // read its event argument.
            tuningButton.getAction().actionPerformed(null);
        });
        setPreferredSize(new Dimension(0, 0));
    }

}
