// Stand-in for the dxChart library: the panel of order and position labels of a trading chart, painted by the chart's trading paint strategy.
package com.devexperts.dxchartpro.trading.swing.drawing;

import com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.devexperts.dxchartpro.swing.drawing.ActivatableDrawing;
import com.devexperts.dxchartpro.trading.drawing.TradingLabelsPanModel;

public class TradingSwingLabelsPan extends ActivatableDrawing<TradingLabelsPanModel> {
    private final ChartTradingPaintStrategy painter;

    public TradingSwingLabelsPan(TradingLabelsPanModel model, ChartTradingPaintStrategy painter) {
        super(model);
        this.painter = painter;
    }

    /** Whether the point is on the labels panel. */
    @Override
    public boolean isPointOver(int x, int y, TimeAxisConverter timeAxisConverter, PriceAxisConverter priceAxisConverter,
                               ReferencePriceProvider referencePriceProvider) {
        return x >= getModel().getX() && x < getModel().getX() + getModel().getWidth();
    }

    @Override
    public void paint(ChartCanvas canvas) {
        painter.drawTradingLabelsPan(canvas, getModel().getX(), getModel().getWidth(), canvas.getHeight(), isActive());
    }
}
