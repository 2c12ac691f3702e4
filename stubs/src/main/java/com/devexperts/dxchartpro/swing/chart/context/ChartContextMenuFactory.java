// Stand-in for the dxChart library: the context menu of a chart: its actions and how the menu is made.
package com.devexperts.dxchartpro.swing.chart.context;

import com.devexperts.dxchartpro.swing.chart.context.actions.ContextMenuActions;
import com.devexperts.dxchartpro.swing.chart.context.create.ContextMenuCreatingStrategy;

public interface ChartContextMenuFactory {
    ContextMenuActions getContextMenuActions();

    /** Null while no menu can be shown. */
    ContextMenuCreatingStrategy getContextMenuCreatingStrategy();
}
