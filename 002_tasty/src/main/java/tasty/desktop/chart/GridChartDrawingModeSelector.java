/*
 * Selector for the chart's drawing mode that lists each DrawingMode with a label and an icon and
 * pushes a selection to the chart. It keeps in step with the chart by listening to its state
 * model. When the model reports a change to the drawing-mode key, the selector reads the new value
 * and sets it on the JavaFX thread.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.statemodel.ChartStateEvent;
import com.devexperts.dxchartpro.statemodel.ChartStateListener;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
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

public class GridChartDrawingModeSelector extends SimpleSelector<DrawingMode> implements ChartStateListener {
    /**
     * Null until the chart's state-model future completes, and modelChanged ignores events until
     * then.
     */
    private ChartStateModel stateModel;

    public GridChartDrawingModeSelector(TradingDxChart chart) {
        setItems(FXCollections.observableArrayList(DrawingMode.values()));
        setCellFactory(item -> new DrawingModeCell(item));
        setTextProvider(GridChartSelectorUtil::toDrawingLabel);
        valueProperty().addListener((ChangeListener<DrawingMode>)(observable, oldValue, newValue)
                -> chart.setDrawingMode(newValue));

        // Registers as a listener once the model is ready. No value is read at that point, so the
        // selector stays empty until the first drawing-mode change.
        chart.getChartStateModel().thenAccept(chartStateModel -> {
            this.stateModel = chartStateModel;
            chartStateModel.addStateListener(this);
        });

        setTooltip(TooltipUtil.createTooltip("Drawing Tools"));
    }

    @Override
    public void modelChanged(ChartStateEvent<?> event) {
        if(CoreChartStateKeys.DRAWING_MODE_KEY.equals(event.getChangedKey()) && stateModel != null) {
            // Setting the value also fires the value listener, which sends the same mode back to
            // the chart.
            Platform.runLater(() -> setValue(stateModel.getProperty(CoreChartStateKeys.DRAWING_MODE_KEY)));
        }
    }

    static class DrawingModeCell extends ImageView {
        private static Image toImage(DrawingMode mode) {
            return new Image(GridChartSelectorUtil.toDrawingIconUrl(mode));
        }

        /**
         * Each mode's image is created on first use and then shared by all cells through this
         * static cache.
         */
        private static final Map<DrawingMode,Image> IMAGE_CACHE = new EnumMap<>(DrawingMode.class);

        public DrawingModeCell(DrawingMode item) {
            setImage(IMAGE_CACHE.computeIfAbsent(item, DrawingModeCell::toImage));
        }
    }
}
