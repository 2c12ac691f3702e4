// Stand-in for the dxChart library: makes the Swing context menu of a chart.
package com.devexperts.dxchartpro.swing.chart.context.create;

import javax.swing.JPopupMenu;

public interface ContextMenuCreatingStrategy {
    JPopupMenu createContextMenu();
}
