/*
 * Keeps a trading chart in step with the positions and working orders of the selected security's
 * underlying. Changing the selected security moves the throttled updater's watch onto that
 * underlying's position and order collections and their accounts, then retargets the chart symbol.
 * Each refresh rebuilds the chart trade groups and hands them to the trading agent on the Swing
 * run loop. setSwingChart wires the chart, listener, agent, alert subscription and autosave
 * manager. Loading settings tears down the current chart before building a new one from the
 * factory.
 */
package com.cylania.dxchart;

import androidx.annotation.Nullable;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroup;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingAgent;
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
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.WrappedRequestState;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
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
import com.cylania.util.Tuple;
import com.cylania.desktop.control.HackNotifications;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

/**
 * DxChart with trading support
 */
public abstract class TradingDxChart extends BaseDxChart implements TearDownable {

    private static final Logger logger = LoggerFactory.getLogger(TradingDxChart.class);
    /**
     * The listener added in the constructor reacts to every change of this property, so setting it
     * is the only way to switch the watched collections.
     */
    private final ObjectProperty<Security> selectedSecurity = new SimpleObjectProperty<>(this, "selectedSecurity");
    protected final UnifiedAccountsManager unifiedAccountsManager;
    protected final OrderEntryController orderEntryController;
    protected final OrderEntryService orderEntryService;
    protected final LocalDesktopPreferences desktopPreferences;
    private WarningCancelOrderService warningCancelOrderService;
    /**
     * Built in the constructor as a throttle at RunLoop.FPS_30 that runs
     * updateChartPositionsAndOrders; anything it is switched on for can trigger that refresh.
     */
    protected final JavaFxLoopUpdater chartActionsUpdater;
    /**
     * Holds the valid entries for the selected security's underlying. It is null when no security
     * is selected or the manager has nothing for that underlying.
     */
    protected BouleArray<PositionEntry> positionEntries;
    protected BouleArray<OrderStatus> orderStatuses;
    // collected from positionEntries and orderStatuses
    protected Set<Account> accounts;
    /**
     * Set by setSwingChart and cleared by tearDown; Swing-side callers check it for null first.
     */
    protected TradingChartController chart;
    /**
     * Stays null until setSwingChart runs, so refreshes before the chart exists do nothing.
     */
    protected ChartTradingAgent tradingAgent;
    protected ChartTradingOrderListener chartListener;
    /**
     * Disposed and cleared in tearDown so alerts from a closed chart stop arriving.
     */
    private Disposable alertSubscription;
    private BaseAutoSaveSettingsManager autoSaveSettingsManager;
    private PlatformConfigurationManager platformConfigurationManager;

