/*
 * Adapts a JavaFX change listener to a Swing ActionListener: each change of the observed value is
 * passed to the Swing listener on the Swing event thread as an ACTION_PERFORMED event whose source
 * is the observable.
 */
package com.cylania.dxchart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.swing.SwingUtilities;

public class FxToSwingChangeListener<T> implements ChangeListener<T> {

    private final ActionListener swingListener;

    public FxToSwingChangeListener(ActionListener swingListener) {
        this.swingListener = swingListener;
    }

    @Override
    public void changed(ObservableValue<? extends T> observable, T oldValue, T newValue) {
        // Old and new values are dropped and the action command is null, so the Swing listener has
        // to read the observable if it needs the value.
        SwingUtilities.invokeLater(() -> swingListener.actionPerformed(new ActionEvent(observable, ActionEvent.ACTION_PERFORMED, null)));
    }

    /**
     * Exposes the wrapped listener so callers can find the adapter that belongs to a given Swing
     * listener.
     */
    public ActionListener getSwingListener() {
        return swingListener;
    }
}
