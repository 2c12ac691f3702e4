/*
 * Selector for the chart's crosshair mode that lists every CrosshairMode with a text label and an
 * icon. Picking a value pushes it to the chart. Once the chart's state model is available, the
 * selector starts out at the model's current crosshair mode. After that first read the model is
 * not watched, so changes made elsewhere on the chart do not show here.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.CrosshairMode;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
import com.devexperts.dxchartpro.swing.chart.CrosshairModeCombo;
import com.cylania.dxchart.TradingDxChart;

import java.util.EnumMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartCrosshairModeSelector extends SimpleSelector<CrosshairMode> {
    public GridChartCrosshairModeSelector(TradingDxChart chart) {
        setItems(FXCollections.observableArrayList(CrosshairMode.values()));
        setTextProvider(GridChartCrosshairModeSelector::toText);
        setCellFactory(item -> new CrosshairCell(item));
        // Fires on every value change, including the initial value read from the state model,
        // which writes that same mode back to the chart.
        valueProperty().addListener((ChangeListener<CrosshairMode>)(observable, oldValue, newValue)
                -> chart.setCrosshairMode(newValue));

        // The state model arrives asynchronously, so the stored mode is read when it completes and
        // applied on the JavaFX thread.
        chart.getChartStateModel().thenAccept(chartStateModel -> {
            CrosshairMode key = chartStateModel.getProperty(CoreChartStateKeys.CROSSHAIR_MODE_KEY);
            Platform.runLater(() -> setValue(key));
        });

        setTooltip(TooltipUtil.createTooltip("Crosshair Mode"));
    }

    /**
     * Any mode without a label here falls back to its enum constant name.
     */
    private static String toText(CrosshairMode mode) {
        switch(mode) {
            case NO:
                return "No Crosshair";
            case CROSSHAIR:
                return "Crosshair";
            case WITH_DATABOX:
                return "Crosshair w/ Data box";
            case WITHOUT_DATABOX:
                return "Crosshair w/o Data box";
            case NO_CROSS_NO_DATABOX:
                return "No Crosshair or Data box";
            default:
                return mode.name();
        }
    }

    /**
     * Icon cell whose images come from the chart library's own resources and are loaded once, when
     * the class initialises, one per listed mode.
     */
    static class CrosshairCell extends ImageView {
        private static Image toImage(String imageFile) {
            //!load the images from DxChart's own resources
            return new Image(CrosshairModeCombo.class.getResource(imageFile).toString());
        }

        private static final Map<CrosshairMode,Image> IMAGE_CACHE = new EnumMap<>(CrosshairMode.class);
        static {
            IMAGE_CACHE.put(CrosshairMode.NO, toImage("no_tool_cursor.png"));
            IMAGE_CACHE.put(CrosshairMode.WITHOUT_DATABOX, toImage("tool_cursor_no_databox.png"));
            IMAGE_CACHE.put(CrosshairMode.CROSSHAIR, toImage("tool_cursor.png"));
            IMAGE_CACHE.put(CrosshairMode.WITH_DATABOX, toImage("tool_cursor_databox.png"));
            IMAGE_CACHE.put(CrosshairMode.NO_CROSS_NO_DATABOX, toImage("no_tool_cursor_no_databox.png"));
        }

        public CrosshairCell(CrosshairMode mode) {
            // A mode missing from the cache yields a null image, which leaves the cell blank.
            setImage(IMAGE_CACHE.get(mode));
        }
    }
}
