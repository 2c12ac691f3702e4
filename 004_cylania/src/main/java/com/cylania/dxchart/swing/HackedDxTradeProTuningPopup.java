/*
 * Library tuning popup whose constructor accepts a wildcard-typed Tunable, and whose close
 * override only delegates to the parent.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.chart.DxTradeProTuningPopup;
import com.devexperts.dxchartpro.ui.Tunable;

import java.awt.Component;

public class HackedDxTradeProTuningPopup extends DxTradeProTuningPopup {

    public HackedDxTradeProTuningPopup(Component parent, Tunable<?, ?> tunable) {
        // The raw cast lets a Tunable of any type arguments reach the parent constructor, at the
        // cost of an unchecked conversion.
        super(parent, (Tunable) tunable);
    }

    @Override
    public void close() {
        super.close();
    }
}
