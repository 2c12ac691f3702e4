/*
 * Lets the user pick the chart's tick amount from the tick periods in the chart specification, and
 * writes each choice back to the chart; the control is created hidden.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.api.model.DefaultTickPeriods;
import com.cylania.dxchart.TradingDxChart;

import javafx.collections.FXCollections;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTickSelector extends SimpleSelector<Integer> {

    public GridChartTickSelector(TradingDxChart gridTradingChart) {
        this.setContentDisplay(ContentDisplay.TEXT_ONLY);

        gridTradingChart.fetchChartSpecification().thenAccept(specs -> {
            // The stored amount is requested only after the items are filled, so the value is
            // never set before the list exists.
            this.setItems(FXCollections.observableArrayList(specs.getTickPeriods()));
            gridTradingChart.getTicksAmount().thenAccept(tickAmount -> {
               // With no stored amount, the first default tick period is chosen.
               this.setValue(tickAmount == null ? DefaultTickPeriods.PERIODS[0] : tickAmount);
            });
        });
        
        this.setTextProvider( String::valueOf);
        this.setTooltip(TooltipUtil.createTooltip("Tick Amount"));
        this.valueProperty().addListener((observable, oldValue, newValue) -> {
            gridTradingChart.setTicksAmount(newValue);
        });
        this.setVisible(false);
    }
}
