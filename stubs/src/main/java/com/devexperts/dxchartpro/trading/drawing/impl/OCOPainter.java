// Stand-in for the dxChart library: paints an active one-cancels-other group: every order of the group with its line and label.
package com.devexperts.dxchartpro.trading.drawing.impl;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingActionKey;
import com.devexperts.dxchartpro.api.trading.dataModel.Trading;
import com.devexperts.dxchartpro.api.trading.plugins.ChartGraphicExtension;
import com.devexperts.dxchartpro.api.trading.plugins.ChartHorisontalLineExtension;
import com.devexperts.dxchartpro.api.trading.plugins.ChartRectangleExtension;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.core.ChartRectangle;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.devexperts.dxchartpro.theme.color.ChartColor;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OCOPainter {
    private static final ChartColor LINE_COLOR = ChartColor.valueOf(220, 216, 93);
    private static final int LABEL_HEIGHT = 17;

    private OCOPainter() {}

    public static Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawActive(ChartCanvas g, int labelsPaneX, int labelsPaneWidth,
            Trading trading, TimeAxisConverter timeAxisConverter, PriceAxisConverter priceAxisConverter, ReferencePriceProvider provider) {
        Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> result = new HashMap<>();
        if (!(trading instanceof ChartTradingAction)) return result;
        int endX = timeAxisConverter.getLastVisibleCandlePosition();
        for (ChartTradingAction action : ((ChartTradingAction) trading).getTradeGroup().getTradingActions()) {
            int y = ChartTradingStrategyHelper.getActionY(priceAxisConverter, provider, action, action);
            g.setColor(LINE_COLOR);
            g.drawLine(0, y, endX, y);
            ChartRectangle label = new ChartRectangle(labelsPaneX, y - LABEL_HEIGHT / 2, labelsPaneWidth, LABEL_HEIGHT);
            g.drawRect(label.getX(), label.getY(), label.getWidth() - 1, label.getHeight() - 1);
            g.drawString(priceAxisConverter.getPriceFormatter().format(action.getPrice()), labelsPaneX + 4, y + 4);
            ChartTradingStrategyHelper.updateResultList(result, action.getKey(),
                    List.of(new ChartHorisontalLineExtension(y), new ChartRectangleExtension(label)));
        }
        return result;
    }
}
