/*
 * Holds the chart's current symbol string and broadcasts each change to registered action
 * listeners, leaving the visible component to subclasses. setValue stores the value before firing
 * one ActionEvent whose command string is the new symbol, so a listener that calls getValue
 * already sees it.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.ui.EditableChartControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayDeque;
import java.util.Deque;

public abstract class BaseDxChartSymbolControl implements EditableChartControl<String> {
    /**
     * Listeners are called in the order they were added; the same listener may be added twice, and
     * remove drops only its first occurrence.
     */
    private final Deque<ActionListener> actionListeners = new ArrayDeque<>();
    private String symbol;

    @Override
    public void setValue(String value) {
        this.symbol = value;
        ActionEvent event = new ActionEvent(this, 0, value);
        actionListeners.forEach(actionListener -> {
            actionListener.actionPerformed(event);
        });
    }

    @Override
    public String getValue() {
        return symbol;
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    public void removeActionListener(ActionListener l) {
        actionListeners.remove(l);
    }

    public void setEditable(boolean b) {
        // no-op
    }
}
