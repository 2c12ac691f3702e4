/*
 * Holds a trading chart whose controller is reloaded each time the auto-save destination path
 * changes, and configures every controller it loads. Configuring a controller hands the chart's
 * JavaFX window to the context menu factory, retrying once later if the node has no window yet. It
 * then sets the mini chart font and replays every stored observer. The controller future is shared
 * state: it stays null until a destination is first set, and each destination change tears down
 * the current chart before replacing the future. Observers added through addObserver are kept in a
 * list so they reach both the current controller and any controller loaded later. Creating the
 * auto-save manager requires a non-null destination.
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
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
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
     * Null until the destination property first changes, then replaced on every change;
     * addObserverInternal does nothing while it is null.
     */
    private CompletableFuture<Optional<TwTradingChartController>> tradingChartController;
    private final WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy;
    private final DesktopEventBus desktopEventBus;
    private final ObjectProperty<Path> autoSaveDestination = new SimpleObjectProperty<>(this, "autoSaveDestination");
    /**
     * Event-type/observer pairs replayed by configureChart onto each newly loaded controller, so
     * registrations survive a reload; 2 is only the initial capacity.
     */
    private final List<Tuple<TwTradingChartEvent.Type, Observer<TwTradingChartEvent>>> observers = new ArrayList<>(2);

    @Inject
    public GridChart(@Named("dxGridChartFactory") WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy,
                     UnifiedAccountsManager unifiedAccountsManager,
                     UnderlyingPositionEntriesMapManager positionEntriesMapManager,
                     UnderlyingWorkingOrderStatusesManager orderStatusesManager,
                     OrderEntryController orderEntryController,
                     OrderEntryService orderEntryService,
                     LocalDesktopPreferences desktopPreferences,
                     DesktopEventBus desktopEventBus,
                     WarningCancelOrderService warningCancelOrderService,
                     PlatformConfigurationManager platformConfigurationManager) {
        super(unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, desktopPreferences, warningCancelOrderService, platformConfigurationManager);
        this.gridChartFactoryLazy = gridChartFactoryLazy;
        this.desktopEventBus = desktopEventBus;

        autoSaveDestination.addListener((observable, oldValue, newValue) -> {
            // The first destination has no chart yet, so teardown runs only when a future already
            // exists.
            if(null != tradingChartController) {
                tearDown(false);
            }

            // Both paths go to the inherited loader together with the lazily fetched grid factory,
            // and the result is passed through configureChart before it is stored.
            tradingChartController = handleAutoSaveDestinationChange(oldValue, newValue, gridChartFactoryLazy)
                    .thenApply(this::configureChart);
        });
    }

    @Override
    public CompletableFuture<Optional<TwTradingChartController>> loadChartFromFileOpenDialog() {
        // The result is not stored in tradingChartController, so observers added later through
        // addObserver reach only the destination-driven controller.
        return super.loadChartFromFileOpenDialog()
                .thenApply(this::configureChart)
                .exceptionally(ex -> {
                    logger.error("Failed to loadChartFromFile", ex);
                    return null;
                });
    }

    private Optional<TwTradingChartController> configureChart(Optional<TwTradingChartController> chartOpt) {
        // A null or empty result maps to Optional.empty(), so a failed load skips the
        // configuration below.
        if(null==chartOpt || chartOpt.isEmpty()) return Optional.empty();
        TwTradingChartController chart = chartOpt.get();
        // The menu factory needs the window, which exists only once this node is in a shown scene;
        // a single retry runs after a delay of 33 through the Swing run loop, and its result is
        // ignored, so nothing else happens if the window is still missing.
        if (!setupContextMenu(chart)) {
            SwingRunLoop.INSTANCE.later(33, () -> setupContextMenu(chart));
        }
        DxChartUtil.setFont(chart.getView(), DxChartUtil.MINI_CHART_FONT);
        // Replays all stored observers, including ones registered before this controller existed.
        observers.forEach(tuple -> chart.addTradingChartEventObserver(tuple.getFirst(), tuple.getSecond()));
        return chartOpt;
    }

    /**
     * Returns false and changes nothing while scene or window is missing; the cast throws
     * ClassCastException if the controller supplies another factory type.
     */
    private boolean setupContextMenu(TwTradingChartController chart) {
        Scene scene = getScene();
        if (null == scene) return false;
        Window window = scene.getWindow();
        if (null == window) return false;
        TwChartContextMenuFactory menuFactory = (TwChartContextMenuFactory) chart.getChartContextMenuFactory();
        menuFactory.setJavaFxWindow(window);
        setupContextMenu(menuFactory);
        return true;
    }

    /**
     * Empty hook for subclasses, called only after the factory has its window.
     */
    protected void setupContextMenu(TwChartContextMenuFactory menuFactory) {}

    public Observer<TwTradingChartEvent> addObserver(TwTradingChartEvent.Type eventType, Observer<TwTradingChartEvent> observer) {
        // Recorded before attaching so a controller loaded later also gets it; adding the same
        // pair twice stores it twice and attaches it twice.
        observers.add(Tuple.of(eventType, observer));
        addObserverInternal(eventType, observer);
        return observer;
    }

    private void addObserverInternal(TwTradingChartEvent.Type eventType, Observer<TwTradingChartEvent> observer) {
        if(null == tradingChartController) return;
        // Attaches once the pending load completes; an empty Optional is skipped and any exception
        // from the chain is logged.
        tradingChartController
            .thenAccept(opt -> opt.ifPresent(controller -> {
                controller.addTradingChartEventObserver(eventType, observer);
            }))
            .exceptionally(ex -> {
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
        Path autoSaveDestination = getAutoSaveDestination();
        if(null==autoSaveDestination) {
            // Throws when no destination is set, so the destination must be set before the base
            // class asks for a manager.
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

    /**
     * Setting a new value fires the listener and reloads the chart; a JavaFX property does not
     * notify listeners when the new value equals the current one, so setting an equal path does
     * not reload.
     */
    public void setAutoSaveDestination(Path autoSaveDestination) {
        this.autoSaveDestination.set(autoSaveDestination);
    }
}
