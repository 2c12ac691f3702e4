/*
 * Builds a hidden selector for the grid chart's tick amount that stays in sync with the chart in
 * both directions. Its choices and starting value arrive asynchronously from the chart, and each
 * later selection is pushed back through setTicksAmount.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.model.DefaultTickPeriods;
import com.cylania.dxchart.TradingDxChart;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTickSelector extends SimpleSelector<Integer> {

    public GridChartTickSelector(TradingDxChart gridTradingChart) {
        setContentDisplay(ContentDisplay.TEXT_ONLY);

        gridTradingChart.fetchChartSpecification().thenAccept(specs -> {
            setItems(FXCollections.observableArrayList(specs.getTickPeriods()));
            // Requested only after the items are set; a null amount falls back to the first entry
            // of DefaultTickPeriods.PERIODS.
            gridTradingChart.getTicksAmount().thenAccept(tickAmount -> {
                setValue(tickAmount == null ? DefaultTickPeriods.PERIODS[0] : tickAmount);
            });
        });

        setTextProvider(String::valueOf);

        setTooltip(TooltipUtil.createTooltip("Tick Amount"));

        // If the asynchronous value arrives after this listener is attached, that initial setValue
        // is also written back to the chart.
        valueProperty().addListener((ChangeListener<Integer>)(observable, oldValue, newValue) -> {
            gridTradingChart.setTicksAmount(newValue);
        });

        setVisible(false);
    }

}
