// Stand-in for the dxChart library: lays out a toolbar row, left group from the left and right group from the right, compressing components when short of width.
package com.devexperts.dxchartpro.swing.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Map;
import java.util.WeakHashMap;

public class CompressibleLayout implements LayoutManager2 {
    private final Map<Component, CompressibleConstraints.Location> locations = new WeakHashMap<>();

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        CompressibleConstraints.Location location = constraints instanceof CompressibleConstraints
                ? ((CompressibleConstraints) constraints).location : CompressibleConstraints.Location.LEFT;
        locations.put(comp, location);
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        locations.put(comp, CompressibleConstraints.Location.LEFT);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        locations.remove(comp);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            width += d.width;
            height = Math.max(height, d.height);
        }
        Insets in = parent.getInsets();
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, preferredLayoutSize(parent).height);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int available = parent.getWidth() - in.left - in.right;
        if (preferredLayoutSize(parent).width - in.left - in.right > available) {
            for (Component c : parent.getComponents()) {
                if (c instanceof CompressibleComponent) ((CompressibleComponent) c).shrink(0);
            }
        }
        int height = parent.getHeight() - in.top - in.bottom;
        int left = in.left;
        int right = parent.getWidth() - in.right;
        Component[] components = parent.getComponents();
        for (Component c : components) {
            if (!c.isVisible() || locations.get(c) == CompressibleConstraints.Location.RIGHT) continue;
            int w = c.getPreferredSize().width;
            c.setBounds(left, in.top, w, height);
            left += w;
        }
        for (int i = components.length - 1; i >= 0; i--) {
            Component c = components[i];
            if (!c.isVisible() || locations.get(c) != CompressibleConstraints.Location.RIGHT) continue;
            int w = c.getPreferredSize().width;
            right -= w;
            c.setBounds(Math.max(left, right), in.top, w, height);
        }
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
        // sizes are read from the components on every layout
    }
}
