/*
 * A JavaFX node that hosts a Swing chart component and exposes toolbar-style commands for it.
 * initializeChart waits for a chart factory, creates the controller on the Swing loop and installs
 * it. setDxChartController publishes the chart specification, configuration and state model
 * through request states on the JavaFX run loop, so callers can chain on them before the chart
 * exists. Most commands check chartStateModel and then apply the change on the Swing event thread
 * through invokeLater. The constructor hides the node on each size change until a throttled task
 * shows and repaints it, and Shortcut+R swaps the content out and back.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.chart.ChartSpecification;
import com.devexperts.dxchartpro.data.Aggregation;
import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.CrosshairMode;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.LinkMode;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.devexperts.dxchartpro.swing.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.swing.chart.ChartControlsEvent;
import com.devexperts.dxchartpro.swing.chart.GuiChartSpecification;
import com.cylania.util.WrappedRequestState;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javafx.embed.swing.SwingNode;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import com.cylania.util.Tuple;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;

public abstract class BaseDxChart extends SwingNode {

    /**
     * Shown in place of the chart when the chart factory fails.
     */
    public final static String CHARTS_UNAVAILABLE_WITH_WEBSOCKET_QUOTES = "Charts unavailable with websocket quotes";

    /**
     * Loaded by setDxChartController and returned by fetchChartSpecification, which
     * fetchAggregations chains on.
     */
    protected final WrappedRequestState<GuiChartSpecification<? extends ChartControlsContainer>> chartSpecificationRs =
            new WrappedRequestState<>();
    private TwTradingChartController dxChartController;
    private final WrappedRequestState<ChartConfiguration> chartConfigurationRs = new WrappedRequestState<>();

    private ChartStateModel chartStateModel;
    private final WrappedRequestState<ChartStateModel> chartStateModelRs = new WrappedRequestState<>();
    /**
     * The chart's own settings of the grid toolbar: ticks per bar for tick charts, the price range
     * per bar for range charts, and the symbol linking group. Null until chosen.
     */
    private Integer ticksAmount;
    private Double priceRangeAmount;
    private LinkMode linkMode;

    private final LoopRunnable resizeHack;
    /**
     * Last layout size seen. Both start at 0, so the first non-empty bounds count as a change.
     */
    private double prevWidth = 0;
    private double prevHeight = 0;

    public static void setTextMessageContentLarge(SwingNode parent, String message) {
        // 24-point text; the normal variant below uses 12.
        setTextMessageContent(parent, message, 24);
    }

    public static void setTextMessageContentNormal(SwingNode parent, String message) {
        setTextMessageContent(parent, message, 12);
    }

    /**
     * Replaces the node's Swing content with a centered label whose font is the label's default
     * font resized to fontSize.
     */
    public static void setTextMessageContent(SwingNode parent, String message, float fontSize) {
        final JLabel content = new JLabel(message);
        content.setHorizontalAlignment(JLabel.CENTER);
        content.setVerticalAlignment(JLabel.CENTER);
        content.setFont(content.getFont().deriveFont(fontSize));

        parent.setContent(content);
    }

    public static boolean isResetChart(KeyEvent event) {
        // isShortcutDown is Ctrl on most platforms and Command on macOS, so the chart resets on
        // Shortcut+R.
        return event.isShortcutDown() && event.getCode() == KeyCode.R;
    }

    public BaseDxChart() {
        getStyleClass().add("dx-chart");

        // HACK: swing node does not redraw on resize
        resizeHack = JavaFxRunLoop.createThrottle(33, () -> {
            setVisible(true);
            requestRepaint();
        });
        // Bounds events whose width and height are unchanged are ignored. On a real change, the
        // node is hidden at once and the throttled task makes it visible again and repaints it.
        layoutBoundsProperty().addListener((observable, oldBounds, newBounds) -> {
            if (prevWidth != newBounds.getWidth() || prevHeight != newBounds.getHeight()) {
                prevWidth = newBounds.getWidth();
                prevHeight = newBounds.getHeight();

                resizeHack.schedule();
                setVisible(false);
            }
        });

        // The event is consumed so that no other handler acts on the same key release.
        setOnKeyReleased(event -> {
            if (isResetChart(event)) {
                event.consume();
                resetContent();
            }
        });
    }

    /**
     * On success, the future completes with the controller, and the Boolean element of the
     * factory's tuple is ignored. On error, the unavailable message is shown and the future
     * completes empty instead of exceptionally.
     */
    protected CompletableFuture<Optional<TwTradingChartController>> initializeChart(final WrappedRequestState<? extends TwTradingChartFactory> chartFactoryLazy) {
        final CompletableFuture<Optional<TwTradingChartController>> future = new CompletableFuture<>();

        chartFactoryLazy
                .thenAcceptAsync(chartFactory -> {
                    final Tuple<Boolean, TwTradingChartController> dxChartControllerTuple = chartFactory.createChart();
                    final TwTradingChartController dxChartController = dxChartControllerTuple.getSecond();
                    setDxChartController(dxChartController);
                    setContent(dxChartController);
                    future.complete(Optional.of(dxChartController));
                }, DxChartUtil.SWING_LOOP)
                .onErrorAsync(rs -> {
                    setTextMessageContentNormal(BaseDxChart.this, CHARTS_UNAVAILABLE_WITH_WEBSOCKET_QUOTES);
                    future.complete(Optional.empty());
                }, DxChartUtil.SWING_LOOP);

        return future;
    }

    /**
     * The request states are loaded later on the JavaFX loop, while the fields are set immediately
     * on the calling thread. chartStateModel is therefore usable by the commands before listeners
     * on getChartStateModel run.
     */
    protected void setDxChartController(TwTradingChartController dxChartController) {
        JavaFxRunLoop.INSTANCE.next(() -> {
            this.chartSpecificationRs.setLoaded(dxChartController.getChartSpecification());
            this.chartConfigurationRs.setLoaded(dxChartController.getConfiguration());
            this.chartStateModelRs.setLoaded(dxChartController.getStateModel());
        });
        this.dxChartController = dxChartController;
        chartStateModel = dxChartController.getStateModel();
    }

    /**
     * Installs the controller's view on the Swing event thread, calling directly when already on
     * it and posting otherwise.
     */
    protected void setContent(final ChartController chart) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> setContent(chart.getView()));
        } else {
            setContent(chart.getView());
        }
    }

    /**
     * Captures the current Swing content, installs an empty label in one event-thread task, and
     * restores the original content in a later task posted from that one.
     */
    public void resetContent() {
        final JComponent swingContent = getContent();
        SwingUtilities.invokeLater(() -> {
            setContent(new JLabel(""));
            SwingUtilities.invokeLater(() -> {
                setContent(swingContent);
            });
        });
    }

    public void requestRepaint() {
        // Runs on the event thread and does nothing when no content has been set.
        SwingUtilities.invokeLater(() -> {
            final JComponent content = getContent();
            if (null == content) {
                return;
            }
            content.repaint();
        });
    }

    /**
     * Read from the request state, so it may be null before the chart exists; setTimeFrame drops
     * the request in that case.
     */
    public ChartConfiguration getChartConfiguration() {
        return chartConfigurationRs.getValue();
    }

    public WrappedRequestState<TimeFrame> getTimeFrame() {
        return chartConfigurationRs.thenApply(ChartConfiguration::getTimeFrame);
    }

    public void setTimeFrame(final TimeFrame timeFrame) {
        final ChartConfiguration chartConfiguration = chartConfigurationRs.getValue();
        if (null == chartConfiguration) {
            return;
        }
        SwingUtilities.invokeLater(() -> chartConfiguration.setTimeFrame(timeFrame));
    }

    /**
     * The view state of the chart, once the chart has been created.
     */
    public WrappedRequestState<ChartStateModel> getChartStateModel() {
        return chartStateModelRs;
    }

    /**
     * Read once the chart has its configuration, so a toolbar applies it to a ready chart.
     */
    public WrappedRequestState<Integer> getTicksAmount() {
        // The stored value is read when the chained request runs, after the configuration has
        // loaded; the configuration itself is not used.
        return chartConfigurationRs.thenApply(configuration -> ticksAmount);
    }

    public void setTicksAmount(final Integer ticksAmount) {
        this.ticksAmount = ticksAmount;
    }

    public WrappedRequestState<Double> getPriceRangeAmount() {
        return chartConfigurationRs.thenApply(configuration -> priceRangeAmount);
    }

    public void setPriceRangeAmount(final Double priceRangeAmount) {
        this.priceRangeAmount = priceRangeAmount;
    }

    public WrappedRequestState<LinkMode> getLinkMode() {
        return chartConfigurationRs.thenApply(configuration -> linkMode);
    }

    public void setLinkMode(final LinkMode linkMode) {
        this.linkMode = linkMode;
    }

    public void zoomIn() {
        if (null == chartStateModel) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            // The zoom factor moves in steps of 10, capped at 100: 95 becomes 100, and at 100
            // nothing changes. zoomOut mirrors this toward 0, so 5 becomes 0.
            int zoomLevel = (Integer) chartStateModel.getProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY);
            if (zoomLevel < 100) {
                int nextZoomLevel = Math.min(100, zoomLevel + 10);
                chartStateModel.setProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY, nextZoomLevel);
            }
        });
    }

    public void zoomOut() {
        if (null == chartStateModel) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            int zoomLevel = (Integer) chartStateModel.getProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY);
            if (zoomLevel > 0) {
                int nextZoomLevel = Math.max(0, zoomLevel - 10);
                chartStateModel.setProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY, nextZoomLevel);
            }
        });
    }

    public void showIndicatorsDialog() {
        if (null == chartStateModel) {
            return;
        }
        SwingUtilities.invokeLater(() -> chartStateModel.raiseAction(ChartControlsEvent.SHOW_INDICATORS_POPUP));
    }

    public void setDrawingMode(final DrawingMode mode) {
        if (null == chartStateModel) {
            return;
        }
        SwingUtilities.invokeLater(() -> chartStateModel.setProperty(CoreChartStateKeys.DRAWING_MODE_KEY, mode));
    }

    public CrosshairMode getCrosshairMode() {
        // Reads on the caller's thread and requires the chart to have been created, since
        // chartStateModel is used without a null check.
        return (CrosshairMode) chartStateModel.getProperty(CoreChartStateKeys.CROSSHAIR_MODE_KEY);
    }

    public void setCrosshairMode(final CrosshairMode mode) {
        if (null == chartStateModel) {
            return;
        }
        SwingUtilities.invokeLater(() -> chartStateModel.setProperty(CoreChartStateKeys.CROSSHAIR_MODE_KEY, mode));
    }

    public void setChartType(final OhlcRepresentation representation) {
        if (null == chartStateModel) {
            return;
        }
        SwingUtilities.invokeLater(() -> chartStateModel.setProperty(CoreChartStateKeys.CHART_TYPE_KEY, representation));
    }

    public void showTuningDialog() {
        if (null == chartStateModel) {
            return;
        }
        SwingUtilities.invokeLater(() -> chartStateModel.raiseAction(DxChartControlEvent.SHOW_TUNING_POPUP));
    }

    /**
     * Resolves once the chart specification has loaded, mapping it to its supported aggregations.
     */
    public WrappedRequestState<List<Aggregation>> fetchAggregations() {
        return fetchChartSpecification()
                .thenApply(ChartSpecification::getSupportedAggregations);
    }

    public WrappedRequestState<GuiChartSpecification<? extends ChartControlsContainer>> fetchChartSpecification() {
        return chartSpecificationRs;
    }

}
