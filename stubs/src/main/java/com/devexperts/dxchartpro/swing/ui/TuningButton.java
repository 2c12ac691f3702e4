// Stand-in for the dxChart library: the toolbar button that opens a tuning popup.
package com.devexperts.dxchartpro.swing.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class TuningButton extends JButton {
    /** The button's action runs the opener; it may be run with a null event. */
    public TuningButton(String text, Runnable opener) {
        setAction(new AbstractAction(text) {
            @Override
            public void actionPerformed(ActionEvent e) {
                opener.run();
            }
        });
    }
}
