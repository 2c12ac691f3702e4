/*
 * Builds a narrow vertical strip of chart controls and wires each one to the given chart:
 * time-period and aggregation selectors, zoom buttons, an indicators button, crosshair, chart-type
 * and drawing-mode selectors, and a settings button. When either selector changes, its handler
 * walks the other selector's list to find a choice that forms a valid pair according to
 * TimeFrame.validate. It then pushes the combined TimeFrame to the chart. Layout stacks the
 * children from the top in a fixed order. Subclasses can extend that order through the overridable
 * layoutChildren(InsetsHelper), which returns the next free y.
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
     * Style class added to the indicators button, which shows a bitmap instead of a glyph icon.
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
     * The icon path starts with a slash, so it resolves from the classpath root even when
     * getClass() is a subclass in another package.
     */
    protected final Button indicators = NodeUtil.build(new Button(), button -> {
        button.setGraphic(new ImageView(getClass().getResource("/com/devexperts/dxchartpro/swing/chart/icon_studies.png").toString()));
        button.getStyleClass().add(IMAGE_ICON_BUTTON);
        button.setTooltip(TooltipUtil.createTooltip("Indicators"));
    });
    protected final GridChartCrosshairModeSelector crosshairModeSelector;
    protected final GridChartTypeSelector chartTypeSelector;
    protected final Button showTuningButton = NodeUtil.build(new IconButton(), iconButton -> {
        iconButton.setIcon(GlyphIcon.COGWHEELS);
        iconButton.setTooltip(TooltipUtil.createTooltip("Chart Settings"));
    });
    protected final GridChartDrawingModeSelector drawingModeSelector;

    public VerticalToolbar(TradingDxChart chart) {
        this.chart = chart;
        periodSelector = new GridChartTimePeriodSelector(chart);
        // Both selector listeners are registered in the constructor, so every value change
        // revalidates the aggregation and period pair against the other selector.
        periodSelector.valueProperty().addListener((observable, oldValue, newValue) -> handlePeriodSelectorChange(newValue));

        aggregationSelector = new GridChartTimeAggregationSelector(chart);
        aggregationSelector.valueProperty().addListener((observable, oldValue, newValue) -> handleAggregationSelectorChange(newValue));

        zoomIn.setOnAction(actionEvent -> {
            // Each action handler consumes its event before calling the chart, so the click does
            // not travel on to parent nodes.
            actionEvent.consume();
            chart.zoomIn();
        });

        zoomOut.setOnAction(actionEvent -> {
            actionEvent.consume();
            chart.zoomOut();
        });

        indicators.setOnAction(actionEvent -> {
           actionEvent.consume();
           chart.showIndicatorsDialog();
        });

        crosshairModeSelector = new GridChartCrosshairModeSelector(chart);
        chartTypeSelector = new GridChartTypeSelector(chart);
        showTuningButton.setOnAction(actionEvent -> {
            actionEvent.consume();
            chart.showTuningDialog();
        });
        drawingModeSelector = new GridChartDrawingModeSelector(chart);

        // Child order here differs from the visual order, which is set entirely by
        // layoutChildren(InsetsHelper).
        getChildren().addAll(periodSelector, aggregationSelector, horizontalLineViewFirst, zoomIn, zoomOut, horizontalLineViewSecond, indicators,
                crosshairModeSelector, chartTypeSelector, showTuningButton, drawingModeSelector);

        ShapeUtil.setupClipRectangle(this);
    }
    
    /**
     * Returns null when no host specification is registered; both selector handlers then return
     * early without validating or updating the chart's time frame.
     */
    @Nullable
    private SystemTimeProvider getTimeProvider() {
        final HostSpecification specs = HostSpecificationReference.getSpecification();
        if (null == specs) {
            return null;
        }

        return specs.getSystemTimeProvider();
    }

    /**
     * Runs with the new period. It adjusts the aggregation only when an aggregation is already
     * selected and a time provider exists, and then refreshes the chart's time frame.
     */
    private void handlePeriodSelectorChange(TimePeriod newValue) {
        final var aggregations = aggregationSelector.getItems();
        final var value = aggregationSelector.getValue();
        if (null == value) {
            return;
        }

        final SystemTimeProvider timeProvider = getTimeProvider();
        if (null == timeProvider) {
            return;
        }

        final var nextAggregation = updateAggregation(newValue, aggregations, value, timeProvider);
        if (null != nextAggregation) {
            aggregationSelector.setValue(nextAggregation);
        }

        updateTimeFrame();
    }

    /**
     * Starts at the current aggregation's index and moves one step at a time. NO_BARS moves it
     * down to a smaller candle period, TOO_MANY_BARS moves it up, and any other result stops the
     * walk. For example, if index 3 gives NO_BARS and index 2 passes, the method returns
     * aggregations.get(2). If the starting index already passes, it returns null, so the caller
     * leaves the selector alone. The value must be present in the list, and a passing entry must
     * be reached before either end.
     */
    static Aggregation updateAggregation(TimePeriod newValue,
                                                 List<Aggregation> aggregations,
                                                 Aggregation value,
                                                 SystemTimeProvider timeProvider) {
        // Validate the new pair. Start with looking for an aggregation that isn't too big
        int aggregationIndex = aggregations.indexOf(value);
        final int initialAggregationIndex = aggregationIndex;
        while (true) {
            final CandlePeriod aggregation = aggregations.get(aggregationIndex).getCandlePeriod();
            final TimeFrame.ValidationResult validationResult = TimeFrame.validate(aggregation, newValue, timeProvider);

            if (validationResult == TimeFrame.ValidationResult.NO_BARS) {
                // Might be moving from intraday to end of day, in which case we need to check smaller, or there might eventually be
                // no bars if the aggregation is too big for this period
                aggregationIndex--;
            } else if (validationResult == TimeFrame.ValidationResult.TOO_MANY_BARS) {
                // Likely the start of the loop, since candle periods are sorted so bigger candle periods up the array
                aggregationIndex++;
            } else {
                if (aggregationIndex != initialAggregationIndex) {
                    return aggregations.get(aggregationIndex);
                }

                return null;
            }
        }
    }

    /**
     * Mirrors handlePeriodSelectorChange for the other direction. newValue is dereferenced before
     * any null check, so this handler expects a non-null aggregation.
     */
    private void handleAggregationSelectorChange(Aggregation newValue) {
        final var aggregation = newValue.getCandlePeriod();
        final var periods = periodSelector.getItems();
        final var timePeriod = periodSelector.getValue();
        if (null == timePeriod) {
            return;
        }

        final SystemTimeProvider timeProvider = getTimeProvider();
        if (null == timeProvider) {
            return;
        }

        final var nextPeriod = updatePeriod(aggregation, periods, timePeriod, timeProvider);
        if (nextPeriod != null) {
            periodSelector.setValue(nextPeriod);
        }

        updateTimeFrame();
    }

    /**
     * Unlike updateAggregation, this returns the unchanged period rather than null when the
     * starting entry already validates. The caller's null check therefore passes and it sets the
     * same value back.
     */
    static TimePeriod updatePeriod(CandlePeriod aggregation,
                                           List<TimePeriod> periods,
                                           TimePeriod timePeriod,
                                           SystemTimeProvider timeProvider) {
        int periodIndex = periods.indexOf(timePeriod);
        final int initialPeriodIndex = periodIndex;
        while (true) {
            final TimePeriod time = periods.get(periodIndex);
            final TimeFrame.ValidationResult validationResult = TimeFrame.validate(aggregation, time, timeProvider);

            // Both inner loops do their stepping inside the condition and keep going while the
            // landed period has a count of 1. For example, with counts [1, 1, 3] starting at index
            // 0 and NO_BARS, the index goes to 1 (count 1, continue) and then to 2 (count 3,
            // stop). TOO_MANY_BARS steps backwards in the same way.
            if (validationResult == TimeFrame.ValidationResult.NO_BARS) {
                // Might be moving from intraday to end of day aggregation, so increase timeframe if the time frame currently is in days
                //noinspection StatementWithEmptyBody
                while (periods.get(++periodIndex).getPeriodCount() == 1) {
                }

            } else if (validationResult == TimeFrame.ValidationResult.TOO_MANY_BARS) {
                // Probably moving from days to intraday, or end of day, so decrease time frame period
                //noinspection StatementWithEmptyBody
                while (
                // Skip back over any single time frame periods
                        periods.get(--periodIndex).getPeriodCount() == 1) {
                }

            } else {
                if (periodIndex != initialPeriodIndex) {
                    return periods.get(periodIndex);
                }

                return timePeriod;
            }
        }
    }

    /**
     * Reads both selectors' current values. It is only reached after the handlers have confirmed
     * that a period and an aggregation are selected.
     */
    private void updateTimeFrame() {
        chart.setTimeFrame(new TimeFrame(aggregationSelector.getValue().getCandlePeriod(), periodSelector.getValue()));
    }

    /**
     * Final, so subclasses customise layout through layoutChildren(InsetsHelper) rather than
     * bypassing the insets computation.
     */
    @Override
    protected final void layoutChildren() {
        final var insetsHelper = InsetsHelper.create(this);

        layoutChildren(insetsHelper);
    }

    /**
     * Places each node below the previous one and threads y through every call. The crosshair and
     * chart-type selectors get the content x, a fixed 30d argument and the full content width. The
     * returned y lets an override continue stacking its own nodes underneath.
     */
    protected double layoutChildren(InsetsHelper insetsHelper) {
        double y = insetsHelper.contentY;
        y = insetsHelper.topToBottom(aggregationSelector, y);
        y = insetsHelper.topToBottom(periodSelector, y);

        y = insetsHelper.topToBottom(horizontalLineViewFirst, y, 5d);
        y = insetsHelper.topToBottom(zoomIn, y);
        y = insetsHelper.topToBottom(zoomOut, y);

        y = insetsHelper.topToBottom(horizontalLineViewSecond, y, 5d);
        y = insetsHelper.topToBottom(indicators, y);
        y = insetsHelper.topToBottom(crosshairModeSelector, insetsHelper.contentX, y,30d, insetsHelper.contentWidth);
        y = insetsHelper.topToBottom(chartTypeSelector, insetsHelper.contentX, y,30d, insetsHelper.contentWidth);
        y = insetsHelper.topToBottom(showTuningButton, y);
        y = insetsHelper.topToBottom(drawingModeSelector, y);

        return y;
    }
}
