/*
 * Library popup that adds a Close button row below whatever content it shows. The row is built
 * once in the constructor. Each setPopupContent call attaches it to the south side of the content
 * pane's first child.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.ui.SmartPopup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class HackedSmartPopup extends SmartPopup {

    private final JButton closeButton = new JButton("Close");
    private final JComponent inner = new JPanel();

    public HackedSmartPopup(Component parent) {
        super(parent);

        closeButton.addActionListener(e -> close());

        final BoxLayout layout = new BoxLayout(inner, BoxLayout.LINE_AXIS);
        inner.setLayout(layout);
        // Right-to-left orientation on the line axis puts the button at the right edge of the row.
        inner.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        inner.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        inner.add(closeButton);
    }

    @Override
    public void setPopupContent(Container container) {
        super.setPopupContent(container);

        // The content pane's first child must be a JComponent, or the cast throws. Because inner
        // is a single component, adding it again on a later call moves it from its previous
        // parent.
        final JComponent component = (JComponent) getContentPane().getComponent(0);
        component.add(inner, BorderLayout.SOUTH);
    }

    @Override
    public void close() {
        super.close();
    }
}
