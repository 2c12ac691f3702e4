/*
 * A JavaFX region that stacks chart controls in one column and routes each control's action or
 * value change to the TradingDxChart passed in. The period and aggregation selectors are coupled:
 * a change in either is checked against the other with TimeFrame.validate, the other selector is
 * moved to the nearest item that validates if needed, and the resulting pair is pushed to the
 * chart as a new TimeFrame. Layout places the children top to bottom in a fixed order that differs
 * from the order they are added in.
 */
package tasty.desktop.chart;

import androidx.annotation.Nullable;

import com.devexperts.dxchartpro.SystemTimeProvider;
import com.devexperts.dxchartpro.data.Aggregation;
import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.swing.HostSpecification;
import com.devexperts.dxchartpro.swing.HostSpecificationReference;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.dxchart.TradingDxChart;
import com.dxfeed.event.candle.CandlePeriod;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ShapeUtil;

public class VerticalToolbar extends Region {

    /**
     * Style class given to the indicators button, whose graphic is an image loaded from the
     * classpath.
     */
    public static final String IMAGE_ICON_BUTTON = "tronics-image-icon-button";
    protected final TradingDxChart chart;

    protected final GridChartTimePeriodSelector periodSelector;
    protected final GridChartTimeAggregationSelector aggregationSelector;
    protected final HorizontalLineView horizontalLineViewFirst = new HorizontalLineView();
    protected final IconButton zoomIn = IconButton.with(GlyphIcon.ZOOM_IN);
    protected final IconButton zoomOut = IconButton.with(GlyphIcon.ZOOM_OUT);
    protected final HorizontalLineView horizontalLineViewSecond = new HorizontalLineView();
    /**
     * Built in a field initializer; the resource path starts with a slash, so it resolves from the
     * classpath root whatever class getClass() returns.
     */
    protected final Button indicators = NodeUtil.build(new Button(), button -> {
        button.setGraphic(new ImageView(getClass().getResource("/com/devexperts/dxchartpro/swing/chart/icon_studies.png").toString()));
        button.getStyleClass().add(IMAGE_ICON_BUTTON);
        button.setTooltip(TooltipUtil.createTooltip("Indicators"));
    });
    protected final GridChartCrosshairModeSelector crosshairModeSelector;
    protected final GridChartTypeSelector chartTypeSelector;
    protected final Button showTuningButton = NodeUtil.build(new IconButton(), button -> {
        button.setIcon(GlyphIcon.COGWHEELS);
        button.setTooltip(TooltipUtil.createTooltip("Chart Settings"));
    });
    protected final GridChartDrawingModeSelector drawingModeSelector;

    /**
     * Creates each selector against the same chart and wires listeners and actions before adding
     * children. The child list order sets paint order only, because layoutChildren positions the
     * children in its own order, with aggregation above period.
     */
    public VerticalToolbar(TradingDxChart chart) {
        this.chart = chart;

        periodSelector = new GridChartTimePeriodSelector(chart);
        // A period change may move the aggregation selector, then sets a new time frame, unless
        // the aggregation value or the time provider is missing.
        periodSelector.valueProperty().addListener((ChangeListener<TimePeriod>) (observable, oldValue, newValue) -> {
            handlePeriodSelectorChange(newValue);
        });

        aggregationSelector = new GridChartTimeAggregationSelector(chart);
        aggregationSelector.valueProperty().addListener((ChangeListener<Aggregation>) (observable, oldValue, newValue) -> {
            handleAggregationSelectorChange(newValue);
        });

        zoomIn.setOnAction(event -> {
            // Consuming stops the action event from bubbling to parent nodes; the other buttons do
            // the same.
            event.consume();
            chart.zoomIn();
        });

        zoomOut.setOnAction(event -> {
            event.consume();
            chart.zoomOut();
        });

        indicators.setOnAction(event -> {
            event.consume();
            chart.showIndicatorsDialog();
        });

        crosshairModeSelector = new GridChartCrosshairModeSelector(chart);

        chartTypeSelector = new GridChartTypeSelector(chart);

        showTuningButton.setOnAction(event -> {
            event.consume();
            chart.showTuningDialog();
        });

        drawingModeSelector = new GridChartDrawingModeSelector(chart);

        getChildren().addAll(
                periodSelector,
                aggregationSelector,
                horizontalLineViewFirst,
                zoomIn,
                zoomOut,
                horizontalLineViewSecond,
                indicators,
                crosshairModeSelector,
                chartTypeSelector,
                showTuningButton,
                drawingModeSelector);

        ShapeUtil.setupClipRectangle(this);
    }

    /**
     * Returns null when no host specification is registered, and both selector handlers then
     * return before touching the chart.
     */
    @Nullable
    private SystemTimeProvider getTimeProvider() {
        final HostSpecification specs = HostSpecificationReference.getSpecification();
        if (null == specs) {
            return null;
        }
        final SystemTimeProvider timeProvider = specs.getSystemTimeProvider();
        return timeProvider;
    }

    /**
     * Keeps the current aggregation if it fits the new period, otherwise picks the nearest one
     * that fits. Setting the aggregation fires the aggregation listener, which re-checks the
     * period against it, so the chart's time frame is set in that nested call and again here.
     */
    private void handlePeriodSelectorChange(TimePeriod newValue) {
        final ObservableList<Aggregation> aggregations = aggregationSelector.getItems();
        final Aggregation value = aggregationSelector.getValue();
        if (null == value) {
            return;
        }
        final SystemTimeProvider timeProvider = getTimeProvider();
        if (null == timeProvider) {
            return;
        }

        final Aggregation nextAggregation = updateAggregation(newValue, aggregations, value, timeProvider);
        if (null != nextAggregation) {
            aggregationSelector.setValue(nextAggregation);
        }

        updateTimeFrame();
    }

