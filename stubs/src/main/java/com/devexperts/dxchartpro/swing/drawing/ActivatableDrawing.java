// Stand-in for the dxChart library: a drawing of a chart, made from its model, that can be hit-tested and activated.
package com.devexperts.dxchartpro.swing.drawing;

import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;

public abstract class ActivatableDrawing<M> {
    private final M model;
    private boolean active;

    protected ActivatableDrawing(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public abstract boolean isPointOver(int x, int y, TimeAxisConverter timeAxisConverter, PriceAxisConverter priceAxisConverter,
                                        ReferencePriceProvider referencePriceProvider);

    public abstract void paint(ChartCanvas canvas);
}
