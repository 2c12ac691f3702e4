// Stand-in for the dxChart library: a combo box of a chart toolbar that can be compressed.
package com.devexperts.dxchartpro.swing.ui;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

public class CompressibleComboBox<E> extends JComboBox<E> implements CompressibleComponent {
    private final Map<Integer, Dimension> compressedSizes = new HashMap<>();

    @SafeVarargs
    public CompressibleComboBox(E... items) {
        super(items);
    }

    /** Starts as the uncompressed preferred size. */
    @Override
    public Dimension getCompressedSize(int level) {
        return compressedSizes.computeIfAbsent(level, l -> new Dimension(super.getPreferredSize()));
    }

    @Override
    public void shrink(int level) {
        setPreferredSize(new Dimension(getCompressedSize(level)));
    }
}
