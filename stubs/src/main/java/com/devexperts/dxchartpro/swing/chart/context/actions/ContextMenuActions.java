// Stand-in for the dxChart library: the actions of a chart's context menu; the stand-in chart has none of its own.
package com.devexperts.dxchartpro.swing.chart.context.actions;

import java.util.List;

public class ContextMenuActions {
    public Iterable<ContextMenuAction> getActions() {
        return List.of();
    }
}
