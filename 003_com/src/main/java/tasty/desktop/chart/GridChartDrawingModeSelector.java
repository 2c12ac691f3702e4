/*
 * Offers the chart's drawing tools as a selectable list: every DrawingMode constant becomes an
 * item with an icon cell and a readable label, and picking one forwards that mode to the given
 * TradingDxChart. The selection starts at NO. Labels come from toText. Icons come from toFileName
 * through DrawingModeCell, which loads each PNG from the package of DrawingToolCombo and keeps one
 * Image per mode in a shared cache.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.swing.drawing.DrawingToolCombo;
import com.cylania.dxchart.TradingDxChart;

import java.util.EnumMap;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import com.cylania.util.StringUtil;
import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartDrawingModeSelector extends SimpleSelector<DrawingMode> {
    public GridChartDrawingModeSelector(TradingDxChart chart) {
        setItems(FXCollections.observableArrayList(DrawingMode.values()));
        setCellFactory(item -> new DrawingModeCell(item));
        setTextProvider(GridChartDrawingModeSelector::toText);
        // Registered before the default is set, so the NO chosen below reaches the chart through
        // this same listener.
        valueProperty().addListener((observable, oldValue, newValue) -> {
            chart.setDrawingMode(newValue);
        });
        setValue(DrawingMode.NO);

        setTooltip(TooltipUtil.createTooltip("Drawing Tools"));
    }

    /**
     * Maps each mode to its label; constants not named here fall back to a label built from the
     * constant name, so a mode added to the library still gets text.
     */
    private static String toText(DrawingMode drawingMode) {
        switch (drawingMode) {
            case NO:
                return "No Tool";
            case PRICE_LEVEL:
                return "Price Level";
            case TIME_LEVEL:
                return "Time Level";
            case TREND_LINE:
                return "Trend Line";
            case EXTENDED_LINE:
                return "Extended Line";
            case ARROW:
                return "Arrow";
            case RAY:
                return "Ray";
            case HORIZONTAL_RAY:
                return "Horizontal Ray";
            case CHANNEL:
                return "Channel";
            case FLAT_TOP_BOTTOM:
                return "Flat Top/Bottom";
            case DISJOINT_ANGLE:
                return "Disjoint Angle";
            case OVAL:
                return "Oval";
            case INSCRIBED_OVAL:
                return "Inscribed Oval";
            case TEXT_NOTE:
                return "Text Note";
            case PITCHFORK:
                return "Pitchfork";
            case SCHIFF_PITCHFORK:
                return "Schiff Pitchfork";
            case MODIFIED_SCHIFF_PITCHFORK:
                return "Modified Schiff Pitchfork";
            case FIBONACCI_CIRCLES:
                return "Fibonacci Circles";
            case FIBONACCI_RETRACEMENT:
                return "Fibonacci Retracement";
            case FIBONACCI_RAYS:
                return "Fibonacci Rays";
            default:
                return StringUtil.camelize(drawingMode.name());
        }
    }

    /**
     * Picks the icon base name, and several modes share one icon: HORIZONTAL_RAY uses pricelevel
     * like PRICE_LEVEL, and ARROW and RAY use trendline. Unlike toText there is no fallback, so a
     * constant not listed throws IllegalStateException when its cell is built.
     */
    private static String toFileName(DrawingMode mode) {
        switch (mode) {
            case NO:
                return "no";
            case PRICE_LEVEL:
            case HORIZONTAL_RAY:
                return "pricelevel";
            case TIME_LEVEL:
                return "timelevel";
            case TREND_LINE:
            case EXTENDED_LINE:
            case ARROW:
            case RAY:
                return "trendline";
            case CHANNEL:
            case FLAT_TOP_BOTTOM:
            case DISJOINT_ANGLE:
                return "channel";
            case OVAL:
            case INSCRIBED_OVAL:
                return "oval";
            case TEXT_NOTE:
                return "textnote";
            case PITCHFORK:
            case SCHIFF_PITCHFORK:
            case MODIFIED_SCHIFF_PITCHFORK:
                return "pitchfork";
            case FIBONACCI_CIRCLES:
                return "fibCircle";
            case FIBONACCI_RETRACEMENT:
                return "retracement";
            case FIBONACCI_RAYS:
                return "rays";
            default:
                throw new IllegalStateException("Unknown: " + mode);
        }
    }

    static class DrawingModeCell extends ImageView {
        private static Image toImage(DrawingMode mode) {
            // Resolves the name, with the .png extension added, relative to DrawingToolCombo's
            // package.
            return new Image(DrawingToolCombo.class.getResource(toFileName(mode) + ".png").toString());
        }

        /**
         * Filled lazily and shared by all cells, so each mode's image loads once. It is keyed by
         * mode rather than by file, so PRICE_LEVEL and HORIZONTAL_RAY each hold their own Image of
         * pricelevel.png.
         */
        private static final Map<DrawingMode, Image> IMAGE_CACHE = new EnumMap<>(DrawingMode.class);

        public DrawingModeCell(DrawingMode item) {
            setImage(IMAGE_CACHE.computeIfAbsent(item, DrawingModeCell::toImage));
        }
    }
}
