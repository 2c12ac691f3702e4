// Stand-in for the dxChart library: a toolbar component that can be laid out narrower than it prefers.
package com.devexperts.dxchartpro.swing.ui;

import java.awt.Dimension;

public interface CompressibleComponent {
    /** The size at the compression level (0 is the first); the returned object is the one kept, so changing it changes that size. */
    Dimension getCompressedSize(int level);

    /** Takes the size of the compression level as the preferred size. */
    void shrink(int level);
}
