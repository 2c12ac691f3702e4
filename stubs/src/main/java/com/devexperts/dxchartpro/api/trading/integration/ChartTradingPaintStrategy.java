// Stand-in for the dxChart library: paints orders and positions on a chart and returns their hit areas.
package com.devexperts.dxchartpro.api.trading.integration;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingActionKey;
import com.devexperts.dxchartpro.api.trading.dataModel.Trading;
import com.devexperts.dxchartpro.api.trading.plugins.ChartGraphicExtension;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.subgraph.PriceFormatter;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;

import java.util.Collection;
import java.util.Map;

public interface ChartTradingPaintStrategy {
    /** Key of the area that highlights a whole active group. */
    ChartTradingActionKey WHOLE_ACTIVE_AREA_KEY = new ChartTradingActionKey("whole-active-area");

    Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawRegular(ChartCanvas g, int labelsPaneX, int labelsPaneWidth,
            Trading trading, TimeAxisConverter timeAxisConverter, PriceAxisConverter priceAxisConverter, ReferencePriceProvider provider);

    Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawFaded(ChartCanvas g, int labelsPaneX, int labelsPaneWidth,
            Trading trading, TimeAxisConverter timeAxisConverter, PriceAxisConverter priceAxisConverter, ReferencePriceProvider provider);

    Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawActive(ChartCanvas g, int labelsPaneX, int labelsPaneWidth,
            Trading trading, TimeAxisConverter timeAxisConverter, PriceAxisConverter priceAxisConverter, ReferencePriceProvider provider);

    void drawTradingLabelsPan(ChartCanvas g, int labelsPaneX, int labelsPaneWidth, int height, boolean active);

    String getDescription(Trading trading, PriceFormatter priceFormatter);
}
