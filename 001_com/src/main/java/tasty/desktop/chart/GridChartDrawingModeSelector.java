/*
 * Offers every drawing mode as a selectable item with an icon and a label taken from
 * GridChartSelectorUtil. Each selection is pushed to the chart, and the control starts on NO.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.cylania.dxchart.TradingDxChart;

import java.util.EnumMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartDrawingModeSelector extends SimpleSelector<DrawingMode> {

    public GridChartDrawingModeSelector(TradingDxChart chart) {
        setItems(FXCollections.observableArrayList(DrawingMode.values()));
        setCellFactory(item -> new DrawingModeCell(item));
        setTextProvider(GridChartSelectorUtil::toDrawingLabel);
        // The listener is registered before setValue, so the chart is set to NO at construction as
        // well.
        valueProperty().addListener((ChangeListener<DrawingMode>) (observable, oldValue, newValue) ->
                chart.setDrawingMode(newValue));

        setValue(DrawingMode.NO);

        setTooltip(TooltipUtil.createTooltip("Drawing Tools"));
    }

    static class DrawingModeCell extends ImageView {
        private static Image toImage(DrawingMode mode) {
            return new Image(GridChartSelectorUtil.toDrawingIconUrl(mode));
        }

        /**
         * Icons load lazily, on a mode's first use, and every later cell for that mode reuses the
         * same Image. A mode with no icon mapping makes computeIfAbsent throw the
         * IllegalStateException raised by GridChartSelectorUtil.
         */
        private static final Map<DrawingMode, Image> IMAGE_CACHE = new EnumMap<DrawingMode, Image>(DrawingMode.class);

        public DrawingModeCell(DrawingMode item) {
            setImage(IMAGE_CACHE.computeIfAbsent(item, DrawingModeCell::toImage));
        }
    }
}