    // Steps through the aggregations until one gives a valid time frame; null if the current one already does.
    static Aggregation updateAggregation(TimePeriod newValue, List<Aggregation> aggregations, Aggregation value, SystemTimeProvider timeProvider) {
        // Starts at the index of the current aggregation, so value must be in the list. Example:
        // if the item at index 3 gives NO_BARS, the index drops to 2; if index 2 then validates,
        // item 2 is returned. TOO_MANY_BARS moves the index up instead. The loop ends only on a
        // result other than these two.
        final int preferredIndex = aggregations.indexOf(value);
        int aggregationIndex = preferredIndex;

        while (true) {
            final Aggregation aggregation = aggregations.get(aggregationIndex);
            final CandlePeriod candlePeriod = aggregation.getCandlePeriod();
            TimeFrame.ValidationResult validationResult = TimeFrame.validate(candlePeriod, newValue, timeProvider);
            if (validationResult == TimeFrame.ValidationResult.NO_BARS) {
                --aggregationIndex;
            } else if (validationResult == TimeFrame.ValidationResult.TOO_MANY_BARS) {
                ++aggregationIndex;
            } else {
                if (aggregationIndex != preferredIndex) {
                    return aggregations.get(aggregationIndex);
                }
                return null;
            }
        }
    }

    /**
     * Mirror of handlePeriodSelectorChange: keeps the period if the new aggregation fits it,
     * otherwise moves the period selector, which fires the period listener in turn.
     */
    private void handleAggregationSelectorChange(Aggregation newValue) {
        final CandlePeriod aggregation = newValue.getCandlePeriod();
        final ObservableList<TimePeriod> periods = periodSelector.getItems();
        final TimePeriod timePeriod = periodSelector.getValue();
        if (null == timePeriod) {
            return;
        }
        final SystemTimeProvider timeProvider = getTimeProvider();
        if (null == timeProvider) {
            return;
        }

        final TimePeriod nextPeriod = updatePeriod(aggregation, periods, timePeriod, timeProvider);
        if (nextPeriod != null) {
            periodSelector.setValue(nextPeriod);
        }

        updateTimeFrame();
    }

    // Steps through the periods, skipping those with a period count of 1, until one gives a valid time frame.
    static TimePeriod updatePeriod(CandlePeriod aggregation, List<TimePeriod> periods, TimePeriod timePeriod, SystemTimeProvider timeProvider) {
        // Unlike updateAggregation, NO_BARS moves the index up and TOO_MANY_BARS moves it down.
        // The do-while always takes one step first, so the starting item is validated even if its
        // count is 1. Example: starting at index 2 with TOO_MANY_BARS, if item 1 has count 1 the
        // index goes on to 0, and item 0 is validated next.
        final int preferredIndex = periods.indexOf(timePeriod);
        int periodIndex = preferredIndex;
        while (true) {
            final TimePeriod time = periods.get(periodIndex);
            TimeFrame.ValidationResult validationResult = TimeFrame.validate(aggregation, time, timeProvider);
            if (validationResult == TimeFrame.ValidationResult.NO_BARS) {
                do {
                    ++periodIndex;
                } while (periods.get(periodIndex).getPeriodCount() == 1);
            } else if (validationResult == TimeFrame.ValidationResult.TOO_MANY_BARS) {
                do {
                    --periodIndex;
                } while (periods.get(periodIndex).getPeriodCount() == 1);
            } else {
                if (periodIndex != preferredIndex) {
                    return periods.get(periodIndex);
                }
                return null;
            }
        }
    }

    /**
     * Reads both selectors, so both must hold a value; each handler checks the other selector's
     * value before reaching this call.
     */
    private void updateTimeFrame() {
        chart.setTimeFrame(new TimeFrame(aggregationSelector.getValue().getCandlePeriod(), periodSelector.getValue()));
    }

    @Override
    protected final void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        layoutChildren(helper);
    }

    protected double layoutChildren(InsetsHelper helper) {
        // Each topToBottom call places one child at y and returns the y below it, so this order is
        // the visual order. The crosshair and chart type selectors get the content x and width
        // explicitly, while the others use the helper's defaults. The final y is returned so an
        // overriding method can place more children below.
        double y = helper.contentY;
        y = helper.topToBottom(aggregationSelector, y);
        y = helper.topToBottom(periodSelector, y);
        y = helper.topToBottom(horizontalLineViewFirst, y, 5);
        y = helper.topToBottom(zoomIn, y);
        y = helper.topToBottom(zoomOut, y);
        y = helper.topToBottom(horizontalLineViewSecond, y, 5);
        y = helper.topToBottom(indicators, y);
        y = helper.topToBottom(crosshairModeSelector, helper.contentX, y, 30, helper.contentWidth);
        y = helper.topToBottom(chartTypeSelector, helper.contentX, y, 30, helper.contentWidth);
        y = helper.topToBottom(showTuningButton, y);
        y = helper.topToBottom(drawingModeSelector, y);
        return y;
    }
}
