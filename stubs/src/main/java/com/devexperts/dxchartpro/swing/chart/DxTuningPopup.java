// Stand-in for the dxChart library: the tuning popup of Swing charts, showing the editor of a tunable.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.swing.ui.SmartPopup;
import com.devexperts.dxchartpro.swing.ui.Tunable;

import javax.swing.JComponent;

public class DxTuningPopup extends SmartPopup implements TuningPopup {
    public DxTuningPopup(JComponent parent, Tunable<?, ?> tunable, String title) {
        super(parent);
        setTitle(title);
        setPadding(5);
        setPopupContent((JComponent) tunable.createTuningComponent());
    }
}
