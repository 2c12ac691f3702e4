/*
 * Builds a trading chart for a grid cell and rebuilds its controller each time the auto-save
 * destination path changes. Each new controller future, and each chart loaded through the
 * file-open dialog, goes through configureChart. That step links the context menu to the JavaFX
 * window, applies the mini-chart font and re-attaches every registered observer. Observers are
 * kept in a list, so they outlive controller replacement. addObserver both records an observer and
 * attaches it to the current controller if one exists. The destination must be set before
 * createAutoSaveManager runs.
 */
package tasty.desktop.chart;

import com.cylania.boule.Observer;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.BaseAutoSaveSettingsManager;
import com.cylania.dxchart.DxChartUtil;
import com.cylania.dxchart.FileBasedAutoSaveSettingsManager;
import com.cylania.dxchart.TradingDxChart;
import com.cylania.dxchart.TwChartContextMenuFactory;
import com.cylania.dxchart.TwTradingChartController;
import com.cylania.dxchart.TwTradingChartEvent;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.dxchart.swing.SwingRunLoop;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.Scene;
import javafx.stage.Window;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.Tuple;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

public class GridChart extends TradingDxChart {

    private static final Logger logger = LoggerFactory.getLogger(GridChart.class);

    /**
     * Stays null until the destination is first changed. Each change replaces it with a new
     * future, and observer registration chains onto whichever future is current at that moment.
     */
    private CompletableFuture<Optional<TwTradingChartController>> tradingChartController;
    private final WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy;

    private final DesktopEventBus desktopEventBus;

    private final ObjectProperty<Path> autoSaveDestination = new SimpleObjectProperty<>(this, "autoSaveDestination");

    /**
     * The list holds each (event type, observer) pair so that configureChart can attach them again
     * to every controller built later. The 2 is only the initial capacity.
     */
    private final List<Tuple<TwTradingChartEvent.Type, Observer<TwTradingChartEvent>>> observers = new ArrayList<>(2);

    @Inject
    public GridChart(@Named("dxGridChartFactory") WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy,
                     UnifiedAccountsManager unifiedAccountsManager, UnderlyingPositionEntriesMapManager positionEntriesMapManager,
                     UnderlyingWorkingOrderStatusesManager orderStatusesManager, OrderEntryController orderEntryController,
                     OrderEntryService orderEntryService, LocalDesktopPreferences desktopPreferences,
                     ExecutorService executor, DesktopEventBus desktopEventBus, WarningCancelOrderService warningCancelOrderService) {
        super(unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController,
                orderEntryService, desktopPreferences, executor, warningCancelOrderService);

        this.gridChartFactoryLazy = gridChartFactoryLazy;

        this.desktopEventBus = desktopEventBus;

        // The first change finds no controller future, so there is nothing to tear down. Later
        // changes tear down the existing chart before building the new one.
        autoSaveDestination.addListener((ChangeListener<Path>) (observable, oldValue, newValue) -> {
            if (null != tradingChartController) {
                tearDown(false);
            }

            // Replacing the field here means observers added from now on wait for the new
            // controller, not the old one.
            tradingChartController = handleAutoSaveDestinationChange(oldValue, newValue, gridChartFactoryLazy)
                    .thenApply(this::configureChart);
        });
    }

    @Override
    public CompletableFuture<Optional<TwTradingChartController>> loadChartFromFileOpenDialog() {
        // A loaded chart gets the same configuration as one built from the auto-save path. On
        // failure the error is logged and the returned future completes with a null value.
        return super.loadChartFromFileOpenDialog().thenApply(this::configureChart)
                .exceptionally(ex -> {
                    logger.error("Failed to loadChartFromFile", ex);
                    return null;
                });
    }

    private Optional<TwTradingChartController> configureChart(Optional<TwTradingChartController> chartOpt) {
        // Both a null and an empty Optional give an empty result, so the null from a failed load
        // is absorbed here.
        if (null == chartOpt || chartOpt.isEmpty()) {
            return Optional.empty();
        }

        TwTradingChartController chart = chartOpt.get();

        // The context menu needs the JavaFX window, which is absent until the chart is attached to
        // a scene that has a window. One more attempt is scheduled through SwingRunLoop.later with
        // 33L. Its boolean result is ignored, so no attempt follows that one.
        if (!setupContextMenu(chart)) {
            SwingRunLoop.INSTANCE.later(33L, () -> setupContextMenu(chart));
        }

        DxChartUtil.setFont(chart.getView(), DxChartUtil.MINI_CHART_FONT);

        // Now that the chart has been set up, add observers like intended.
        observers.forEach(tuple -> chart.addTradingChartEventObserver(tuple.getFirst(), tuple.getSecond()));

        return chartOpt;
    }

    /**
     * Returns false while the node has no scene or the scene has no window. Returns true only
     * after the window has been handed to the menu factory and the subclass hook has run.
     */
    private boolean setupContextMenu(TwTradingChartController chart) {
        Scene scene = getScene();
        if (null == scene) {
            return false;
        }

        Window window = scene.getWindow();
        if (null == window) {
            return false;
        }

        // The cast expects the controller's menu factory to be a TwChartContextMenuFactory; any
        // other type throws ClassCastException here.
        TwChartContextMenuFactory menuFactory = (TwChartContextMenuFactory) chart.getChartContextMenuFactory();
        menuFactory.setJavaFxWindow(window);
        setupContextMenu(menuFactory);
        return true;
    }

    /**
     * Empty hook for subclasses to customise the menu. It is called only once the factory already
     * knows its window.
     */
    protected void setupContextMenu(TwChartContextMenuFactory menuFactory) {
    }

    /**
     * The pair is recorded before it is attached, so controllers built later also receive it. The
     * same observer is returned to the caller.
     */
    public Observer<TwTradingChartEvent> addObserver(TwTradingChartEvent.Type eventType, Observer<TwTradingChartEvent> observer) {
        observers.add(Tuple.of(eventType, observer));
        addObserverInternal(eventType, observer);
        return observer;
    }

    private void addObserverInternal(TwTradingChartEvent.Type eventType, Observer<TwTradingChartEvent> observer) {
        // Before any controller future exists, only the recorded pair keeps the observer;
        // configureChart attaches it once a chart is built.
        if (null == tradingChartController) {
            return;
        }

        // If the future is still pending, the observer is attached when it completes. An empty
        // Optional attaches nothing.
        tradingChartController.thenAccept(opt -> opt.ifPresent(controller ->
                        controller.addTradingChartEventObserver(eventType, observer)
        )).exceptionally(ex -> {
            logger.error("Failed to add DxChart observers", ex);
            return null;
        });
    }

    @Override
    protected WrappedRequestState<? extends TwTradingChartFactory> fetchChartFactory() {
        return gridChartFactoryLazy;
    }

    @Override
    protected BaseAutoSaveSettingsManager createAutoSaveManager() {
        // Precondition: the destination must already be set. Otherwise an IllegalStateException
        // with no message is thrown.
        Path autoSaveDestination = getAutoSaveDestination();
        if (null == autoSaveDestination) {
            throw new IllegalStateException();
        }

        return new FileBasedAutoSaveSettingsManager(chart, autoSaveDestination, desktopEventBus);
    }

    public Path getAutoSaveDestination() {
        return autoSaveDestination.get();
    }

    public ObjectProperty<Path> autoSaveDestinationProperty() {
        return autoSaveDestination;
    }

    public void setAutoSaveDestination(Path autoSaveDestination) {
        this.autoSaveDestination.set(autoSaveDestination);
    }
}
