/*
 * Paints the highlighted state of a chart trading action and returns the graphic regions it drew,
 * keyed by action key. First a shaded box spans the lowest to highest price in the action's group.
 * Then every other action in the group gets a line and a normal-state label. Last, the active
 * action gets a highlight line, an active label, a cancel button and, when modifiable, up and down
 * arrows. Painting the active action last puts it on top of the others. Line, label and button
 * drawing and colors come from TwChartTradingPainter, and regions are merged per key by
 * ChartTradingStrategyHelper.updateResultList.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.dataModel.AbstractTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroup;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingActionKey;
import com.devexperts.dxchartpro.api.trading.dataModel.GroupUtils;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.api.trading.dataModel.Trading;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy;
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
import java.util.Iterator;
import java.util.Map;

public enum TwChartTradingIfThenPainter {
	$;

	/**
	 * The trading is cast to ChartTradingAction, so it must be one. endX is the x of the last
	 * visible candle, and every line and the box end there.
	 */
	public static Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawActive(final ChartCanvas g, final int labelsPaneX, final int labelsPaneWidth,
			final Trading trading, final TimeAxisConverter timeAxisConverter, final PriceAxisConverter priceAxisConverter,
			final ReferencePriceProvider provider) {
		final Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> result = new HashMap<>();
		final int endX = timeAxisConverter.getLastVisibleCandlePosition();
		final ChartTradingAction action = (ChartTradingAction) trading;
		final ChartTradeGroup group = action.getTradeGroup();
		final Iterator<AbstractTradingAction> iterator = group.getMasters().iterator();
		// Only the first master defines the highlighted area spanning all prices of the group
		if (iterator.hasNext()) {
			final Trading master = (Trading) iterator.next();
			// The range starts at the active action's price and widens over the whole group.
			// Prices 100, 95 and 110 give a box from 95 to 110.
			double min = action.getPrice();
			double max = action.getPrice();
			for (final ChartTradingAction tradingAction : group.getTradingActions()) {
				if (min > tradingAction.getPrice()) {
					min = tradingAction.getPrice();
				}
				if (max < tradingAction.getPrice()) {
					max = tradingAction.getPrice();
				}
			}
			final ChartRectangle activeArea = fillActive(g, min, max, endX, master, priceAxisConverter);
			// The box is recorded under the strategy's whole-active-area key rather than under any
			// action's key.
			result.put(ChartTradingPaintStrategy.WHOLE_ACTIVE_AREA_KEY, Arrays.asList(new ChartRectangleExtension(activeArea)));
		}
		// Every other action gets a line in the ACTIVE line color but a label in NORMAL state. Its
		// line and label regions go under that action's own key.
		group.getTradingActions().stream().filter(a -> !a.equals(action)).forEach(a -> {
			final ChartColor chartColor = TwChartTradingPainter.getLineColor(a, State.ACTIVE);
			final int lineY = TwChartTradingPainter.drawLine(g, endX, a, chartColor, priceAxisConverter, provider, labelsPaneX, labelsPaneWidth);
			final ChartRectangle labelRect = TwChartTradingPainter.drawLabel(g, labelsPaneX, labelsPaneWidth, a, priceAxisConverter, provider,
					State.NORMAL);
			ChartTradingStrategyHelper.updateResultList(result, a.getKey(), Arrays.asList(new ChartHorisontalLineExtension(lineY), new ChartRectangleExtension(labelRect)));
		});

		final int lineY = TwChartTradingPainter.drawLine(g, endX, action, TwChartTradingPainter.highlightBorderColor, priceAxisConverter, provider, labelsPaneX, labelsPaneWidth);
		// The y of this action, taken against the group's master, places the arrow buttons.
		final int actionY = ChartTradingStrategyHelper.getActionY(priceAxisConverter, provider, GroupUtils.getMaster(group), action);

		final ChartRectangle labelRect = TwChartTradingPainter.drawLabel(g, labelsPaneX, labelsPaneWidth, action, priceAxisConverter, provider, State.ACTIVE);
		final ChartRectangle cancelRect = TwChartTradingPainter.drawCancelButton(g, labelsPaneX, labelsPaneWidth, action, priceAxisConverter, provider);
		// The list is a mutable copy because the arrow buttons may be appended.
		final ArrayList<ChartGraphicExtension> actionExtensions = new ArrayList<>(
				Arrays.asList(new ChartHorisontalLineExtension(lineY), new ChartRectangleExtension(labelRect), new ChartCancelButton(cancelRect)));
		if (action.isModifiable()) {
			final ChartRectangle arrowUpRect = TwChartTradingPainter.drawArrowUpButton(g, labelsPaneX, actionY);
			actionExtensions.add(new ChartUpButton(arrowUpRect));
			final ChartRectangle arrowDownRect = TwChartTradingPainter.drawArrowDownButton(g, labelsPaneX, actionY);
			actionExtensions.add(new ChartDownButton(arrowDownRect));
		}
		ChartTradingStrategyHelper.updateResultList(result, action.getKey(), actionExtensions);
		return result;
	}

	private static ChartRectangle fillActive(final ChartCanvas g, final double priceMin, final double priceMax, final int width, final Trading trading,
			final PriceAxisConverter priceAxisConverter) {
		// The max price gives y0 and the min gives y1. Math.min and Math.abs keep the height
		// non-negative whichever way the axis runs: y0=40 and y1=120 give top 40, height 80.
		final int y0 = (int) priceAxisConverter.convertPriceToPixels(priceMax);
		final int y1 = (int) priceAxisConverter.convertPriceToPixels(priceMin);
		g.setColor(TwChartTradingPainter.getLineColor(trading, State.ACTIVE), getChartColorAlpha(trading));
		// A box spanning min to max; its width runs from the left edge to the last visible candle.
		final ChartRectangle r = new ChartRectangle(0, Math.min(y0, y1), width, Math.abs(y1 - y0));
		g.fillRect(r);
		return r;
	}

	/**
	 * Buy and sell actions use the helper's buy or sell alpha; any other trading is drawn opaque
	 * (255).
	 */
	private static int getChartColorAlpha(final Trading trading) {
		if (trading instanceof ChartTradingAction) {
			final ChartTradingAction tradingAction = (ChartTradingAction) trading;
			return tradingAction.getSide() == OrderSide.BUY ? ChartTradingStrategyHelper.buyColorAlpha : ChartTradingStrategyHelper.sellColorAlpha;
		} else {
			return 255;
		}
	}
}
