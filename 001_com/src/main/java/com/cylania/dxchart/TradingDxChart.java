/*
 * Connects a Swing trading chart to the app's position and working-order lists for the selected
 * security, and turns chart gestures into order edits, order cancels and position closes. Changing
 * the selected security rebinds the updater to that underlying's lists and resets the chart
 * symbol. Each refresh rebuilds trade groups and hands them to the trading agent on the Swing
 * loop. Chart callbacks find the matching OrderStatus or PositionEntry and then act on the JavaFX
 * thread. Charts come from initializeChart or loadChart and are wired through setSwingChart;
 * tearDown releases the alert subscription, autosave manager and chart, and subclasses supply the
 * chart factory and autosave manager.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrder;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderPriceLink;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartPosition;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroup;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingAgent;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingListener;
import com.devexperts.dxchartpro.api.trading.integration.OrderEntryBlank;
import com.devexperts.dxchartpro.api.trading.modification.ChartGroupUpdateEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartOrderCancelEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartOrderGroupUpdateEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartPositionCancelEvent;
import com.devexperts.dxchartpro.indicator.api.Alert;
import com.devexperts.dxchartpro.trading.statemodel.TradingChartStateKeys;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartController;
import com.devexperts.dxchartpro.trading.swing.chart.demo.ChartTradingControlsEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.dxchart.swing.SwingRunLoop;
import com.cylania.dxchart.swing.TradingDxUtil;
import com.cylania.dxchart.swing.TranslateUtil;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.WrappedRequestState;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.CollectionUtil;
import tasty.common.util.CompletableFutureUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Tuple;
import com.cylania.desktop.control.HackNotifications;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public abstract class TradingDxChart extends BaseDxChart implements TearDownable {
	private final static Logger logger = LoggerFactory.getLogger(TradingDxChart.class);

	/**
	 * Drives everything else: the listener registered in the constructor swaps the watched lists
	 * and the chart symbol whenever this changes.
	 */
	private final ObjectProperty<Security> selectedSecurity = new SimpleObjectProperty<>(this, "selectedSecurity");

	public Security getSelectedSecurity() {
		return selectedSecurity.get();
	}

	public ObjectProperty<Security> selectedSecurityProperty() {
		return selectedSecurity;
	}

	public void setSelectedSecurity(Security selectedSecurity) {
		this.selectedSecurity.set(selectedSecurity);
	}

	protected final UnifiedAccountsManager unifiedAccountsManager;
	protected final OrderEntryController orderEntryController;
	protected final OrderEntryService orderEntryService;
	protected final LocalDesktopPreferences desktopPreferences;
	private final ExecutorService executor;
	private WarningCancelOrderService warningCancelOrderService;
	/**
	 * Runs updateChartPositionsAndOrders; the selection listener and setSwingChart call schedule()
	 * to ask for a run, and lists registered with on() are watched for changes.
	 */
	protected final JavaFxLoopUpdater chartActionsUpdater;

	/**
	 * Both lists belong to the underlying of the selected security, not to the security itself.
	 * They are null when nothing is selected or the manager has none, and they are replaced by the
	 * selection listener.
	 */
	protected BouleArray<PositionEntry> positionEntries;
	protected BouleArray<OrderStatus> orderStatuses;

	protected TradingChartController chart;
	protected ChartTradingAgent tradingAgent;
	private Disposable alertSubscription;
	private BaseAutoSaveSettingsManager autoSaveSettingsManager;

	protected TradingDxChart(
			final UnifiedAccountsManager unifiedAccountsManager,
			final UnderlyingPositionEntriesMapManager positionEntriesMapManager,
			final UnderlyingWorkingOrderStatusesManager orderStatusesManager,
			final OrderEntryController orderEntryController,
			final OrderEntryService orderEntryService,
			final LocalDesktopPreferences desktopPreferences,
			final ExecutorService executor,
			final WarningCancelOrderService warningCancelOrderService) {
		this.unifiedAccountsManager = unifiedAccountsManager;
		this.orderEntryController = orderEntryController;
		this.orderEntryService = orderEntryService;
		this.desktopPreferences = desktopPreferences;
		this.executor = executor;
		this.warningCancelOrderService = warningCancelOrderService;

		chartActionsUpdater = JavaFxLoopUpdater.createThrottle(33)
				.thenRun(this::updateChartPositionsAndOrders);

		// The old lists are detached first, so changes on the previous underlying's data no longer
		// trigger refreshes of this chart.
		selectedSecurity.addListener((observable, oldValue, newValue) -> {
			chartActionsUpdater.off(positionEntries);
			chartActionsUpdater.off(orderStatuses);
			if (null == newValue) {
				positionEntries = null;
				orderStatuses = null;
			} else {
				final Security underlyingSecurity = newValue.getUnderlyingSecurity();

				// Lookup is by underlying, so selecting an option still loads every entry for its
				// underlying; createTradeGroups narrows this down later.
				positionEntries = positionEntriesMapManager.getValidEntries(underlyingSecurity);
				if (null != positionEntries) {
					chartActionsUpdater.on(positionEntries);
				}

				orderStatuses = orderStatusesManager.get(underlyingSecurity);
				if (null != orderStatuses) {
					chartActionsUpdater.on(orderStatuses);
				}
			}

			// The chart is only touched on the Swing thread. If it does not exist yet,
			// setSwingChart applies the symbol once it is created.
			SwingUtilities.invokeLater(() -> {
				if (null != chart) {
					chart.setSymbol(TwSymbolUtil.INSTANCE.translate(newValue));
				}
			});

			// This also runs when the selection is cleared, so the agent receives an empty group
			// list and the chart shows no trades.
			chartActionsUpdater.schedule();
		});
	}

	@Override
	protected CompletableFuture<Optional<TwTradingChartController>> initializeChart(final WrappedRequestState<? extends TwTradingChartFactory> chartFactoryLazy) {
		return super .initializeChart(chartFactoryLazy)
				.thenApply(chartOpt -> {
					chartOpt.ifPresent(this::setSwingChart);
					return chartOpt;
				});
	}

	/**
	 * Installs a new chart: sets its symbol, creates the trading agent with its gesture callbacks,
	 * requests a first refresh, subscribes to alerts and creates the autosave manager. It does not
	 * dispose an earlier chart; loadChart and handleAutoSaveDestinationChange tear down before
	 * calling here.
	 */
	protected void setSwingChart(final TwTradingChartController chart) {
		this.chart = chart;

		if (null != getSelectedSecurity()) {
			chart.setSymbol(DXSymbolUtil.toSymbol(getSelectedSecurity()));
		}

		tradingAgent = chart.createTradingAgent(new ChartTradingListener() {

			@Override
			public void openOrderEntryRequested(OrderEntryBlank orderEntryBlank) {
				final ChartOrderType orderType = orderEntryBlank.getOrderType();
				final double price = orderEntryBlank.getPrice();
				final OrderSide orderSide = orderEntryBlank.getOrderSide();
				chart.triggerTradingChartEvent(new TwTradingChartEvent.PriceSelected(this, TradingDxUtil.convert(orderType), TradingDxUtil.convert(orderSide), price));
			}

			@Override
			public void editOrderEntryRequested(ChartGroupUpdateEvent chartGroupUpdateEvent) {
				logger.debug("editOrderEntryRequested");

				// With no working orders nothing can match the edited chart order, so the event is
				// dropped.
				if (CollectionUtil.isEmpty(orderStatuses)) {
					return;
				}

				if (chartGroupUpdateEvent instanceof ChartOrderGroupUpdateEvent orderGroupUpdate) {
					final ChartOrder masterOrder = orderGroupUpdate.getMaster();
					final Optional<OrderStatus> orderStatusOpt = findOrderStatus(masterOrder);

					final Double limitPrice;
					final Double stopPrice;
					final Set<ChartOrder> protections = orderGroupUpdate.getProtections();
					// A lone order keeps both of its own prices. For example, a stop-limit with no
					// protections yields its own limit and its own stop.
					if (CollectionUtil.isEmpty(protections)) {
						limitPrice = masterOrder.getLimitPrice();
						stopPrice = masterOrder.getStopPrice();
					} else if (masterOrder.getPriceLink() == ChartOrderPriceLink.TRIGGERED_STOP) {
						// stop from the master, limit from the first protection
						stopPrice = masterOrder.getStopPrice();
						limitPrice = CollectionUtil.getFirst(protections).getLimitPrice();
					} else {
						// Groups with protections and any other price link are not translated into
						// an edit.
						logger.debug("Do not know {}", orderGroupUpdate.getGroupType());
						return;
					}
					// The edit runs on the JavaFX thread. An unmatched order is only logged.
					orderStatusOpt.ifPresentOrElse(
							orderStatus -> Platform.runLater(() -> handleEditOrder(orderStatus, limitPrice, stopPrice)),
							() -> logger.warn("Failed to find orderStatus for {}", masterOrder.getId())
					);
				} else {
					logger.warn("Did not handle event {}", chartGroupUpdateEvent.getClass().getSimpleName());
				}
			}

			@Override
			public void cancelOrderRequested(ChartOrderCancelEvent chartOrderCancelEvent) {
				logger.debug("cancelOrderRequested");

				if (CollectionUtil.isEmpty(orderStatuses)) {
					return;
				}

				final ChartOrder chartOrder = chartOrderCancelEvent.getCanceledAction();
				final Optional<OrderStatus> orderStatusOpt = findOrderStatus(chartOrder);
				// The cancel goes through handleCancelOrder on the JavaFX thread; an unmatched
				// order is only logged.
				orderStatusOpt.ifPresentOrElse(
						orderStatus -> Platform.runLater(() -> handleCancelOrder(orderStatus)),
						() -> logger.warn("Failed to find orderStatus for {}", chartOrder.getId())
				);
			}

			@Override
			public void cancelPositionRequested(ChartPositionCancelEvent chartPositionCancelEvent) {
				if (CollectionUtil.isEmpty(positionEntries)) {
					return;
				}

				final ChartPosition chartPosition = chartPositionCancelEvent.getCanceledAction();
				final String positionCode = chartPosition.getPositionCode();
				// position code is "<account>;<symbol>"
				final String[] parts = positionCode.split(";", -1);
				final String accountNumber = parts[0];
				final String symbol = parts[1];

				// The first entry whose account id and symbol both match is taken.
				final Optional<PositionEntry> positionEntryOpt = positionEntries.stream()
						.filter(entry ->
								accountNumber.equals(entry.getAccount().getAccountId()) &&
										symbol.equals(entry.getSymbol())
						)
						.findFirst();

				positionEntryOpt.ifPresentOrElse(
						positionEntry -> Platform.runLater(() -> {
							handleClosePosition(positionEntry);
							chart.triggerTradingChartEvent(new TwTradingChartEvent.ClosePosition(this, positionEntry));
						}),
						() -> logger.warn("Failed to find position entry for {} - {}", accountNumber, symbol)
				);
			}
		});
		// Requests an initial refresh now that an agent exists, because earlier runs returned
		// early without one.
		chartActionsUpdater.schedule();

		// Alerts are passed to handleAlerts on the JavaFX thread. The subscription is disposed in
		// tearDown.
		alertSubscription = chart.getAlertsObservable().subscribe(alerts ->
				Platform.runLater(() -> handleAlerts(alerts))
		);

		autoSaveSettingsManager = createAutoSaveManager();
	}

	/**
	 * Hook for subclasses; by default alerts are ignored.
	 */
	protected void handleAlerts(final Collection<Alert> alerts){
		// do_nothing
	}

	/**
	 * Does nothing before a chart exists. Otherwise it raises the order-creation action on the
	 * Swing loop.
	 */
	public void enableStartOrder(){
		if ( null == chart){
			return;
		}
		SwingRunLoop.INSTANCE.execute(()->chart.getStateModel().raiseAction(ChartTradingControlsEvent.ACTIVATE_ORDER_CREATING));
	}

	/**
	 * Like enableStartOrder, this is a no-op without a chart; the converted order type is stored
	 * in the chart's state model on the Swing loop.
	 */
	public void setOrderType(final OrderType orderType){
		if ( null == chart){
			return;
		}
		SwingRunLoop.INSTANCE.execute(()->chart.getStateModel().setProperty(TradingChartStateKeys.ORDER_TYPE_KEY, TradingDxUtil.convert(orderType)));
	}

	protected Optional<OrderStatus> findOrderStatus(final ChartOrder chartOrder) {
		// Chart order ids may be negative, so the absolute value is compared as a decimal string;
		// for example, id -4521 matches order number "4521". Callers must have checked that
		// orderStatuses is non-empty, because a null list would fail here.
		final String orderNumber = String.valueOf(Math.abs(chartOrder.getId().intValue()));
		return orderStatuses.stream()
				.filter(entry -> orderNumber.equals(entry.getOrderNumber()))
				.findFirst();
	}

	/**
	 * An edit is sent only when a supplied price differs from the working order. For example,
	 * limit 10.5 against a working limit of 10.5 with a null stop leaves updated false and sends
	 * nothing.
	 */
	protected void handleEditOrder(final OrderStatus orderStatus, final Double limitPrice, final Double stopPrice) {
		final OrderEntry replacingOrderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);

		boolean updated = false;
		if (null != limitPrice && !NumberUtil.isEqual(limitPrice, orderStatus.getLimitPrice())) {
			updated = true;
			replacingOrderEntry.setLimitPrice(limitPrice);
		}

		if (null != stopPrice && !NumberUtil.isEqual(stopPrice, orderStatus.getStopTriggerPrice())) {
			updated = true;
			replacingOrderEntry.setStopTriggerPrice(stopPrice);
		}

		if (updated) {
			orderEntryService.edit(orderStatus.getAccount(), orderStatus, replacingOrderEntry);
		}
	}

	protected void handleClosePosition(final PositionEntry positionEntry) {
		orderEntryController.closePositionEntries(Collections.singletonList(positionEntry));
	}

	protected void handleCancelOrder(final OrderStatus orderStatus) {
		warningCancelOrderService.cancel(orderStatus);
	}

	/**
	 * No-op until setSwingChart has created the agent. The groups are built on the calling thread,
	 * and only the agent call is queued on the Swing loop.
	 */
	private void updateChartPositionsAndOrders() {
		if (null == tradingAgent) {
			return;
		}

		final Collection<ChartTradeGroup> tradeGroups = createTradeGroups();
		SwingRunLoop.INSTANCE.next(() -> tradingAgent.process(tradeGroups));
	}

	/**
	 * For an underlying-like selection, every underlying-like position and order of that
	 * underlying is shown. Otherwise only those for the exact selected security are shown.
	 * Positions come first, then orders.
	 */
	private Collection<ChartTradeGroup> createTradeGroups() {
		final Security selectedSecurity = getSelectedSecurity();
		if (null == selectedSecurity) {
			return Collections.emptyList();
		}

		final boolean underlyingLike = selectedSecurity.getAssetType().isUnderlyingLike();
		final List<ChartTradeGroup> result = new ArrayList<>();

		if (CollectionUtil.isPresent(positionEntries)) {
			final Predicate<PositionEntry> filter = underlyingLike ?
					SecurityEntry::isUnderlyingLike :
					positionEntry -> positionEntry.getSecurity().equals(selectedSecurity);

			positionEntries.stream()
					.filter(filter)
					.map(positionEntry -> TranslateUtil.toChartTradeGroup(unifiedAccountsManager, positionEntry, underlyingLike))
					.forEach(result::add);
		}

		if (CollectionUtil.isPresent(orderStatuses)) {
			final Predicate<OrderStatus> filter = underlyingLike ?
					orderStatus -> orderStatus.getFirstLeg().isUnderlyingLike() :
					orderStatus -> orderStatus.getFirstLeg().getSecurity().equals(selectedSecurity);

			orderStatuses.stream()
					.filter(orderStatus -> !OrderType.NO_PRICE_AT_ALL.contains(orderStatus.getOrderType()) && orderStatus.isSingleLeg())
					.filter(filter)
					.map(orderStatus -> TranslateUtil.toChartTradeGroup(unifiedAccountsManager, orderStatus))
					.forEach(result::add);
		}

		return Collections.unmodifiableList(result);
	}

	@Override
	public void tearDown() {
		tearDown(true);
	}
	/**
	 * Off the Swing thread this only queues itself and returns, so resources are released later.
	 * Each resource is nulled after release, which makes repeated calls harmless, and a failing
	 * close is logged while the chart is still dropped.
	 */
	public void tearDown(final boolean doSave) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingRunLoop.INSTANCE.next(() -> tearDown(doSave));
			return;
		}

		if (null != alertSubscription) {
			alertSubscription.dispose();
			alertSubscription = null;
		}

		if (null != autoSaveSettingsManager) {
			autoSaveSettingsManager.tearDown(doSave);
			autoSaveSettingsManager = null;
		}

		if (null != chart) {
			try {
				chart.close();
			} catch (Exception e) {
				logger.warn("Failed to close old chart", e);
			}
			chart = null;
		}
	}

	/**
	 * If the dialog yields no file, the future completes through CompletableFutureUtil.nullSuccess
	 * without loading anything; otherwise the file is loaded and a load failure is shown to the
	 * user.
	 */
	protected CompletableFuture<Optional<TwTradingChartController>> loadChartFromFileOpenDialog() {
		return new DxChartSettingHelper(
				chart,
				getScene(),
				desktopPreferences.tw.lastChartSettingSaveLocation
		).showLoadChartSettings().thenCompose(file -> {
			if (null == file) {
				return CompletableFutureUtil.nullSuccess();
			}
			return loadChart(file.toPath(), true);
		});
	}

	protected CompletableFuture<Optional<TwTradingChartController>> loadChart(
			final Path file,
			final boolean notifyUserOfFailureToLoad) {
		return loadChart(() -> Files.newInputStream(file), notifyUserOfFailureToLoad);
	}

	/**
	 * Tears down the current chart (queued when off the Swing thread), shows placeholders, and
	 * builds the chart from the stream on the Swing loop once the factory is ready. The returned
	 * future never fails: a factory error shows its message and completes it empty.
	 */
	private CompletableFuture<Optional<TwTradingChartController>> loadChart(
			final IoSupplier inputSupplier,
			final boolean notifyUserOfFailureToLoad) {
		tearDown();

		SwingRunLoop.INSTANCE.next(() -> setContent(new JLabel("Loading settings...")));
		final WrappedRequestState<? extends TwTradingChartFactory> chartFactoryRs = fetchChartFactory();
		if (! chartFactoryRs.isCompleted()) {
			setTextMessageContentLarge(this, "Loading...");
		}

		final CompletableFuture<Optional<TwTradingChartController>> future = new CompletableFuture<>();
		chartFactoryRs.thenAcceptAsync(dxChartFactory -> {
			final Tuple<Boolean, TwTradingChartController> chartTuple = dxChartFactory.createChart(inputSupplier);
			// A false first tuple value marks old-format settings. The user is notified only on
			// request, and the returned chart is installed either way.
			if (! chartTuple.getFirst() && notifyUserOfFailureToLoad) {
				// show old settings file notification
				Platform.runLater(() -> HackNotifications.create()
						.title("Old Chart Settings")
						.text("This chart settings is for an older version of tastycharts that is no longer supported")
						.owner(AsyncErrorListener.window)
						.position(Pos.BOTTOM_CENTER)
						.show()
				);
			}
			final TwTradingChartController chart = chartTuple.getSecond();
			setDxChartController(chart);

			// Wiring must precede setContent so the agent and autosave manager exist once the
			// chart is shown.
			setSwingChart(chart);
			setContent(chart);

			future.complete(Optional.of(chart));
		}, SwingRunLoop.INSTANCE)
				.onErrorAsync(rs -> {
					setTextMessageContentLarge(this, rs.getErrorMessage());
					future.complete(Optional.empty());
				}, SwingRunLoop.INSTANCE);

		return future;
	}
	protected abstract WrappedRequestState<? extends TwTradingChartFactory> fetchChartFactory();

	protected abstract BaseAutoSaveSettingsManager createAutoSaveManager();

	public void saveChartToFile() {
		new DxChartSettingHelper(
				chart,
				getScene().getWindow(),
				desktopPreferences.tw.lastChartSettingSaveLocation
		).showSaveChartSettings();
	}

	public BaseAutoSaveSettingsManager getAutoSaveSettingsManager() {
		return autoSaveSettingsManager;
	}
	/**
	 * Creates all missing parent directories of the save file. An IOException is only logged.
	 */
	public static void createSaveFileDirectory(final Path newValue) {
		try {
			Files.createDirectories(newValue.getParent());
		} catch (IOException e) {
			logger.warn("Failed to create directories", e);
		}
	}
	/**
	 * A zero-byte file counts as absent, so it leads to a fresh chart instead of a load; an
	 * IOException is logged and treated as absent.
	 */
	public static boolean isSaveFilePresent(final Path path) {
		try {
			return Files.exists(path) && (Files.size(path) > 0);
		} catch (IOException exception) {
			logger.warn("Failed to check file " + path, exception);
			return false;
		}
	}
	/**
	 * A null oldValue means this is the first load, so there is no chart to dispose. Otherwise the
	 * old chart is torn down with doSave false, which is passed on to the autosave manager's
	 * tearDown. The new path then either loads its file, with old-format notices suppressed, or
	 * gets its directory created and a fresh chart from the factory.
	 */
	protected CompletableFuture<Optional<TwTradingChartController>> handleAutoSaveDestinationChange(final Path oldValue, final Path newValue, final WrappedRequestState<TwTradingChartFactory> chartFactoryLazy) {
		if (null != oldValue) { // dispose the current chart after the first load
			tearDown(false);
		}

		if (isSaveFilePresent(newValue)) {
			return loadChart(newValue, false);
		} else {
			createSaveFileDirectory(newValue);
			return initializeChart(chartFactoryLazy);
		}
	}
}
