/*
 * Vertical JavaFX toolbar that builds chart controls around one TradingDxChart and forwards their
 * actions to it. The chart-type selector's listener decides which of the aggregation, tick and
 * price-range selectors is visible. layoutChildren then stacks the children top to bottom and
 * gives a slot to only the first visible one of those three. A change in the period or aggregation
 * selector goes through GridChartUtil with updateTimeFrame as the callback, and updateTimeFrame
 * pushes a TimeFrame built from both selectors to the chart.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.dxchart.TradingDxChart;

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
     * Style class put on the indicators button, whose graphic is a bitmap ImageView rather than a
     * glyph icon.
     */
    public static final String IMAGE_ICON_BUTTON = "tronics-image-icon-button";

    protected final TradingDxChart chart;

    protected final GridChartTimePeriodSelector periodSelector;
    protected final GridChartTimeAggregationSelector aggregationSelector;
    protected final GridChartTickSelector ticksSelector;
    protected final GridChartPriceRangeSelector priceRangeSelector;

    protected final HorizontalLineView horizontalLineViewFirst = new HorizontalLineView();

    protected final IconButton zoomIn = IconButton.with(GlyphIcon.ZOOM_IN);
    protected final IconButton zoomOut = IconButton.with(GlyphIcon.ZOOM_OUT);

    protected final HorizontalLineView horizontalLineViewSecond = new HorizontalLineView();

    /**
     * The image path starts with "/", so it resolves from the classpath root even when getClass()
     * is a subclass in another package.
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

    public VerticalToolbar(final TradingDxChart chart) {
        this.chart = chart;

        this.periodSelector = new GridChartTimePeriodSelector(chart);
        this.aggregationSelector = new GridChartTimeAggregationSelector(chart);
        // Both listeners hand GridChartUtil both selectors plus updateTimeFrame as the callback,
        // so the chart's time frame is rebuilt from the current values of both selectors, not only
        // from the value that changed.
        this.periodSelector.valueProperty().addListener((observable, oldValue, newValue) -> GridChartUtil.handlePeriodSelectorChange(periodSelector, aggregationSelector, this::updateTimeFrame));
        this.aggregationSelector.valueProperty().addListener((observable, oldValue, newValue) -> GridChartUtil.handleAggregationSelectorChange(periodSelector, aggregationSelector, this::updateTimeFrame));

        this.ticksSelector = new GridChartTickSelector(chart);

        this.priceRangeSelector = new GridChartPriceRangeSelector(chart);

        // Each action handler consumes its event so it does not bubble to handlers on parent
        // nodes, then calls the matching chart method.
        zoomIn.setOnAction(event -> {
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

        this.crosshairModeSelector = new GridChartCrosshairModeSelector(chart);
        this.chartTypeSelector = new GridChartTypeSelector(chart);
        // Visibility of the three alternative selectors is set only here, so until the chart type
        // first changes they keep whatever visibility their own constructors give them.
        this.chartTypeSelector.valueProperty().addListener(((observable, oldValue, newValue) -> handleChartTypeChange(newValue)));

        showTuningButton.setOnAction(event -> {
            event.consume();
            chart.showTuningDialog();
        });

        this.drawingModeSelector = new GridChartDrawingModeSelector(chart);

        // Insertion order only sets drawing order; on-screen position comes from
        // layoutChildren(InsetsHelper).
        getChildren().addAll(
                periodSelector, aggregationSelector, ticksSelector, priceRangeSelector,
                horizontalLineViewFirst,
                zoomIn, zoomOut,
                horizontalLineViewSecond,
                indicators,
                crosshairModeSelector, chartTypeSelector,
                showTuningButton,
                drawingModeSelector);

        ShapeUtil.setupClipRectangle(this);
    }

    /**
     * Maps a chart type to the one alternative selector that is shown. RENKO or RANGE_BAR shows
     * the price-range selector, and TICK shows the tick selector. Any other value, including null,
     * shows the aggregation selector; for example, TICK gives aggregation false, tick true and
     * price range false.
     */
    private void handleChartTypeChange(final OhlcRepresentation newValue) {
        boolean isAggregationControlVisible = true;
        boolean isPriceRangeControlVisible = false;
        boolean isTickControlVisible = false;

        if (OhlcRepresentation.RENKO == newValue || OhlcRepresentation.RANGE_BAR == newValue) {
            isAggregationControlVisible = false;
            isPriceRangeControlVisible = true;
        } else if (OhlcRepresentation.TICK == newValue) {
            isAggregationControlVisible = false;
            isTickControlVisible = true;
        }

        aggregationSelector.setVisible(isAggregationControlVisible);
        ticksSelector.setVisible(isTickControlVisible);
        priceRangeSelector.setVisible(isPriceRangeControlVisible);
        // Lays out again at once so the selector that just became visible takes the single slot
        // above the period selector.
        layout();
    }

    /**
     * Combines the aggregation's candle period with the selected period into one TimeFrame; the
     * aggregation selector's value is dereferenced, so it must not be null here.
     */
    private void updateTimeFrame() {
        chart.setTimeFrame(new TimeFrame(aggregationSelector.getValue().getCandlePeriod(), periodSelector.getValue()));
    }

    /**
     * Final, so subclasses change positions by overriding the variant that takes a helper; a fresh
     * InsetsHelper is built on every layout pass.
     */
    @Override
    protected final void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        layoutChildren(helper);
    }

    /**
     * Each topToBottom call places a node at y and returns the y below it, so nodes stack in call
     * order, and the final y is returned to overriding subclasses.
     */
    protected double layoutChildren(final InsetsHelper helper) {
        double y = helper.contentY;

        // Only one of these three gets a slot: the first visible one in the order aggregation,
        // ticks, price range. Hidden ones are not repositioned.
        if (aggregationSelector.isVisible()) {
            y = helper.topToBottom(aggregationSelector, y);
        } else if (ticksSelector.isVisible()) {
            y = helper.topToBottom(ticksSelector, y);
        } else if (priceRangeSelector.isVisible()) {
            y = helper.topToBottom(priceRangeSelector, y);
        }

        // The period selector is placed after the alternative selector, so it sits below it even
        // though it was added to the children first.
        y = helper.topToBottom(periodSelector, y);

        y = helper.topToBottom(horizontalLineViewFirst, y, 5.0);

        y = helper.topToBottom(zoomIn, y);
        y = helper.topToBottom(zoomOut, y);

        y = helper.topToBottom(horizontalLineViewSecond, y, 5.0);

        y = helper.topToBottom(indicators, y);

        // These two selectors get an explicit x, a fixed 30.0 and the full content width, instead
        // of the shorter topToBottom call used for the other children.
        y = helper.topToBottom(crosshairModeSelector, helper.contentX, y, 30.0, helper.contentWidth);
        y = helper.topToBottom(chartTypeSelector, helper.contentX, y, 30.0, helper.contentWidth);

        y = helper.topToBottom(showTuningButton, y);

        y = helper.topToBottom(drawingModeSelector, y);

        return y;
    }
}
