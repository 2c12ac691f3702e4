/*
 * Coordinates the active trader ladder: it mirrors the underlying-entry manager's selection, order
 * entry, quotes, positions and working orders as JavaFX properties. It keeps a symbol-sorted copy
 * of the table rows and the selection index over them. It turns user gestures into orders, either
 * staging an order entry for a debounced preflight check when safety is on or placing it at once
 * when safety is off. A preview mode shows a provisional limit order whose price follows the live
 * quote until a real order is started or the preview is cleared. The constructor wires listeners
 * that reset the selection and the order entry when the watchlist changes, re-sort rows when they
 * change, and drop stale preflight results.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.desktop.trade.activetrader.manager.TickAccumulatorManager;
import com.cylania.desktop.trade.activetrader.manager.UnderlyingEntriesToRowEntriesManager;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.util.ActiveTraderUtil;
import com.cylania.desktop.trade.util.UnsupportedNotificationUtil;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.model.Watchlist;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.preference.trading.ActiveTraderPreferences;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryHelper;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderPricingState;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyIntegerWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.analytics.AnalyticsManager;
import tasty.common.util.CollectionUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.LoopRunnable;

@Reusable
public class ActiveTraderController {

    /**
     * Used as the confirmation alert's header in flattenPosition, and shown only while safety is
     * on.
     */
    public static final String FLATTEN_POSITION_CONFIRMATION = "By choosing to FLATTEN this symbol, you will CANCEL all working orders\nfor this symbol and placing a MARKET order to close your existing position.";
    private final OrderEntryManager orderEntryManager;
    private final ActiveTraderOrderEntryHelper orderEntryHelper;
    private final ActiveTraderWatchlistController activeTraderWatchlistController;

    private final ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager;
    private final TickAccumulatorManager tickAccumulatorManager;
    /**
     * Unsorted rows produced by underlyingEntriesToRowEntriesManager; every change schedules a
     * debounced re-sort into sortedRowEntries.
     */
    private final ObservableList<ActiveTraderRowEntry> rowEntries = FXCollections.observableArrayList();
    /**
     * Replaced in one setAll by handleSortRowEntries; the selectedRowEntry listener looks up the
     * selection index in this list, not in rowEntries.
     */
    private final ObservableList<ActiveTraderRowEntry> sortedRowEntries = FXCollections.observableArrayList();
    private final SimpleTableSortableState<ActiveTraderRowEntry> simpleTableSortableState = new SimpleTableSortableState<>();
    private final UnderlyingEntriesToRowEntriesManager underlyingEntriesToRowEntriesManager;

    /**
     * Coalesces requestPreflight calls, so a burst of edits triggers at most one runPreflight
     * after the 500L delay passed to createDebounce.
     */
    private final Debounce preflightScheduler;
    /**
     * Built as a debounce with a 100L delay, so many row or order-entry changes in a burst lead to
     * one sort.
     */
    private final LoopRunnable sortScheduler;

    private final BracketOrderEntryController bracketOrderEntryController;
    private final AnalyticsManager analyticsManager;
    private final AppTwSession appTwSession;
    /**
     * Filled on first use by getActiveTraderPreferences and then reused, never re-read from the
     * session.
     */
    private ActiveTraderPreferences activeTraderPreferences;
    private final AppSession appSession;

    /**
     * Only working-order or order-entry rows end up here through handleSelectedRowEntry;
     * handleSortRowEntries resets it to null when the row is no longer present.
     */
    private final ObjectProperty<ActiveTraderRowEntry> selectedRowEntry = new SimpleObjectProperty<>(this, "selectedRowEntry");

    /**
     * Reads and writes go to the manager's orderEntry, so setting this property or calling
     * setOrderEntry changes the same state; two constructor listeners react to its changes.
     */
    private final PropertyAdapter<ActiveTraderUnderlyingEntryManager, OrderEntry> orderEntryAdapter = new PropertyAdapter<>(this, "orderEntry", ActiveTraderUnderlyingEntryManager.Property.orderEntry, ActiveTraderUnderlyingEntryManager::getOrderEntry, ActiveTraderUnderlyingEntryManager::setOrderEntry);
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, OrderEntryLeg> orderEntryLegAdapter = new ReadOnlyPropertyAdapter<>(this, "orderEntryLeg", ActiveTraderUnderlyingEntryManager.Property.orderEntryLeg, ActiveTraderUnderlyingEntryManager::getOrderEntryLeg);
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, Quote> selectedUnderlyingQuoteAdapter = new ReadOnlyPropertyAdapter<>(this, "selectedUnderlyingQuote", ActiveTraderUnderlyingEntryManager.Property.selectedUnderlyingQuote, ActiveTraderUnderlyingEntryManager::getSelectedUnderlyingQuote);
    private final PropertyAdapter<ActiveTraderUnderlyingEntryManager, Security> selectedUnderlyingSecurityAdapter = new PropertyAdapter<>(this, "selectedUnderlyingSecurity", ActiveTraderUnderlyingEntryManager.Property.selectedUnderlyingSecurity, ActiveTraderUnderlyingEntryManager::getSelectedUnderlyingSecurity, ActiveTraderUnderlyingEntryManager::setSelectedUnderlyingSecurity);
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, PositionEntry> selectedPositionEntryAdapter = new ReadOnlyPropertyAdapter<>(this, "selectedPositionEntry", ActiveTraderUnderlyingEntryManager.Property.selectedPositionEntry, ActiveTraderUnderlyingEntryManager::getSelectedPositionEntry);
    /**
     * Position size of the selected underlying, set to Quantity.ZERO when no position is selected
     * and otherwise kept in step with the position's quantity observer.
     */
    private final ReadOnlyObjectWrapper<Quantity> quantity = new ReadOnlyObjectWrapper<>(this, "quantity");
    /**
     * Kept in a field so the lambda stays reachable for the controller's lifetime, since positions
     * are handed only the wrapper below.
     */
    private final Observer<ChangeEvent> quantityChangeListener = event -> {
        // The position announces its quantity as a number.
        this.quantity.set(Quantity.of(((Number) event.getNewValue()).doubleValue()));
    };
    private final WeakObserver<ChangeEvent> weakQuantityChangeListener = new WeakObserver<>(quantityChangeListener);
    /**
     * Bound in the constructor to quantity through Quantity::isPresent, so it follows every
     * quantity update without separate bookkeeping.
     */
    private final ReadOnlyBooleanWrapper hasNonZeroPositionQuantity = new ReadOnlyBooleanWrapper(this, "hasNonZeroPositionQuantity");

    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, PriceStepConfig> priceStepConfigAdapter = new ReadOnlyPropertyAdapter<>(this, "priceStepConfig", ActiveTraderUnderlyingEntryManager.Property.priceStepConfig, ActiveTraderUnderlyingEntryManager::getPriceStepConfig);

    /**
     * Set to the inverse of the manager's isUnderlyingTradable on each change of that property.
     */
    private final ReadOnlyBooleanWrapper unsupportedSecurity = new ReadOnlyBooleanWrapper(this, "unsupportedSecurity");

    /**
     * These three lists are refilled from the manager's arrays together, whenever its
     * workingOrderStatuses property fires.
     */
    private final ObservableListAdapter<OrderStatus> workingOrderStatuses = new ObservableListAdapter<>();
    private final ObservableListAdapter<OrderStatus> workingLimitOrderStatuses = new ObservableListAdapter<>();
    private final ObservableListAdapter<OrderStatus> workingStopOrderStatuses = new ObservableListAdapter<>();
    /**
     * Setting a new result clears buyingPowerResult and nbboQuote, and those two fill in only once
     * this result completes and is still current.
     */
    private final ReadOnlyObjectWrapper<PreflightResult> preflightResult = new ReadOnlyObjectWrapper<>(this, "preflightResult");
    private final ReadOnlyObjectWrapper<BuyingPowerResult> buyingPowerResult = new ReadOnlyObjectWrapper<>(this, "buyingPowerResult");
    private final ReadOnlyObjectWrapper<Quote> nbboQuote = new ReadOnlyObjectWrapper<>(this, "nbboQuote");
    /**
     * Only setOrderType writes this wrapper, while getOrderType reads the helper, so the property
     * holds null until setOrderType is first called.
     */
    private final ReadOnlyObjectWrapper<OrderType> orderType = new ReadOnlyObjectWrapper<>(this, "orderType");
    private final ReadOnlyPropertyAdapter<ActiveTraderOrderEntryHelper, Boolean> safetyOnAdapter = new ReadOnlyPropertyAdapter<>(this, "safetyOn", ActiveTraderOrderEntryHelper.Property.safetyOn, ActiveTraderOrderEntryHelper::isSafetyOn);

    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, Integer> quantityStepAdapter = new ReadOnlyPropertyAdapter<>(this, "quantityStep", ActiveTraderUnderlyingEntryManager.Property.quantityStep, ActiveTraderUnderlyingEntryManager::getQuantityStep);
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, FuturesContract> futuresContractAdapter = new ReadOnlyPropertyAdapter<>(this, "futuresContract", ActiveTraderUnderlyingEntryManager.Property.futuresContract, ActiveTraderUnderlyingEntryManager::getFuturesContract);

    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, Double> deltaEtfEquivalentAdapter = new ReadOnlyPropertyAdapter<>(this, "deltaEtfEquivalentAdapter", ActiveTraderUnderlyingEntryManager.Property.deltaEtfEquivalent, ActiveTraderUnderlyingEntryManager::getDeltaEtfEquivalent);

    /**
     * Read-only view over the helper's safety flag; setSafetyOn writes through the helper and this
     * view updates through the adapter.
     */
    private final ReadOnlyBooleanProperty safetyOn = ReadOnlyBooleanProperty.readOnlyBooleanProperty(safetyOnAdapter);

    /**
     * Index of the getOrderEntryRowEntryOne row in the last sorted copy; it stays -1 until the
     * first sort and becomes -1 whenever that row is absent.
     */
    private int orderEntryViewRowIndex = -1;

    /**
     * Position of selectedRowEntry in the sorted rows, or -1 when nothing is selected or the row
     * is not found.
     */
    private final ReadOnlyIntegerWrapper selectedRowEntryIndex = new ReadOnlyIntegerWrapper(this, "selectedRowEntryIndex");
    private final DoubleProperty selectedRowEntryLayoutY = new SimpleDoubleProperty(this, "selectedRowEntryLayoutY");

    private final ObjectProperty<SimpleTableColumn<ActiveTraderRowEntry>> rightMostColumn = new SimpleObjectProperty<>(this, "lastColumn");

    /**
     * While true, order-entry changes neither select a row nor trigger a re-sort; the flag is also
     * given to underlyingEntriesToRowEntriesManager.
     */
    private final ReadOnlyBooleanWrapper previewMode = new ReadOnlyBooleanWrapper(this, "previewMode", false);
    /**
     * Detaches the quote observer added by previewOrderWithOffset; it is null whenever no preview
     * is attached.
     */
    private Runnable previewCleanup;

    public ActiveTraderUnderlyingEntryManager getActiveTraderUnderlyingEntryManager() {
        return activeTraderUnderlyingEntryManager;
    }

    @Inject
    public ActiveTraderController(
            OrderEntryManager orderEntryManager,
            ActiveTraderWatchlistController activeTraderWatchlistController,
            ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager,
            AppSession appSession,
            Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
            BracketOrderEntryController bracketOrderEntryController,
            AnalyticsManager analyticsManager,
            AppTwSession appTwSession) {
        this.orderEntryManager = orderEntryManager;
        this.activeTraderWatchlistController = activeTraderWatchlistController;
        this.activeTraderUnderlyingEntryManager = activeTraderUnderlyingEntryManager;
        // Taken from the manager so that orders started here and the manager's own order state go
        // through the same helper instance.
        this.orderEntryHelper = activeTraderUnderlyingEntryManager.getOrderEntryHelper();
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.analyticsManager = analyticsManager;
        this.appTwSession = appTwSession;
        this.appSession = appSession;

        // Preflight runs on the JavaFX run loop after a pause, so a quick series of price or
        // quantity edits causes only one preflight request.
        this.preflightScheduler = JavaFxRunLoop.createDebounce(500L, this::runPreflight);
        this.sortScheduler = JavaFxRunLoop.createDebounce(100L, this::handleSortRowEntries);
        orderEntryAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        orderEntryLegAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        selectedUnderlyingQuoteAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        selectedUnderlyingSecurityAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        selectedPositionEntryAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);

        quantityStepAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);

        safetyOnAdapter.setTargetBoule(orderEntryHelper);

        // Moves the single quantity observer from the old position to the new one, so quantity
        // only tracks the currently selected position.
        selectedPositionEntryProperty().addListener((ChangeListener<PositionEntry>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
            }
            if (null != newValue) {
                newValue.addObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
                // Seeds quantity immediately, because the observer fires only on later changes and
                // would otherwise leave the previous value in place.
                this.quantity.set(Quantity.of(newValue.getQuantity()));
            } else {
                this.quantity.set(Quantity.ZERO);
            }
        });
        // Quantity::isPresent decides the flag, so the flag also turns false when the position is
        // cleared and quantity becomes Quantity.ZERO.
        this.hasNonZeroPositionQuantity.bind(BindingUtil.createObjectBinding(quantity, Quantity::isPresent));

        priceStepConfigAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);

        this.tickAccumulatorManager = new TickAccumulatorManager(activeTraderUnderlyingEntryManager);
        // The tick accumulator follows the selected underlying's quote through this binding
        // instead of holding its own copy.
        tickAccumulatorManager.quoteProperty().bind(selectedUnderlyingQuoteAdapter);

        futuresContractAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        deltaEtfEquivalentAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        // Clear order selections and set appropriate fields when watchlists change.
        activeTraderWatchlistController.selectedWatchlistProperty().addListener((ChangeListener<Watchlist>) (observable, oldValue, newValue) -> {
            // The manager gets the new watchlist first; then the selection and order entry are
            // cleared, so no row or order from the old watchlist is left staged.
            activeTraderUnderlyingEntryManager.setSelectedWatchlist(newValue);
            setSelectedRowEntry(null);
            setOrderEntry(null);
        });

        // Any add, remove or replace in rowEntries queues a sort instead of sorting inline, so
        // batched updates collapse into one pass.
        rowEntries.addListener((Observable observable) -> sortScheduler.schedule());

        this.underlyingEntriesToRowEntriesManager = new UnderlyingEntriesToRowEntriesManager(rowEntries, orderEntryAdapter, previewMode);
        // The row source starts as the full underlying entries and is switched by the
        // showWorkingOnly observer below whenever that flag changes.
        underlyingEntriesToRowEntriesManager.setSource(activeTraderUnderlyingEntryManager.getUnderlyingEntries());
        activeTraderUnderlyingEntryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.showWorkingOnly, event -> {
            if (activeTraderUnderlyingEntryManager.isShowWorkingOnly()) {
                underlyingEntriesToRowEntriesManager.setSource(activeTraderUnderlyingEntryManager.getWorkingOnlySource());
            } else {
                underlyingEntriesToRowEntriesManager.setSource(activeTraderUnderlyingEntryManager.getUnderlyingEntries());
            }
        });
        // Each list is replaced from a fresh array on every notification rather than patched.
        activeTraderUnderlyingEntryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.workingOrderStatuses, event -> {
            workingOrderStatuses.setBouleArray(activeTraderUnderlyingEntryManager.getWorkingOrderStatuses());
            workingLimitOrderStatuses.setBouleArray(activeTraderUnderlyingEntryManager.getWorkingLimitOrderStatuses());
            workingStopOrderStatuses.setBouleArray(activeTraderUnderlyingEntryManager.getWorkingStopOrderStatuses());
        });

        // A change of order entry can add or remove its row, so a sort is queued, except when the
        // value is identical or when preview mode is on.
        orderEntryAdapter.addListener((ChangeListener<OrderEntry>) (observable, oldValue, newValue) -> {
            if (oldValue == newValue) {
                return;
            }
            if (isPreviewMode()) {
                return;
            }
            sortScheduler.schedule();
        });
        // Selecting a working-order row drops any staged order entry, so the two kinds of row are
        // never both active. A null selection, or an empty sorted list, gives index -1.
        selectedRowEntry.addListener((ChangeListener<ActiveTraderRowEntry>) (observable, oldValue, newValue) -> {
            if (null != newValue && CollectionUtil.isPresent(sortedRowEntries)) {
                setSelectedRowEntryIndex(sortedRowEntries.indexOf(newValue));
                if(newValue instanceof WorkingOrderActiveTraderRowEntry) {
                    setOrderEntry(null);
                }
            } else {
                setSelectedRowEntryIndex(-1);
            }
        });

        // Old buying power and quote values are cleared at once so the view never pairs them with
        // a newer preflight.
        preflightResult.addListener((ChangeListener<PreflightResult>) (observable, oldValue, newValue) -> {
            buyingPowerResult.set(null);
            nbboQuote.set(null);
            if (null == newValue) {
                return;
            }
            newValue.addCompleteListener(state -> {
                // The identity check discards completions of an older preflight that were
                // overtaken by a newer one while still in flight.
                if (newValue == preflightResult.get()) {
                    buyingPowerResult.set(newValue.getBuyingPowerResult());
                    // The quote arrives separately after completion, and the same staleness check
                    // is repeated before it is stored.
                    newValue.getNbboQuoteRs().thenAccept(quote -> {
                        if (newValue == preflightResult.get()) {
                            nbboQuote.set(quote);
                        }
                    });
                }
            });
        });

        // Tracks tradability live, so unsupportedSecurity flips as soon as the manager's flag
        // changes.
        activeTraderUnderlyingEntryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.isUnderlyingTradable, event -> {
            setUnsupportedSecurity(!activeTraderUnderlyingEntryManager.isUnderlyingTradable());
        });

        // Clearing the order entry also clears the NBBO quote, even when no preflight result
        // change follows.
        orderEntryAdapter.addListener((ChangeListener<OrderEntry>) (observable, oldValue, newValue) -> {
            if (null == newValue) {
                nbboQuote.set(null);
            }
        });
        // Copies the edit-order status into the manager each time the edit flag changes; when no
        // order is being edited, the value copied may be null.
        orderEntryManager.addObserver(OrderEntryManager.Property.isEditOrder, event -> {
            OrderStatus editOrderStatus = orderEntryManager.getEditOrderStatus();
            activeTraderUnderlyingEntryManager.setEditOrderStatus(editOrderStatus);
        });

        // If the security hasn't yet been set, set it now from the desktop preferences.
        Platform.runLater(() -> {
            // Queued with Platform.runLater, so it runs after the current JavaFX pulse; a security
            // set earlier by other wiring is kept rather than overwritten.
            if (getSelectedUnderlyingSecurity() == null) {
                setSelectedUnderlyingSecurity(remoteDesktopPreferencesSupplier.get().getDefaultSecurity());
            }
        });
    }

    /**
     * Builds a provisional limit order whose price follows a live quote field. It returns null
     * when an order entry is already staged, when the security is not the selected one, when the
     * order type is not limit-like, or when the helper returns null or an error. For example, with
     * an offset multiplier of 2, getOffsetPrice shifts the price read by getter, and each later
     * change of priceKey on the quote recomputes the limit price the same way.
     */
    public OrderEntry previewOrderWithOffset(Security underlyingSecurity, Action action, Key priceKey, ToDoubleFunction<Quote> getter) {
        if (null != getOrderEntry()) {
            return null;
        }
        if (!underlyingSecurity.equals(getSelectedUnderlyingSecurity())) {
            return null;
        }
        if (!OrderType.isLimitLike(getOrderType())) {
            return null;
        }
        PriceStepConfig priceStepConfig = getPriceStepConfig();
        int priceOffsetMultiplier = getPriceOffsetMultiplier();

        Quote selectedQuote = getSelectedQuote();
        // The getter picks which quote field drives the price, such as bid or ask; priceKey must
        // name the same field so the observer fires when that value moves.
        double price = getter.applyAsDouble(selectedQuote);
        double offsetPrice = ActiveTraderOrderEntryMutator.getOffsetPrice(action, price, priceStepConfig, priceOffsetMultiplier);
        OrderEntry orderEntry = orderEntryHelper.startOrder(underlyingSecurity, action, offsetPrice, selectedQuote);
        if (null == orderEntry || orderEntry.isError()) {
            return null;
        }
        // The step configuration and multiplier captured here are used for every later update, so
        // changing them does not affect an order already being previewed.
        Observer<ChangeEvent> previewObserver = selectedQuote.addObserver(priceKey, event -> {
            double limitPrice = getter.applyAsDouble(selectedQuote);
            double limitPriceOffset = ActiveTraderOrderEntryMutator.getOffsetPrice(action, limitPrice, priceStepConfig, priceOffsetMultiplier);
            orderEntry.setLimitPrice(limitPriceOffset);
        });
        // Stored so that startOrderWithOffset or clearPreviewMode can detach the observer; without
        // this the quote would keep rewriting the discarded order's limit price.
        previewCleanup = () -> selectedQuote.removeObserver(priceKey, previewObserver);
        // Preview mode must be on before setOrderEntry, so setOrderEntry skips row selection and
        // the order-entry listener skips its re-sort.
        setPreviewMode(true);
        setOrderEntry(orderEntry);
        requestPreflight();
        return orderEntry;
    }

    /**
     * Turns a clicked ladder price into a real order: it ends any preview, selects the security,
     * applies the current offset to price, and passes the result to startOrder.
     */
    public OrderEntry startOrderWithOffset(Security underlyingSecurity, Action action, double price) {
        // The preview observer is removed before the new order is staged, so the old preview order
        // stops following the quote.
        if (null != previewCleanup) {
            previewCleanup.run();
            previewCleanup = null;
        }
        setPreviewMode(false);
        setSelectedUnderlyingSecurity(underlyingSecurity);
        PriceStepConfig priceStepConfig = getPriceStepConfig();
        int priceOffsetMultiplier = getPriceOffsetMultiplier();
        double offsetPrice = ActiveTraderOrderEntryMutator.getOffsetPrice(action, price, priceStepConfig, priceOffsetMultiplier);
        return startOrder(underlyingSecurity, action, offsetPrice);
    }

    /**
     * Returns null, and changes nothing, for a fake underlying. A null order from the helper
     * clears the staged entry and returns null. An error entry is reported and returned without
     * being staged. Otherwise the order is staged for preflight when safety is on, or placed at
     * once when safety is off.
     */
    public OrderEntry startOrder(Security underlyingSecurity, Action action, double price) {
        if (TradableUtil.isFakeUnderlying(underlyingSecurity)) {
            return null;
        }

        // setSelectedUnderlyingSecurity ignores crypto, so the helper receives whatever security
        // is selected afterwards, not necessarily the argument.
        setSelectedUnderlyingSecurity(underlyingSecurity);
        OrderEntry orderEntry = orderEntryHelper.startOrder(getSelectedUnderlyingSecurity(), action, price, getSelectedQuote());
        if (null == orderEntry) {
            setOrderEntry(null);
            return null;
        }
        if (orderEntry.isError()) {
            UnsupportedNotificationUtil.show("Failed to start order", orderEntry.getErrorMessage());
            return orderEntry;
        }
        // With safety off the staged entry is cleared before placing, so no previous order lingers
        // in the entry row while this one is sent directly.
        if (isSafetyOn()) {
            setOrderEntry(orderEntry);
            requestPreflight();
        } else {
            setOrderEntry(null);
            orderEntryHelper.placeOrder(orderEntry);
        }
        return orderEntry;
    }

    /**
     * Asks for confirmation when safety is on, then builds a closing order from the selected
     * position. If the position for this underlying is not selected yet, the work is deferred to
     * the next selectedPositionEntry change and null is returned.
     */
    public OrderEntry flattenPosition(Security underlyingSecurity) {
        if (isSafetyOn()) {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle("Flatten Position Confirmation");
            alert.setHeaderText(FLATTEN_POSITION_CONFIRMATION);
            alert.setContentText("Are you sure you want to do this?");

            alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
            alert.initOwner(AsyncErrorListener.window);
            // The other scenes stay disabled while the modal alert waits and are enabled again
            // right after it closes.
            ScenesManager.INSTANCE.disableScenes();
            ButtonType buttonType = alert.showAndWait().orElse(null);
            ScenesManager.INSTANCE.enableScenes();
            // Closing the alert without a button gives null, which counts as a refusal just like
            // NO.
            if (buttonType != ButtonType.YES) {
                return null;
            }
        }

        setSelectedUnderlyingSecurity(underlyingSecurity);

        PositionEntry selectedPositionEntry = getSelectedPositionEntry();
        if (null == selectedPositionEntry || !selectedPositionEntry.getUnderlyingSecurity().equals(underlyingSecurity)) {
            // Selecting the security updates the position entry later, so a one-shot observer
            // waits for that change. If the change carries another underlying's position or none,
            // it returns and is not re-armed, so nothing is flattened.
            activeTraderUnderlyingEntryManager.addObserverOnce(ActiveTraderUnderlyingEntryManager.Property.selectedPositionEntry, event -> {
                PositionEntry changedPositionEntry = getSelectedPositionEntry();
                if (null == changedPositionEntry || !changedPositionEntry.getUnderlyingSecurity().equals(underlyingSecurity)) {
                    return;
                }
                OrderEntry orderEntry = orderEntryHelper.flattenPosition(changedPositionEntry, getSelectedQuote());
                // Safety is read again when the event fires, so the choice to stage or place
                // follows the state at that moment rather than at the call.
                if (isSafetyOn()) {
                    setOrderEntry(orderEntry);
                    requestPreflight();
                } else {
                    orderEntryHelper.placeOrder(orderEntry);
                }
            });
            return null;
        }

        OrderEntry orderEntry = orderEntryHelper.flattenPosition(selectedPositionEntry, getSelectedQuote());
        if (orderEntryHelper.isSafetyOn()) {
            setOrderEntry(orderEntry);
            requestPreflight();
        } else {
            orderEntryHelper.placeOrder(orderEntry);
        }
        return orderEntry;
    }

    /**
     * Buying power and quote are cleared immediately; runPreflight sets a new preflightResult only
     * after the debounce delay and only if an order entry still exists then.
     */
    public void requestPreflight() {
        buyingPowerResult.set(null);
        nbboQuote.set(null);
        preflightScheduler.schedule();
    }

    /**
     * It does nothing if the order entry was cleared while the debounce was pending. Otherwise the
     * new result fires the preflightResult listener wired in the constructor.
     */
    private void runPreflight() {
        OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry) {
            return;
        }
        preflightResult.set(orderEntryHelper.runPreflight(orderEntry, getSelectedQuote()));
    }

    /**
     * Sorts a copy of rowEntries by symbol, recomputes the order-entry row index and the selection
     * index, marks group ends, and then publishes the copy in one setAll so observers see a single
     * change.
     */
    private void handleSortRowEntries() {
        List<ActiveTraderRowEntry> copy = new ArrayList<>(rowEntries);
        copy.sort(ActiveTraderUtil.SORT_BY_SYMBOL);
        // indexOf gives -1 when the order-entry row is absent from the rows.
        orderEntryViewRowIndex = copy.indexOf(underlyingEntriesToRowEntriesManager.getOrderEntryRowEntryOne());
        ActiveTraderRowEntry selectedRowEntry = getSelectedRowEntry();
        // The index is taken from the copy because sortedRowEntries still holds the previous order
        // at this point.
        int selectedRowEntryIndex = copy.indexOf(selectedRowEntry);
        setSelectedRowEntryIndex(selectedRowEntryIndex);
        // A selected row that has disappeared is cleared, and the index is already -1 from
        // indexOf.
        if(selectedRowEntryIndex < 0) {
            setSelectedRowEntry(null);
        }

        // Update the last in group states.
        ActiveTraderRowEntry lastEntry = null;
        // Each non-order-entry row is marked last in its group when the next row has a different
        // underlying. For rows AAPL, AAPL, MSFT the first AAPL gets false, the second true, and
        // MSFT true from the final check. Order-entry rows are never updated.
        for (ActiveTraderRowEntry rowEntry : copy) {
            if (null != lastEntry && !(lastEntry instanceof OrderEntryActiveTraderRowEntry)) {
                boolean lastInGroup = !lastEntry.getUnderlyingSecurity().equals(rowEntry.getUnderlyingSecurity());
                lastEntry.setLastInGroup(lastInGroup);
            }
            lastEntry = rowEntry;
        }
        if (null != lastEntry && !(lastEntry instanceof OrderEntryActiveTraderRowEntry)) {
            lastEntry.setLastInGroup(true);
        }

        sortedRowEntries.setAll(copy);
    }

    /**
     * Does nothing outside preview mode. The quote observer is detached and the mode is turned off
     * before the entry is cleared, so the order-entry listener treats the clear as a normal change
     * and queues a re-sort.
     */
    public void clearPreviewMode() {
        if (!isPreviewMode()) {
            return;
        }
        if (null != previewCleanup) {
            previewCleanup.run();
            previewCleanup = null;
        }
        setPreviewMode(false);
        setOrderEntry(null);
    }

    public ActiveTraderWatchlistController getActiveTraderWatchlistController() {
        return activeTraderWatchlistController;
    }

    public TickAccumulatorManager getTickAccumulatorManager() {
        return tickAccumulatorManager;
    }

    public Quote getSelectedQuote() {
        return selectedUnderlyingQuoteAdapter.getValue();
    }

    public ReadOnlyProperty<Quote> selectedQuoteProperty() {
        return selectedUnderlyingQuoteAdapter;
    }

    public Security getSelectedUnderlyingSecurity() {
        return activeTraderUnderlyingEntryManager.getSelectedUnderlyingSecurity();
    }

    public Property<Security> selectedUnderlyingSecurityProperty() {
        return selectedUnderlyingSecurityAdapter;
    }

    /**
     * Crypto securities are ignored silently, leaving the current selection unchanged; a null
     * argument throws NullPointerException at getAssetType.
     */
    public void setSelectedUnderlyingSecurity(Security underlyingSecurity) {
        if (underlyingSecurity.getAssetType().isCrypto()) {
            return;
        }
        activeTraderUnderlyingEntryManager.setSelectedUnderlyingSecurity(underlyingSecurity);
    }

    public ObservableList<ActiveTraderRowEntry> getRowEntries() {
        return rowEntries;
    }

    public ObservableList<ActiveTraderRowEntry> getSortedRowEntries() {
        return sortedRowEntries;
    }

    public SimpleTableSortableState<ActiveTraderRowEntry> getSimpleTableSortableState() {
        return simpleTableSortableState;
    }

    public PositionEntry getSelectedPositionEntry() {
        return activeTraderUnderlyingEntryManager.getSelectedPositionEntry();
    }

    public ReadOnlyProperty<PositionEntry> selectedPositionEntryProperty() {
        return selectedPositionEntryAdapter;
    }

    public Quantity getQuantity() {
        return quantity.get();
    }

    public ReadOnlyObjectProperty<Quantity> quantityProperty() {
        return quantity.getReadOnlyProperty();
    }

    public boolean hasNonZeroPositionEntry() {
        return hasNonZeroPositionQuantity.get();
    }

    public ReadOnlyBooleanProperty hasNonZeroPositionQuantityProperty() {
        return hasNonZeroPositionQuantity.getReadOnlyProperty();
    }

    public OrderEntry getOrderEntry() {
        return activeTraderUnderlyingEntryManager.getOrderEntry();
    }

    public Property<OrderEntry> orderEntryProperty() {
        return orderEntryAdapter;
    }

    public void setOrderEntry(OrderEntry orderEntry) {
        activeTraderUnderlyingEntryManager.setOrderEntry(orderEntry);
        // Outside preview mode, a non-null entry selects the order-entry row from
        // getOrderEntryRowEntryTwo, which clears the selection if that row is neither an
        // order-entry nor a working-order row.
        if(null != orderEntry && !isPreviewMode()) {
            handleSelectedRowEntry(underlyingEntriesToRowEntriesManager.getOrderEntryRowEntryTwo());
        }
    }

    public int getOrderEntryViewRowIndex() {
        return orderEntryViewRowIndex;
    }

    public UnderlyingEntriesToRowEntriesManager getUnderlyingEntriesToRowEntriesManager() {
        return underlyingEntriesToRowEntriesManager;
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return activeTraderUnderlyingEntryManager.getOrderEntryLeg();
    }

    public ReadOnlyProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderEntryLegAdapter;
    }

    public PriceStepConfig getPriceStepConfig() {
        return activeTraderUnderlyingEntryManager.getPriceStepConfig();
    }

    public ReadOnlyProperty<PriceStepConfig> priceStepConfigProperty() {
        return priceStepConfigAdapter;
    }

    public int getPriceStepMultiplier() {
        return activeTraderUnderlyingEntryManager.getPriceStepMultiplier();
    }

    public void setPriceStepMultiplier(int priceStepMultiplier) {
        activeTraderUnderlyingEntryManager.setPriceStepMultiplier(priceStepMultiplier);
    }

    public int getPriceOffsetMultiplier() {
        return activeTraderUnderlyingEntryManager.getPriceOffsetMultiplier();
    }

    public void setPriceOffsetMultiplier(int priceOffsetMultiplier) {
        activeTraderUnderlyingEntryManager.setPriceOffsetMultiplier(priceOffsetMultiplier);
    }

    public void setPreferredPriceOffsetMultiplier(int priceOffsetMultiplier) {
        activeTraderUnderlyingEntryManager.setPreferredPriceOffsetMultiplier(priceOffsetMultiplier);
    }

    public ReadOnlyProperty<Integer> quantityStepProperty() {
        return quantityStepAdapter;
    }

    public int getQuantityStep() {
        return activeTraderUnderlyingEntryManager.getQuantityStep();
    }

    public ReadOnlyProperty<FuturesContract> futuresContractProperty() {
        return futuresContractAdapter;
    }

    public ReadOnlyProperty<Double> deltaEtfEquivalentProperty() {
        return deltaEtfEquivalentAdapter;
    }

    public FuturesContract getFuturesContract() {
        return activeTraderUnderlyingEntryManager.getFuturesContract();
    }

    public void setQuantityStep(int quantityStep) {
        activeTraderUnderlyingEntryManager.setQuantityStep(quantityStep);
    }

    public ActiveTraderOrderEntryMutator getMutator() {
        return activeTraderUnderlyingEntryManager.getMutator();
    }

    public ObservableList<OrderStatus> getWorkingOrderStatuses() {
        return workingOrderStatuses.getObservableList();
    }

    public ObservableList<OrderStatus> getWorkingLimitOrderStatuses() {
        return workingLimitOrderStatuses.getObservableList();
    }

    public ObservableList<OrderStatus> getWorkingStopOrderStatuses() {
        return workingStopOrderStatuses.getObservableList();
    }

    /**
     * Returns an error state when nothing is staged. Otherwise the request returned by the helper
     * is handed back to the caller, and the staged entry is cleared only after it loads.
     */
    public RequestState placeOrder() {
        OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry) {
            return RequestState.error("Order Entry not present");
        }
        OrderEntry request = orderEntryHelper.placeOrder(orderEntry);
        request.addCompleteListener(source -> {
            // On failure the staged order stays in place so it can be corrected and sent again,
            // and handleOrderEntryRequestComplete reports the error.
            if (source.isLoaded()) {
                setOrderEntry(null);
            }
            handleOrderEntryRequestComplete(source);
        });
        return request;
    }

    public void cancelOrderEntry() {
        setOrderEntry(null);
    }

    public ActiveTraderRowEntry getSelectedRowEntry() {
        return selectedRowEntry.get();
    }

    public ObjectProperty<ActiveTraderRowEntry> selectedRowEntryProperty() {
        return selectedRowEntry;
    }

    public void setSelectedRowEntry(ActiveTraderRowEntry selectedRowEntry) {
        this.selectedRowEntry.set(selectedRowEntry);
    }

    /**
     * Shared completion handler for placing, cancelling and replacing orders; it shows a
     * notification only when the request ended in error.
     */
    protected void handleOrderEntryRequestComplete(RequestState requestState) {
        UnsupportedNotificationUtil.ifError("Failed to send order operation", requestState);
    }

    /**
     * Every working-order operation below returns the helper's request and attaches the same error
     * handler, so callers can track the request while failures still reach the user.
     */
    public RequestState cancelWorkingOrder(OrderStatus orderStatus) {
        RequestState requestState = orderEntryHelper.cancelWorkingOrder(orderStatus);
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        return requestState;
    }

    public RequestState replaceOrderWithDecreaseLimitPrice(OrderStatus orderStatus, int steps) {
        RequestState requestState = orderEntryHelper.replaceOrderWithDecreaseLimitPrice(orderStatus, steps);
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        return requestState;
    }

    public RequestState replaceOrderWithIncreaseLimitPrice(OrderStatus orderStatus, int steps) {
        RequestState requestState = orderEntryHelper.replaceOrderWithIncreaseLimitPrice(orderStatus, steps);
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        return requestState;
    }

    public RequestState replaceOrderWithLimitPrice(OrderStatus orderStatus, double price) {
        RequestState requestState = orderEntryHelper.replaceOrderWithLimitPrice(orderStatus, price);
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        return requestState;
    }

    public RequestState replaceOrderWithStopTrigger(OrderStatus orderStatus, double stopTrigger) {
        RequestState requestState = orderEntryHelper.replaceOrderWithStopTrigger(orderStatus, stopTrigger);
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        return requestState;
    }

    public OrderType getOrderType() {
        return orderEntryHelper.getOrderType();
    }

    public ReadOnlyObjectProperty<OrderType> orderTypeProperty() {
        return orderType.getReadOnlyProperty();
    }

    /**
     * The helper, the local wrapper and any staged entry all receive the new type; the staged
     * entry's prices are recomputed because the fields they need depend on the order type.
     */
    public void setOrderType(OrderType orderType) {
        orderEntryHelper.setOrderType(orderType);
        this.orderType.set(orderType);
        OrderEntry orderEntry = getOrderEntry();
        if (null != orderEntry) {
            orderEntry.setOrderType(orderType);
            orderEntryHelper.updateOrderEntryPrices(orderEntry);
        }
    }

    public TimeInForce getTimeInForce() {
        return orderEntryHelper.getTimeInForce();
    }

    public void setTimeInForce(TimeInForce timeInForce) {
        orderEntryHelper.setTimeInForce(timeInForce);
    }

    public Date getGoodTilCanceledAt() {
        return orderEntryHelper.getGoodTilCanceledAt();
    }

    public void setGoodTilCanceledAt(Date goodTilCanceledAt) {
        orderEntryHelper.setGoodTilCanceledAt(goodTilCanceledAt);
    }

    public ReadOnlyBooleanProperty safetyOnProperty() {
        return safetyOn;
    }

    public boolean isSafetyOn() {
        return safetyOn.get();
    }

    public void setSafetyOn(boolean safetyOn) {
        orderEntryHelper.setSafetyOn(safetyOn);
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    public ReadOnlyObjectProperty<PreflightResult> preflightResultProperty() {
        return preflightResult.getReadOnlyProperty();
    }

    public BuyingPowerResult getBuyingPowerResult() {
        return buyingPowerResult.get();
    }

    public ReadOnlyObjectProperty<BuyingPowerResult> buyingPowerResultProperty() {
        return buyingPowerResult.getReadOnlyProperty();
    }

    public ReadOnlyObjectProperty<Quote> nbboQuoteProperty() {
        return nbboQuote.getReadOnlyProperty();
    }

    public int getSelectedRowEntryIndex() {
        return selectedRowEntryIndex.get();
    }

    public ReadOnlyIntegerProperty selectedRowEntryIndexProperty() {
        return selectedRowEntryIndex.getReadOnlyProperty();
    }

    private void setSelectedRowEntryIndex(int selectedRowEntryIndex) {
        this.selectedRowEntryIndex.set(selectedRowEntryIndex);
    }

    public double getSelectedRowEntryLayoutY() {
        return selectedRowEntryLayoutY.get();
    }

    public DoubleProperty selectedRowEntryLayoutYProperty() {
        return selectedRowEntryLayoutY;
    }

    public void setSelectedRowEntryLayoutY(double selectedRowEntryLayoutY) {
        this.selectedRowEntryLayoutY.set(selectedRowEntryLayoutY);
    }

    /**
     * Only working-order and order-entry rows can be selected; any other row, or null, clears the
     * selection, which sets the index to -1.
     */
    public void handleSelectedRowEntry(ActiveTraderRowEntry item) {
        if (item instanceof WorkingOrderActiveTraderRowEntry || item instanceof OrderEntryActiveTraderRowEntry) {
            setSelectedRowEntry(item);
        } else {
            setSelectedRowEntry(null);
        }
    }

    public SimpleTableColumn<ActiveTraderRowEntry> getRightMostColumn() {
        return rightMostColumn.get();
    }

    public ObjectProperty<SimpleTableColumn<ActiveTraderRowEntry>> rightMostColumnProperty() {
        return rightMostColumn;
    }

    public void setRightMostColumn(SimpleTableColumn<ActiveTraderRowEntry> rightMostColumn) {
        this.rightMostColumn.set(rightMostColumn);
    }

    public boolean isUnsupportedSecurity() {
        return unsupportedSecurity.get();
    }

    public ReadOnlyBooleanProperty unsupportedSecurityProperty() {
        return unsupportedSecurity.getReadOnlyProperty();
    }

    private void setUnsupportedSecurity(boolean unsupportedSecurity) {
        this.unsupportedSecurity.set(unsupportedSecurity);
    }

    public boolean isPreviewMode() {
        return previewMode.get();
    }

    public ReadOnlyBooleanProperty previewModeProperty() {
        return previewMode.getReadOnlyProperty();
    }

    private void setPreviewMode(boolean previewMode) {
        this.previewMode.set(previewMode);
    }

    /**
     * The first call fetches the preferences from the session and caches them; every later call
     * returns that same object.
     */
    public ActiveTraderPreferences getActiveTraderPreferences() {
        if(null == activeTraderPreferences) {
            activeTraderPreferences = appSession.getActiveTraderPreferences();
        }
        return activeTraderPreferences;
    }

    public AccountPreferences getAccountPreferences() {
        return appSession.getAccountPreferences();
    }

    public boolean isShowWorkingOnly() {
        return activeTraderUnderlyingEntryManager.isShowWorkingOnly();
    }

    public void setShowWorkingOnly(boolean showWorkingOnly) {
        activeTraderUnderlyingEntryManager.setShowWorkingOnly(showWorkingOnly);
    }

    public ActiveTraderPricingState getPricingState() {
        return activeTraderUnderlyingEntryManager.getPricingState();
    }

    public OrderEntryManager getOrderEntryManager() {
        return orderEntryManager;
    }
}
