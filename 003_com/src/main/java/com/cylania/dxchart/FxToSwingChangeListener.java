/*
 * Adapts a JavaFX change listener to a Swing ActionListener: every value change posts an
 * ActionEvent to the event dispatch thread, with the observable as source, id ACTION_FIRST and a
 * null command. The old and new values are not passed on, so the Swing side must read the current
 * value itself.
 */
package com.cylania.dxchart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.swing.SwingUtilities;

/**
 * javafx change listener
 * delegates calls to a swing listener
 */
public class FxToSwingChangeListener implements ChangeListener<Object> {

    private final ActionListener swingListener;

    public FxToSwingChangeListener(ActionListener swingListener) {
        this.swingListener = swingListener;
    }

    @Override
    public void changed(ObservableValue<? extends Object> observable, Object oldValue, Object newValue) {
        // invokeLater defers the call, so the Swing listener runs after changed returns and on the
        // Swing thread.
        SwingUtilities.invokeLater(() -> swingListener.actionPerformed(new ActionEvent(observable, ActionEvent.ACTION_FIRST, null)));
    }

    public ActionListener getSwingListener() {
        return swingListener;
    }
}
