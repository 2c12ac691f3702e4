/*
 * Shows the chart's time aggregation. Once the chart specification arrives, the options come from
 * a dropdown model built on it, and the current selection is read from the chart's time frame. No
 * value listener is registered here, so nothing in this class writes a new choice back to the
 * chart.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.api.data.Aggregation;
import com.devexperts.dxchartpro.model.AggregationDropdownModel;
import com.cylania.dxchart.BaseDxChart;
import com.dxfeed.event.candle.CandlePeriod;

import javafx.collections.FXCollections;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTimeAggregationSelector extends SimpleSelector<Aggregation> {

    public GridChartTimeAggregationSelector(BaseDxChart dxChart) {

        this.setContentDisplay(ContentDisplay.TEXT_ONLY);
        //fill the items from the chart specification, then select the chart's current aggregation
        dxChart.fetchChartSpecification().thenAccept(specs -> {
            // The model depends on the specification, so it can only be built inside this
            // callback.
            final AggregationDropdownModel swingModel = new AggregationDropdownModel(specs);
            this.setItems(FXCollections.observableArrayList(swingModel.getItems()));

            dxChart.getTimeFrame().thenAccept(timeFrame -> {
                if(null == timeFrame){
                    // A chart with no time frame shows the model's default aggregation.
                    this.setValue(swingModel.getDefaultItem());
                }else{
                    CandlePeriod aggregation = timeFrame.getAggregation();
                    // Converts the candle period into the selector's own Aggregation type from its
                    // numeric value and its type, so the selected value matches the kind of object
                    // held in the items.
                    Aggregation value = Aggregation.valueOf(aggregation.getValue(), aggregation.getType());
                    this.setValue(value);
                }
            });
        });

        this.setTextProvider(Aggregation::toString);
        this.setTooltip(TooltipUtil.createTooltip("Time Aggregation"));
    }
}
