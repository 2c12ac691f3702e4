// Stand-in for the dxChart library (older API): the tuning popup of charts, showing the editor of a tunable.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.ui.SmartPopup;
import com.devexperts.dxchartpro.ui.Tunable;

import java.awt.Component;

public class DxTradeProTuningPopup extends SmartPopup implements TuningPopup {
    public DxTradeProTuningPopup(Component parent, Tunable<?, ?> tunable) {
        super(parent);
        setPadding(5);
        setPopupContent((java.awt.Container) tunable.createTuningComponent());
    }
}
