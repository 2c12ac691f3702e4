/*
 * Shows the chart's time period, with options taken from a fixed dropdown model. The initial value
 * is the chart's time frame period, or the model default when the chart has no time frame. No
 * value listener is registered, so nothing here writes a new choice back to the chart.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.model.TimePeriodDropdownModel;
import com.cylania.dxchart.BaseDxChart;

import javafx.collections.FXCollections;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTimePeriodSelector extends SimpleSelector<TimePeriod> {

    public GridChartTimePeriodSelector(BaseDxChart chart) {

        this.setContentDisplay(ContentDisplay.TEXT_ONLY);
        final TimePeriodDropdownModel swingModel = new TimePeriodDropdownModel();
        //fill the items from the dropdown model
        this.setItems(FXCollections.observableArrayList(swingModel.getItems()));
        
        this.setTextProvider( TimePeriod::toString);

        //get the current value of the dxchart and set it
        chart.getTimeFrame().thenAccept(timeFrame -> {
            // Only the time part of the chart's time frame is used here.
            this.setValue(null == timeFrame ? swingModel.getDefaultItem() : timeFrame.getTime());
        });
        
        this.setTooltip(TooltipUtil.createTooltip("Time Period"));
    }
}
