/*
 * Lets the user choose the chart's OHLC representation from every enum constant, shown as icon
 * cells with text labels, and sends each choice to the chart. The starting value is read from the
 * chart's state model and applied on the JavaFX application thread.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
import com.cylania.dxchart.TradingDxChart;

import java.util.EnumMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTypeSelector extends SimpleSelector<OhlcRepresentation> {


    public GridChartTypeSelector(TradingDxChart chart) {
        this.setItems(FXCollections.observableArrayList(OhlcRepresentation.values()));
        this.setCellFactory(ChartTypeCell::new);
        this.setTextProvider(GridChartSelectorUtil::toOhlcLabel);

        // This listener is registered before the initial value is set, so applying the stored type
        // also calls setChartType with that type.
        this.valueProperty().addListener( (observable, oldValue, newValue) -> {
            chart.setChartType(newValue);
        });
        
        //initializes the correct item
        chart.getChartStateModel().thenAccept(  chartStateModel -> {
            // The state property is read as an untyped value and cast, so it must hold an
            // OhlcRepresentation or a ClassCastException is thrown inside the callback.
            OhlcRepresentation type = (OhlcRepresentation)chartStateModel.getProperty(CoreChartStateKeys.CHART_TYPE_KEY);
            // Posting through Platform.runLater makes the value change run on the JavaFX
            // application thread, whatever thread completes the future.
            Platform.runLater(() -> this.setValue(type));
        });
        this.setTooltip(TooltipUtil.createTooltip("Chart Type"));
    }

    
    /**
     * Icon node for one representation. Every icon image is loaded once, when the class
     * initialises, into a static EnumMap, so each new cell only looks up its image.
     */
    static class ChartTypeCell extends ImageView {
        private static final Map<OhlcRepresentation, Image> IMAGE_CACHE = new EnumMap<>(OhlcRepresentation.class);
        static {
            for (OhlcRepresentation ohlc : OhlcRepresentation.values()) {
                IMAGE_CACHE.put(ohlc, new Image(GridChartSelectorUtil.toOhlcIconUrl(ohlc)));
            }
        }

        public ChartTypeCell(OhlcRepresentation mode) {
            setImage(IMAGE_CACHE.get(mode));
        }
    }
}
