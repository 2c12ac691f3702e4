/*
 * A dropdown of time periods for a trading chart. Its items come from a model that needs nothing
 * from the chart, so they are set at once. Only the selected value waits for the chart's time
 * frame, falling back to the model's default when that frame is null.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.model.TimePeriodDropdownModel;
import com.cylania.dxchart.TradingDxChart;

import javafx.collections.FXCollections;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTimePeriodSelector extends SimpleSelector<TimePeriod> {

	public GridChartTimePeriodSelector(TradingDxChart chart) {
		setContentDisplay(ContentDisplay.TEXT_ONLY);
		final TimePeriodDropdownModel swingModel = new TimePeriodDropdownModel();
		setItems(FXCollections.observableArrayList(swingModel.getItems()));
		setTextProvider(TimePeriod::toString);
		chart.getTimeFrame()
				.thenAccept(timeFrame -> setValue(null == timeFrame ? swingModel.getDefaultItem() : timeFrame.getTime()));
		setTooltip(TooltipUtil.createTooltip("Time Period"));
	}
}
