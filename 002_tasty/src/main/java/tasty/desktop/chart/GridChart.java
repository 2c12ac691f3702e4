/*
 * Trading chart for a grid cell whose chart controller is rebuilt each time its auto-save
 * destination path changes. Each new controller, whether it comes from a path change or from a
 * file opened through the dialog, passes through configureChart. That method sets up the context
 * menu once the node has a window, applies the mini-chart font and visual group, and re-registers
 * every stored event observer. Observers are kept in a list so they outlive controller
 * replacement, and each is also attached to the current controller if one exists. A destination
 * path must be set before the base class asks for an auto-save manager.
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
import com.cylania.dxchart.TwTradingChartEvent.Type;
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
	 * Future for the current controller. It stays null until the first destination change and is
	 * replaced on every later change.
	 */
	private CompletableFuture<Optional<TwTradingChartController>> tradingChartController;
	private final WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy;
	private final DesktopEventBus desktopEventBus;
	private final ObjectProperty<Path> autoSaveDestination = new SimpleObjectProperty<>(this, "autoSaveDestination");
	/**
	 * Every observer ever added, paired with its event type, replayed onto each newly configured
	 * controller; entries are never removed.
	 */
	private final List<Tuple<Type, Observer<TwTradingChartEvent>>> observers = new ArrayList<>(2);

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
		super(unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController,
				orderEntryService, desktopPreferences, warningCancelOrderService, platformConfigurationManager);
		this.gridChartFactoryLazy = gridChartFactoryLazy;
		this.desktopEventBus = desktopEventBus;

		// Any change of path, including a change to null, starts a new chart.
		autoSaveDestination.addListener((observable, oldValue, newValue) -> {
			// Skipped on the first change, when no controller future exists yet; otherwise the
			// previous chart is torn down before the replacement is requested.
			if(null != tradingChartController) {
				tearDown(false);
			}

			// The future is stored before it completes, so observers added in the meantime chain
			// onto it and are attached once the controller is ready.
			tradingChartController = handleAutoSaveDestinationChange(oldValue, newValue, gridChartFactoryLazy)
					.thenApply(this::configureChart);
		});
	}

	@Override
	public CompletableFuture<Optional<TwTradingChartController>> loadChartFromFileOpenDialog() {
		// A failure in loading or configuring is logged, and the returned future then completes
		// with null instead of exceptionally, so callers get a null result.
		return super.loadChartFromFileOpenDialog()
				.thenApply(this::configureChart)
				.exceptionally(ex -> {
					logger.error("Failed to loadChartFromFile", ex);
					return null;
				});
	}

	private Optional<TwTradingChartController> configureChart(Optional<TwTradingChartController> chartOpt) {
		// Accepts null as well as empty, which covers a future that completed with null.
		if(null == chartOpt || chartOpt.isEmpty()) {
			return Optional.empty();
		}

		TwTradingChartController chart = chartOpt.get();
		//!retry the context menu setup later if the window is not available yet
		if(!setupContextMenu(chart)) {
			// Retries once, 33 ms later on the Swing run loop. If the scene or window is still
			// missing then, the menu stays unconfigured.
			SwingRunLoop.INSTANCE.later(33, () -> setupContextMenu(chart));
		}

		DxChartUtil.setFont(chart.getView(), DxChartUtil.MINI_CHART_FONT);
		chart.setVisualGroupIndex(1);

		//!reconfigure observer
		observers.forEach(tuple -> chart.addTradingChartEventObserver(tuple.getFirst(), tuple.getSecond()));

		return chartOpt;
	}

	/**
	 * Returns false without side effects when the node is not in a scene yet or the scene has no
	 * window, so the caller can retry. The cast requires the controller's menu factory to be a
	 * TwChartContextMenuFactory.
	 */
	private boolean setupContextMenu(TwTradingChartController chart) {
		Scene scene = getScene();
		if(null == scene) {
			return false;
		}

		Window window = scene.getWindow();
		if(null == window) {
			return false;
		}

		TwChartContextMenuFactory menuFactory = (TwChartContextMenuFactory) chart.getChartContextMenuFactory();
		menuFactory.setJavaFxWindow(window);

		setupContextMenu(menuFactory);

		return true;
	}

	/**
	 * Hook for subclasses, called after the JavaFX window has been set on the menu factory; the
	 * default does nothing.
	 */
	protected void setupContextMenu(TwChartContextMenuFactory menuFactory) {
		//override
	}

	/**
	 * Stores the observer first so that later controllers receive it too, then attaches it to the
	 * current one. The same observer is returned as a handle.
	 */
	public Observer<TwTradingChartEvent> addObserver(Type eventType, Observer<TwTradingChartEvent> observer) {
		observers.add(Tuple.of(eventType, observer));
		addObserverInternal(eventType, observer);
		return observer;
	}

	private void addObserverInternal(Type eventType, Observer<TwTradingChartEvent> observer) {
		// Before any controller future exists the observer is only stored, and configureChart
		// attaches it later.
		if(null == tradingChartController) {
			//too early....
			return;
		}

		// Attaches once the future completes; an empty Optional means there is no chart, so
		// nothing is attached.
		tradingChartController
				.thenAccept(opt -> opt
						.ifPresent(controller -> controller.addTradingChartEventObserver(eventType, observer)))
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
		// The file-based manager needs a destination, so asking for one before
		// setAutoSaveDestination throws IllegalStateException.
		Path autoSaveDestination = getAutoSaveDestination();
		if(null == autoSaveDestination) {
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
