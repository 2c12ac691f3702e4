// Stand-in for the dxChart library: measures chart text in the font of a Swing component.
package com.devexperts.dxchartpro.swing.tools;

import com.devexperts.dxchartpro.core.StringDimensions;

import java.awt.Component;

public class SwingStringDimensions implements StringDimensions {
    private final Component component;

    public SwingStringDimensions(Component component) {
        this.component = component;
    }

    @Override
    public int getStringWidth(String text) {
        return component.getFontMetrics(component.getFont()).stringWidth(text);
    }

    @Override
    public int getStringHeight() {
        return component.getFontMetrics(component.getFont()).getHeight();
    }
}
