/*
 * Lets the user pick the chart's price range amount from the dropdown model's list. The initial
 * value is the chart's stored amount, or the model's default when none is stored, and every new
 * choice is written back to the chart; the control is created hidden.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.model.PriceRangePeriodDropdownModel;
import com.cylania.dxchart.TradingDxChart;

import javafx.collections.FXCollections;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

/**
 * A selector that shows the price range amount of the dxchart
 * NOTE: it is set to visibility(false).
 */
public class GridChartPriceRangeSelector extends SimpleSelector<Double> {
    
    public GridChartPriceRangeSelector(TradingDxChart gridTradingChart){
        this.setContentDisplay(ContentDisplay.TEXT_ONLY);
        // The model only supplies the item list and the default value.
        final PriceRangePeriodDropdownModel swingModel = new PriceRangePeriodDropdownModel();
        this.setItems(FXCollections.observableArrayList(swingModel.getItems()));
        
        gridTradingChart.getPriceRangeAmount().thenAccept(priceRangeAmount -> {
            // A null amount from the chart falls back to the model's default item.
            this.setValue(priceRangeAmount == null ? swingModel.getDefaultItem() : priceRangeAmount); 
        });
        
        // Amounts are shown in their plain String.valueOf form.
        this.setTextProvider( String::valueOf);
        
        this.setTooltip(TooltipUtil.createTooltip("Price Range Amount"));
        this.valueProperty().addListener((observable, oldValue, newValue) -> {
            gridTradingChart.setPriceRangeAmount(newValue);
        });
        this.setVisible(false);
    }
}