    protected TradingDxChart(UnifiedAccountsManager unifiedAccountsManager, UnderlyingPositionEntriesMapManager positionEntriesMapManager,
            UnderlyingWorkingOrderStatusesManager orderStatusesManager,
            OrderEntryController orderEntryController,
            OrderEntryService orderEntryService, LocalDesktopPreferences desktopPreferences,
            WarningCancelOrderService warningCancelOrderService,
            PlatformConfigurationManager platformConfigurationManager) {
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.orderEntryController = orderEntryController;
        this.orderEntryService = orderEntryService;
        this.desktopPreferences = desktopPreferences;
        this.warningCancelOrderService = warningCancelOrderService;
        this.platformConfigurationManager = platformConfigurationManager;

        // Any change on a watched collection or account colour schedules a rebuild of the trade
        // groups rather than pushing data directly.
        chartActionsUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30).thenRun(this::updateChartPositionsAndOrders);
        // The old collections and accounts are switched off first so that they stop scheduling
        // refreshes once another security is chosen.
        selectedSecurity.addListener((observable, oldValue, newValue) -> {
            if (null != positionEntries) {
                chartActionsUpdater.off(positionEntries);
            }
            if (null != orderStatuses) {
                chartActionsUpdater.off(orderStatuses);
            }
            offForAccountColors(chartActionsUpdater, accounts);

            if (null == newValue) {
                positionEntries = null;
                orderStatuses = null;
                accounts = null;
            } else {
                // Collections are keyed by the underlying, so an option and its stock share them;
                // createTradeGroups narrows them down to the selection.
                Security underlyingSecurity = newValue.getUnderlyingSecurity();

                positionEntries = positionEntriesMapManager.getValidEntries(underlyingSecurity);
                if (null != positionEntries) {
                    chartActionsUpdater.on(positionEntries);
                }
                orderStatuses = orderStatusesManager.get(underlyingSecurity);
                // Before setSwingChart the listener does not exist yet; setSwingChart then passes
                // it whatever collections the fields hold at that moment.
                if (chartListener != null) {
                    chartListener.setOrderStatuses(orderStatuses);
                    chartListener.setPositionEntries(positionEntries);
                }
                if (null != orderStatuses) {
                    chartActionsUpdater.on(orderStatuses);
                }
                // Accounts are taken from the collections' contents at selection time, and each
                // one is watched for icon colour changes.
                accounts = addAllAccounts(positionEntries, orderStatuses);
                onForAccountColors(chartActionsUpdater, accounts);
            }

            // The chart is a Swing object, so the symbol is set later on the event dispatch
            // thread, and chart is checked there because it may have changed by then.
            SwingUtilities.invokeLater(() -> {
                if (null != chart) {
                    chart.setSymbol(TwSymbolUtil.INSTANCE.translate(newValue));
                }
            });
            // Scheduling even on a null selection makes the chart drop the previous security's
            // groups.
            chartActionsUpdater.schedule();
        });
    }

    /**
     * Does nothing for a null set, which is what accounts holds before any security has been
     * selected.
     */
    static void offForAccountColors(JavaFxLoopUpdater chartActionsUpdater, @Nullable Set<Account> accounts) {
        if (accounts != null) {
            for (Account account : accounts) {
                chartActionsUpdater.off(account, Account.Property.iconColor);
            }
        }
    }

    /**
     * Builds the union of accounts from both collections, with duplicates merged by HashSet
     * equality; if both are null the result is an empty set rather than null.
     */
    static Set<Account> addAllAccounts(@Nullable BouleArray<PositionEntry> positionEntries, @Nullable BouleArray<OrderStatus> orderStatuses) {
        HashSet<Account> accounts = new HashSet<>();
        if (positionEntries != null) {
            for (PositionEntry pe : positionEntries) {
                accounts.add(pe.getAccount());
            }
        }

        if (orderStatuses != null) {
            for (OrderStatus os : orderStatuses) {
                accounts.add(os.getAccount());
            }
        }

        return accounts;
    }

    static void onForAccountColors(JavaFxLoopUpdater chartActionsUpdater, @Nullable Set<Account> accounts) {
        if (accounts != null) {
            for (Account account : accounts) {
                chartActionsUpdater.on(account, Account.Property.iconColor);
            }
        }
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public ObjectProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public void setSelectedSecurity(Security selectedSecurity) {
        this.selectedSecurity.set(selectedSecurity);
    }

    /**
     * Wraps the base initialisation so that a successfully created chart is also wired for trading
     * before callers see the result.
     */
    @Override
    protected CompletableFuture<Optional<TwTradingChartController>> initializeChart(final WrappedRequestState<? extends TwTradingChartFactory> chartFactoryLazy) {
        return super.initializeChart(chartFactoryLazy).thenApply(chartOpt -> {
            chartOpt.ifPresent(this::setSwingChart);
            return chartOpt;
        });
    }

    /**
     * Order matters here: the listener is created before the trading agent that reports to it, and
     * the refresh is scheduled only once tradingAgent is set so that the first refresh is not
     * skipped.
     */
    protected void setSwingChart(TwTradingChartController chart) {
        this.chart = chart;
        chartListener = new ChartTradingOrderListener(chart, orderEntryService, orderEntryController, warningCancelOrderService,
                positionEntries, orderStatuses, platformConfigurationManager);

        // A selection made before the chart existed is applied to it here.
        if (null != getSelectedSecurity()) {
            chart.setSymbol(DXSymbolUtil.toSymbol(getSelectedSecurity()));
        }
        tradingAgent = chart.createTradingAgent(chartListener);

        chartActionsUpdater.schedule();

        // Alerts are passed on to the JavaFX thread, so handleAlerts runs on that thread.
        alertSubscription = chart.getAlertsObservable().subscribe(alerts ->
                Platform.runLater(() -> handleAlerts(alerts)));

        // The autosave manager is created last, after chart and the trading fields are assigned.
        autoSaveSettingsManager = createAutoSaveManager();
    }

    /**
     * The default is a no-op; subclasses override it to react to chart alerts.
     */
    protected void handleAlerts(Collection<Alert> alerts) {

    }

    /**
     * Silently ignored while no chart is loaded; the action is raised on the Swing run loop
     * because the state model belongs to the chart.
     */
    public void enableStartOrder() {
        if (null == chart) {
            return;
        }
        SwingRunLoop.INSTANCE.execute(() ->
            chart.getStateModel().raiseAction(ChartTradingControlsEvent.ACTIVATE_ORDER_CREATING));
    }

    /**
     * The platform order type is converted with TradingDxUtil before being stored as the chart's
     * order-type property.
     */
    public void setOrderType(OrderType orderType) {
        if (null == chart) {
            return;
        }
        SwingRunLoop.INSTANCE.execute(() -> chart.getStateModel()
                    .setProperty(TradingChartStateKeys.ORDER_TYPE_KEY, TradingDxUtil.convert(orderType)));
    }

    /**
     * Update positions and orders shown in chart for the selected security
     */
    private void updateChartPositionsAndOrders() {
        if (null == tradingAgent) {
            return;
        }
        // Groups are built on the caller's thread and handed over as an unmodifiable list, so the
        // Swing task reads a list that is no longer being changed.
        Collection<ChartTradeGroup> tradeGroups = createTradeGroups();
        SwingRunLoop.INSTANCE.next(() -> tradingAgent.process(tradeGroups));
    }

    private Collection<ChartTradeGroup> createTradeGroups() {
        Security selectedSecurity = getSelectedSecurity();
        if (null == selectedSecurity) {
            return Collections.emptyList();
        }
        // Chooses the matching rule. For an underlying-like selection, such as a stock, every
        // underlying-like entry of that underlying is shown; for anything else, such as an option,
        // only entries whose security equals the selection are shown.
        boolean underlyingLike = selectedSecurity.getAssetType().isUnderlyingLike();
        List<ChartTradeGroup> result = new ArrayList<>();

        if (CollectionUtil.isPresent(positionEntries)) {
            Predicate<PositionEntry> filter = underlyingLike ? SecurityEntry::isUnderlyingLike : (entry) -> entry.getSecurity().equals(selectedSecurity);
            positionEntries.stream().filter(filter)
                    .map((pe) -> TranslateUtil.toChartTradeGroup(unifiedAccountsManager, pe, underlyingLike))
                .forEach(result::add);
        }

        if (CollectionUtil.isPresent(orderStatuses)) {
            // Orders are matched on their first leg; an order with no legs is dropped because
            // firstLeg returns null.
            Predicate<OrderStatus> filter = underlyingLike
                                            ? (entry) -> null != firstLeg(entry) && firstLeg(entry).isUnderlyingLike()
                                            : (entry) -> null != firstLeg(entry) && firstLeg(entry).getSecurity().equals(selectedSecurity);
            // The order-type filter runs first, then only single-leg orders are kept, and only
            // after that is the leg filter applied.
            orderStatuses.stream().filter((pe) -> !OrderType.NO_PRICE_AT_ALL.contains(pe.getOrderType()))
                    .filter(OrderStatus::isSingleLeg).filter(filter)
                    .map((pe) -> TranslateUtil.toChartTradeGroup(unifiedAccountsManager, pe)).forEach(result::add);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Tear down chart and save settings
     */
    @Override
    public void tearDown() {
        // Teardown without an argument saves the autosave settings.
        tearDown(true);
    }

    public void tearDown(boolean doSave) {
        // Off the event dispatch thread the call queues itself on the Swing run loop and returns
        // at once, so teardown may not have finished when it returns.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingRunLoop.INSTANCE.next(() -> tearDown(doSave));
            return;
        }
        // Each resource is cleared after it is released, so a second call does nothing.
        if (null != alertSubscription) {
            alertSubscription.dispose();
            alertSubscription = null;
        }
        if (null != autoSaveSettingsManager) {
            autoSaveSettingsManager.tearDown(doSave);
            autoSaveSettingsManager = null;
        }
        if (null != chart) {
            // A failed close is only logged, and chart is cleared anyway so a new chart can take
            // its place.
            try {
                chart.close();
            } catch (Exception e) {
                logger.warn("Failed to close old chart", e);
            }
            chart = null;
        }
    }

    /**
     * @return future of successful load
     */
    protected CompletableFuture<Optional<TwTradingChartController>> loadChartFromFileOpenDialog() {
        // A cancelled dialog yields a null file, and that path finishes through
        // CompletableFutureUtil.nullSuccess without touching the current chart.
        return new DxChartSettingHelper(chart, getScene(), desktopPreferences.tw.lastChartSettingSaveLocation)
                .showLoadChartSettings()
                .thenCompose(file -> {
                    if (null == file) {
                        return CompletableFutureUtil.nullSuccess();
                    }
                    return loadChart(file.toPath(), true);
                });
    }

    /**
     * @return future of successful load
     */
    protected CompletableFuture<Optional<TwTradingChartController>> loadChart(Path file, boolean notifyUserOfFailureToLoad) {
        // The stream is opened only when the factory calls the supplier while creating the chart.
        return loadChart(() -> Files.newInputStream(file), notifyUserOfFailureToLoad);
    }

    /**
     * @return future of successful load
     */
    private CompletableFuture<Optional<TwTradingChartController>> loadChart(IoSupplier inputSupplier,
            boolean notifyUserOfFailureToLoad) {
        // The current chart is torn down with saving before it is replaced.
        tearDown();
        SwingRunLoop.INSTANCE.next(() -> setContent(new JLabel("Loading settings...")));
        WrappedRequestState<? extends TwTradingChartFactory> chartFactoryRs = fetchChartFactory();
        // The loading message is shown only while the factory request is still pending.
        if (!chartFactoryRs.isCompleted()) {
            setTextMessageContentLarge(this, "Loading...");
        }
        CompletableFuture<Optional<TwTradingChartController>> future = new CompletableFuture<>();
        // The chart is built and installed on the Swing run loop. A false first element marks
        // settings the factory could not use; the returned chart is still installed.
        chartFactoryRs.thenAcceptAsync((dxChartFactory) -> {
            Tuple<Boolean, TwTradingChartController> chartTuple = dxChartFactory.createChart(inputSupplier);
            if (!chartTuple.getFirst() && notifyUserOfFailureToLoad) {
                Platform.runLater(() ->
                        HackNotifications.create().title("Old Chart Settings")
                                .text("This chart settings is for an older version of tastycharts that is no longer supported")
                                .owner(AsyncErrorListener.window)
                                .position(Pos.BOTTOM_CENTER).show());
            }
            TwTradingChartController chart = chartTuple.getSecond();
            // The controller is registered, wired for trading, shown, and given a cursor handler
            // before the future completes, so callers receive a chart that is fully set up.
            setDxChartController(chart);
            setSwingChart(chart);
            setContent(chart);
            chart.getView().setCursorHandler(new DxChartMouseCursorHandler(this));
            future.complete(Optional.of(chart));
        }, SwingRunLoop.INSTANCE).onErrorAsync((rs) -> {
            setTextMessageContentLarge(this, rs.getErrorMessage());
            future.complete(Optional.empty());
        }, SwingRunLoop.INSTANCE);
        return future;
    }

    protected abstract WrappedRequestState<? extends TwTradingChartFactory> fetchChartFactory();

    protected abstract BaseAutoSaveSettingsManager createAutoSaveManager();

    public void saveChartToFile() {
        new DxChartSettingHelper(chart, getScene().getWindow(), desktopPreferences.tw.lastChartSettingSaveLocation)
                        .showSaveChartSettings();
    }

    /**
     * Creates the parent directories of the save path; failure is only logged, so callers continue
     * either way.
     */
    public static void createSaveFileDirectory(Path newValue) {
        try {
            Files.createDirectories(newValue.getParent());
        } catch (IOException e) {
            logger.warn("Failed to create directories", e);
        }
    }

    /**
     * An empty file counts as absent, so a zero-length autosave leads to a fresh chart rather than
     * a load; any I/O error also returns false.
     */
    public static boolean isSaveFilePresent(Path path) {
        try {
            return Files.exists(path) && Files.size(path) > 0;
        } catch (IOException exception) {
            logger.warn("Failed to check file " + path, exception);
            return false;
        }
    }

    /**
     * Moving the autosave target from A to B discards the chart for A without saving, then loads B
     * if it has content, or prepares B's directory and starts a fresh chart.
     */
    protected CompletableFuture<Optional<TwTradingChartController>> handleAutoSaveDestinationChange(Path oldValue, Path newValue,
            WrappedRequestState<TwTradingChartFactory> chartFactoryLazy) {
        // A null old value means this is the first destination, so there is no chart to tear down.
        if (null != oldValue) {
            tearDown(false);
        }

        // An existing autosave is loaded without the old-settings notice.
        if (isSaveFilePresent(newValue)) {
            return loadChart(newValue, false);
        }
        // no saved file to read, so prepare the directory and start a fresh chart
        createSaveFileDirectory(newValue);
        return initializeChart(chartFactoryLazy);
    }

    /**
     * The first leg of an order; null for an order without legs.
     */
    private static OrderStatusLeg firstLeg(OrderStatus orderStatus) {
        // Used only by the order filters, which treat a null result as no match.
        return orderStatus.getOrderStatusLegs().isEmpty() ? null : orderStatus.getOrderStatusLegs().getFirstObject();
    }
}
