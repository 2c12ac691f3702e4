/*
 * Paints the active state of a trading action inside its trade group. It returns the shapes drawn
 * for each action key, with the group's shaded price band stored under WHOLE_ACTIVE_AREA_KEY.
 * drawActive first shades a band spanning every group price, then draws the other group actions
 * with plain labels. The selected action is drawn last with the highlight colour, an active label,
 * a cancel button, and up and down arrows when it is modifiable. Lines, labels and buttons are
 * drawn by TwChartTradingPainter's static helpers.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.dataModel.AbstractTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroup;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingActionKey;
import com.devexperts.dxchartpro.api.trading.dataModel.GroupUtils;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.api.trading.dataModel.Trading;
import com.devexperts.dxchartpro.api.trading.plugins.ChartCancelButton;
import com.devexperts.dxchartpro.api.trading.plugins.ChartDownButton;
import com.devexperts.dxchartpro.api.trading.plugins.ChartGraphicExtension;
import com.devexperts.dxchartpro.api.trading.plugins.ChartHorisontalLineExtension;
import com.devexperts.dxchartpro.api.trading.plugins.ChartRectangleExtension;
import com.devexperts.dxchartpro.api.trading.plugins.ChartUpButton;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.core.ChartRectangle;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.devexperts.dxchartpro.theme.color.ChartColor;
import com.devexperts.dxchartpro.trading.drawing.impl.ChartTradingStrategyHelper;
import com.devexperts.dxchartpro.trading.drawing.impl.ChartTradingStrategyHelper.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import static com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy.WHOLE_ACTIVE_AREA_KEY;
import static com.devexperts.dxchartpro.trading.drawing.impl.ChartTradingStrategyHelper.State.NORMAL;
import static com.devexperts.dxchartpro.trading.drawing.impl.ChartTradingStrategyHelper.updateResultList;
import static com.cylania.dxchart.swing.TwChartTradingPainter.drawArrowDownButton;
import static com.cylania.dxchart.swing.TwChartTradingPainter.drawArrowUpButton;
import static com.cylania.dxchart.swing.TwChartTradingPainter.drawCancelButton;
import static com.cylania.dxchart.swing.TwChartTradingPainter.drawLabel;
import static com.cylania.dxchart.swing.TwChartTradingPainter.drawLine;
import static com.cylania.dxchart.swing.TwChartTradingPainter.getLineColor;
import static com.cylania.dxchart.swing.TwChartTradingPainter.highlightBorderColor;

public enum TwChartTradingIfThenPainter {
    $;

    /**
     * labelsPaneX and labelsPaneWidth position the labels and buttons. trading must be a
     * ChartTradingAction, or the cast below throws ClassCastException.
     */
    public static Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawActive(ChartCanvas g, int labelsPaneX, int labelsPaneWidth,
                                                                                           Trading trading, TimeAxisConverter timeAxisConverter,
                                                                                           PriceAxisConverter priceAxisConverter, ReferencePriceProvider provider) {
        Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> result = new HashMap<>();
        // Lines and the shaded band stop at the last visible candle's x position.
        int endX = timeAxisConverter.getLastVisibleCandlePosition();

        ChartTradingAction action = (ChartTradingAction) trading;

        ChartTradeGroup group = action.getTradeGroup();
        // Only the first master is used, and only for the band's colour and alpha. With no
        // masters, no band is drawn and WHOLE_ACTIVE_AREA_KEY is absent from the result.
        for (AbstractTradingAction abstractTrading : group.getMasters()) {
            Trading master = (Trading) abstractTrading;

            // The band spans the lowest to the highest price among the selected action and all
            // group actions. For example, prices 100, 95 and 110 give min 95 and max 110.
            double min = action.getPrice();
            double max = action.getPrice();
            for (ChartTradingAction tradingAction : group.getTradingActions()) {
                if (min > tradingAction.getPrice()) {
                    min = tradingAction.getPrice();
                }
                if (max < tradingAction.getPrice()) {
                    max = tradingAction.getPrice();
                }
            }

            ChartRectangle activeArea = fillActive(g, min, max, endX, master, priceAxisConverter);
            result.put(WHOLE_ACTIVE_AREA_KEY, Arrays.asList(new ChartRectangleExtension(activeArea)));
            break; //get only first master
        }

        // These are drawn before the selected action so its line and label paint on top. The
        // selected action itself is excluded here by equals.
        group.getTradingActions().stream()
                .filter(act -> !act.equals(action))
                .forEach(act -> {
            ChartColor chartColor = getLineColor(act, State.ACTIVE);
            int lineY1 = drawLine(g, endX, act, chartColor, priceAxisConverter, provider, labelsPaneX, labelsPaneWidth);
            // Other actions keep a NORMAL label, although their line uses the ACTIVE colour.
            ChartRectangle labelRect1 = drawLabel(g, labelsPaneX, labelsPaneWidth, act, priceAxisConverter, provider, NORMAL);
            updateResultList(result, act.getKey(),  Arrays.asList(
                    new ChartHorisontalLineExtension(lineY1),
                    new ChartRectangleExtension(labelRect1)
            ));
        });


        int lineY = drawLine(g, endX, action, highlightBorderColor, priceAxisConverter, provider, labelsPaneX, labelsPaneWidth);
        // The arrow buttons are placed at this y, which ChartTradingStrategyHelper computes from
        // the group's master and the action.
        int actionY = ChartTradingStrategyHelper.getActionY(priceAxisConverter, provider, GroupUtils.getMaster(group), action);
        ChartRectangle labelRect = drawLabel(g, labelsPaneX, labelsPaneWidth, action, priceAxisConverter, provider, State.ACTIVE);


        ChartRectangle cancelRect = drawCancelButton(g, labelsPaneX, labelsPaneWidth, action, priceAxisConverter, provider);
        ArrayList<ChartGraphicExtension> actionExtensions = new ArrayList<>(Arrays.asList(
                new ChartHorisontalLineExtension(lineY),
                new ChartRectangleExtension(labelRect),
                new ChartCancelButton(cancelRect)
        ));
        // Arrows are added only for modifiable actions, while the line, label and cancel button
        // are always recorded.
        if (action.isModifiable()) {
            ChartRectangle arrowUpRect = drawArrowUpButton(g, labelsPaneX, actionY);
            actionExtensions.add(new ChartUpButton(arrowUpRect));

            ChartRectangle arrowDownRect = drawArrowDownButton(g, labelsPaneX, actionY);
            actionExtensions.add(new ChartDownButton(arrowDownRect));
        }
        updateResultList(result, action.getKey(), actionExtensions);

        return result;
    }

    // area covering the group's price range, up to the last visible candle
    private static ChartRectangle fillActive(ChartCanvas g, double priceMin, double priceMax, int width, Trading trading, PriceAxisConverter priceAxisConverter) {
        // The higher price goes to y0. Taking the smaller y and the absolute difference keeps the
        // rectangle valid whichever way the axis runs: y0 40 and y1 100 give top 40 and height 60.
        int y0 = (int) priceAxisConverter.convertPriceToPixels(priceMax);
        int y1 = (int) priceAxisConverter.convertPriceToPixels(priceMin);
        // The fill uses the master's active line colour with the side-based alpha from
        // getChartColorAlpha.
        g.setColor(getLineColor(trading, State.ACTIVE), getChartColorAlpha(trading));
        ChartRectangle r = new ChartRectangle(0, Math.min(y0, y1), width, Math.abs(y1 - y0));
        g.fillRect(r);
        return r;
    }

    private static int getChartColorAlpha(Trading trading) {
        // Buy and sell actions use the helper's separate alphas; any other Trading gets 255, fully
        // opaque.
        if (trading instanceof final ChartTradingAction tradingAction) {
            int alpha = tradingAction.getSide() == OrderSide.BUY ? ChartTradingStrategyHelper.buyColorAlpha : ChartTradingStrategyHelper.sellColorAlpha;
            return alpha;
        }
        return 255;
    }


}
