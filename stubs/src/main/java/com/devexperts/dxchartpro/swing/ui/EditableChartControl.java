// Stand-in for the dxChart library: a control of a chart toolbar that shows a value (e.g. the symbol) and reports changes to action listeners.
package com.devexperts.dxchartpro.swing.ui;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public interface EditableChartControl<T> {
    void setValue(T value);

    T getValue();

    void addActionListener(ActionListener listener);

    void removeActionListener(ActionListener listener);

    void setEditable(boolean editable);

    JComponent getComponent();
}
