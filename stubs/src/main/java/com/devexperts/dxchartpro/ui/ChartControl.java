// Stand-in for the dxChart library (older API): a control of a chart toolbar showing a value (e.g. the instrument) in a component.
package com.devexperts.dxchartpro.ui;

import javax.swing.JComponent;

public interface ChartControl<T> {
    T getValue();

    JComponent getComponent();
}
