/*
 * Offers every crosshair mode as a selectable item, shown with a label and an icon. Each selection
 * is pushed to the chart, and the control starts on WITH_DATABOX.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.CrosshairMode;
import com.devexperts.dxchartpro.swing.chart.CrosshairModeCombo;
import com.cylania.dxchart.TradingDxChart;

import java.util.EnumMap;
import java.util.Map;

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
        // The listener is added before the initial setValue, so the chart receives the starting
        // mode too.
        valueProperty().addListener((ChangeListener<CrosshairMode>) (observable, oldValue, newValue)
                -> chart.setCrosshairMode(newValue));

        setValue(CrosshairMode.WITH_DATABOX);

        setTooltip(TooltipUtil.createTooltip("Crosshair Mode"));
    }

    /**
     * Any constant not listed here falls back to its enum name instead of throwing.
     */
    private static String toText(CrosshairMode mode) {
        switch (mode) {
            case NO:                    return "No Crosshair";
            case CROSSHAIR:             return "Crosshair";
            case WITH_DATABOX:          return "Crosshair w/ Data box";
            case WITHOUT_DATABOX:       return "Crosshair w/o Data box";
            case NO_CROSS_NO_DATABOX:   return "No Crosshair or Data box";
            default:
                return mode.name();
        }
    }

    static class CrosshairCell extends ImageView {
        private static Image toImage(String imageFile) {
            // Icons are class-path resources located relative to CrosshairModeCombo. If a file is
            // missing, getResource returns null and the toString call throws while the class
            // initialises.
            return new Image(CrosshairModeCombo.class.getResource(imageFile).toString());
        }

        /**
         * All five icons are loaded once, when the class initialises, and then shared by every
         * cell. A mode absent from the map gives a cell with a null image.
         */
        private static final Map<CrosshairMode, Image> IMAGE_CACHE;

        static {
            IMAGE_CACHE = new EnumMap<>(CrosshairMode.class);
            IMAGE_CACHE.put(CrosshairMode.NO,                   toImage("no_tool_cursor.png"));
            IMAGE_CACHE.put(CrosshairMode.WITHOUT_DATABOX,      toImage("tool_cursor_no_databox.png"));
            IMAGE_CACHE.put(CrosshairMode.CROSSHAIR,            toImage("tool_cursor.png"));
            IMAGE_CACHE.put(CrosshairMode.WITH_DATABOX,         toImage("tool_cursor_databox.png"));
            IMAGE_CACHE.put(CrosshairMode.NO_CROSS_NO_DATABOX,  toImage("no_tool_cursor_no_databox.png"));
        }

        public CrosshairCell(CrosshairMode mode) {
            setImage(IMAGE_CACHE.get(mode));
        }
    }
}
