/*
 * Supplies a slimmer vertical toolbar for trading charts. It drops the indicators and drawing-mode
 * controls from the inherited set and stacks the rest from top to bottom: aggregation and period,
 * a 5 px separator, zoom in and out, another separator, then the crosshair and chart-type
 * selectors at 30 px tall and full width, and the tuning button. The layout returns the y just
 * below the last control.
 */
package tasty.desktop.chart;

import com.cylania.dxchart.TradingDxChart;

import com.cylania.javafx.util.InsetsHelper;

/**
 * A simple toolbar suitable for use with the {@link TradingDxChart}.
 *
 */
public class CryptoChartToolbar extends VerticalToolbar
{
	public CryptoChartToolbar(final TradingDxChart chart)
	{
		super(chart);
		// Removed from the children right after the parent constructor adds them, so they never
		// show and the layout below need not place them.
		getChildren().removeAll(indicators, drawingModeSelector);
	}

	@Override
	protected double layoutChildren(final InsetsHelper helper) {
		double y = helper.contentY;

		y = helper.topToBottom(aggregationSelector, y);
		y = helper.topToBottom(periodSelector, y);

		// Separators get a fixed 5 px height; the buttons between them use the helper's default
		// sizing.
		y = helper.topToBottom(horizontalLineViewFirst, y, 5.0);
		y = helper.topToBottom(zoomIn, y);
		y = helper.topToBottom(zoomOut, y);
		y = helper.topToBottom(horizontalLineViewSecond, y, 5.0);

		y = helper.topToBottom(crosshairModeSelector, helper.contentX, y, 30.0, helper.contentWidth);
		y = helper.topToBottom(chartTypeSelector, helper.contentX, y, 30.0, helper.contentWidth);
		y = helper.topToBottom(showTuningButton, y);
		return y;
	}
}
