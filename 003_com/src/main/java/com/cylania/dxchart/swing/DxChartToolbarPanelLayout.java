/*
 * Positions toolbar children in a single pass with no right-aligned group and no wrapping;
 * layoutContainer never reads the layout constraints.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.ui.CompressibleComponent;
import com.devexperts.dxchartpro.swing.ui.CompressibleLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

/**
 * Toolbar layout that places visible components left to right at their preferred widths
 * with a fixed height, shrinking {@link CompressibleComponent}s first.
 */
public class DxChartToolbarPanelLayout extends CompressibleLayout {

    @Override
    public void layoutContainer(Container target){
        Component[] components = target.getComponents();
        int leftX = 0;
        for (int i=0; i<components.length; i++) {
            Component component = components[i];
            if (component.isVisible()){
                if (component instanceof CompressibleComponent){
                    ((CompressibleComponent)component).shrink(0);
                }
                Dimension preferredSize = component.getPreferredSize();
                // Every visible child gets height 26 at y=2, and x advances by each child's width
                // with no gaps. For example, widths 40 and 60 put the second child at x=40 and the
                // next one at x=100. Hidden children take no space.
                component.setSize((int) preferredSize.getWidth(), 26);
                component.setLocation(leftX, 2);
                leftX += (int) preferredSize.getWidth();
            }
        }
    }

}
