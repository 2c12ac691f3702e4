/*
 * A dropdown of time aggregations for a trading chart, filled once the chart's specification
 * arrives asynchronously. The item list comes from a dropdown model built from that specification.
 * Only after the items are set is the chart's current time frame read to pick the selected value,
 * so the selection is always made from a populated list. The constructor itself sets neither items
 * nor value; only the text display, text provider and tooltip are applied at once.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.data.Aggregation;
import com.devexperts.dxchartpro.model.AggregationDropdownModel;
import com.cylania.dxchart.TradingDxChart;
import com.dxfeed.event.candle.CandlePeriod;

import javafx.collections.FXCollections;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTimeAggregationSelector extends SimpleSelector<Aggregation> {

	public GridChartTimeAggregationSelector(TradingDxChart gridTradingChart) {
		setContentDisplay(ContentDisplay.TEXT_ONLY);
		// A non-async thenAccept runs its callback on the thread that completes the future, or
		// immediately if the future is already done.
		gridTradingChart.fetchChartSpecification().thenAccept(specs -> {
			final AggregationDropdownModel swingModel = new AggregationDropdownModel(specs);
			setItems(FXCollections.observableArrayList(swingModel.getItems()));
			gridTradingChart.getTimeFrame().thenAccept(timeFrame -> {
				// With no time frame yet, the model's default aggregation is selected instead.
				if (null == timeFrame) {
					setValue(swingModel.getDefaultItem());
				} else {
					final CandlePeriod aggregation = timeFrame.getAggregation();
					// Rebuilds an Aggregation from the candle period's value and type so it
					// matches an entry in the dropdown model.
					final Aggregation value = Aggregation.valueOf(aggregation.getValue(), aggregation.getType());
					setValue(value);
				}
			});
		});
		setTextProvider(Aggregation::toString);
		setTooltip(TooltipUtil.createTooltip("Time Aggregation"));
	}
}
