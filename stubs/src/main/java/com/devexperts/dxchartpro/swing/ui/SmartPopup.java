// Stand-in for the dxChart library: a chart popup window that closes when it loses focus.
package com.devexperts.dxchartpro.swing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The content pane holds one panel with a BorderLayout and the content in its center. The first
 * window focus listener closes the popup when focus moves elsewhere.
 */
public class SmartPopup extends JDialog implements ChartPopup {
    private final Component parent;
    private final JPanel holder = new JPanel(new BorderLayout());

    public SmartPopup(Component parent) {
        super(null == parent ? null : SwingUtilities.getWindowAncestor(parent));
        this.parent = parent;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(holder, BorderLayout.CENTER);
        addWindowFocusListener(new WindowFocusListener() {
            @Override
            public void windowGainedFocus(WindowEvent e) {
                // focus is where it should be
            }

            @Override
            public void windowLostFocus(WindowEvent e) {
                close();
            }
        });
    }

    public void setPadding(int padding) {
        holder.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
    }

    @Override
    public void setPopupContent(Container content) {
        holder.removeAll();
        holder.add(content, BorderLayout.CENTER);
        pack();
    }

    /** Below the parent component when it is on screen, else centered. */
    @Override
    public void showPopup() {
        pack();
        if (null != parent && parent.isShowing()) {
            Point p = parent.getLocationOnScreen();
            setLocation(p.x, p.y + parent.getHeight());
        } else {
            setLocationRelativeTo(null);
        }
        setVisible(true);
    }

    @Override
    public void close() {
        setVisible(false);
        dispose();
    }
}
