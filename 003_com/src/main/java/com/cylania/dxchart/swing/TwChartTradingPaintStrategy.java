/*
 * Implements the chart library's trading paint strategy. Regular and faded painting draw one line
 * and one label per action. Active painting dispatches by group type, either to the library's OCO
 * painter or to TwChartTradingIfThenPainter. Each draw method returns the regions it drew (lines,
 * labels, buttons) keyed by action key. A COLLAPSED trading draws nothing and yields an empty map.
 * Any other trading is cast to ChartTradingAction, so it must be one.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroup;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingActionKey;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingType;
import com.devexperts.dxchartpro.api.trading.dataModel.Trading;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy;
import com.devexperts.dxchartpro.api.trading.plugins.ChartGraphicExtension;
import com.devexperts.dxchartpro.api.trading.plugins.ChartHorisontalLineExtension;
import com.devexperts.dxchartpro.api.trading.plugins.ChartRectangleExtension;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.core.ChartRectangle;
import com.devexperts.dxchartpro.subgraph.PriceFormatter;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.devexperts.dxchartpro.theme.color.ChartColor;
import com.devexperts.dxchartpro.trading.drawing.impl.ChartTradingStrategyHelper.State;
import com.devexperts.dxchartpro.trading.drawing.impl.OCOPainter;
import com.devexperts.dxchartpro.trading.theme.TradingTheme;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TwChartTradingPaintStrategy implements ChartTradingPaintStrategy {
	@Override
	public Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawRegular(final ChartCanvas g, final int labelsPaneX, final int labelsPaneWidth,
			final Trading trading, final TimeAxisConverter timeAxisConverter, final PriceAxisConverter priceAxisConverter,
			final ReferencePriceProvider provider) {
		// Regular painting uses NORMAL for both the label state and the line color.
		return drawPlain(g, labelsPaneX, labelsPaneWidth, trading, timeAxisConverter, priceAxisConverter, provider, State.NORMAL,
				TwChartTradingPainter.getLineColor(trading, State.NORMAL));
	}

	@Override
	public Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawFaded(final ChartCanvas g, final int labelsPaneX, final int labelsPaneWidth,
			final Trading trading, final TimeAxisConverter timeAxisConverter, final PriceAxisConverter priceAxisConverter,
			final ReferencePriceProvider provider) {
		// Faded painting takes its line color from the theme's faded color and draws the label in
		// FADED state.
		return drawPlain(g, labelsPaneX, labelsPaneWidth, trading, timeAxisConverter, priceAxisConverter, provider, State.FADED, TradingTheme.FADED_COLOR);
	}

	/**
	 * Shared by regular and faded painting; the result holds one entry, with the line's y and the
	 * label's rectangle.
	 */
	public static Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawPlain(final ChartCanvas g, final int labelsPaneX, final int labelsPaneWidth,
			final Trading trading, final TimeAxisConverter timeAxisConverter, final PriceAxisConverter priceAxisConverter,
			final ReferencePriceProvider provider, final State state, final ChartColor chartColor) {
		final HashMap<ChartTradingActionKey, Collection<ChartGraphicExtension>> result = new HashMap<>();
		final ChartTradingType tradingType = trading.getTradingType();
		if (tradingType == ChartTradingType.COLLAPSED) {
			return result;
		}
		// Lines run to the last visible candle's x.
		final int endX = timeAxisConverter.getLastVisibleCandlePosition();
		final ChartTradingAction tradingAction = (ChartTradingAction) trading;

		final int y = TwChartTradingPainter.drawLine(g, endX, tradingAction, chartColor, priceAxisConverter, provider, labelsPaneX, labelsPaneWidth);
		final ChartRectangle r = TwChartTradingPainter.drawLabel(g, labelsPaneX, labelsPaneWidth, tradingAction, priceAxisConverter, provider, state);
		result.put(tradingAction.getKey(), Arrays.asList(new ChartHorisontalLineExtension(y), new ChartRectangleExtension(r)));

		return result;
	}

	@Override
	public Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> drawActive(final ChartCanvas g, final int labelsPaneX, final int labelsPaneWidth,
			Trading trading, final TimeAxisConverter timeAxisConverter, final PriceAxisConverter priceAxisConverter,
			final ReferencePriceProvider provider) {
		// The collapsed check comes before the cast, so a collapsed trading need not be an action.
		final ChartTradingType tradingType = trading.getTradingType();
		if (tradingType == ChartTradingType.COLLAPSED) {
			return new HashMap<>();
		}
		final ChartTradingAction action = (ChartTradingAction) trading;
		final ChartTradeGroup group = action.getTradeGroup();
		// OCO groups use the library's painter. IF_THEN, IF_THEN_OCO, POSITION and SINGLE all
		// share the if-then painter. Any other group type draws nothing.
		switch (group.getType()) {
		case OCO:
			return OCOPainter.drawActive(g, labelsPaneX, labelsPaneWidth, trading, timeAxisConverter, priceAxisConverter, provider);
		case IF_THEN:
		case IF_THEN_OCO:
		case POSITION:
		case SINGLE:
			return TwChartTradingIfThenPainter.drawActive(g, labelsPaneX, labelsPaneWidth, trading, timeAxisConverter, priceAxisConverter, provider);
		default:
			return new HashMap<>();
		}
	}

	@Override
	public void drawTradingLabelsPan(final ChartCanvas g, final int labelsPaneX, final int labelsPaneWidth, final int height, final boolean active) {}

	@Override
	public String getDescription(final Trading trading, final PriceFormatter priceFormatter) {
		// The description text is produced by TwChartTradingPainter with the given formatter.
		return TwChartTradingPainter.getDescription(trading, priceFormatter);
	}
}
