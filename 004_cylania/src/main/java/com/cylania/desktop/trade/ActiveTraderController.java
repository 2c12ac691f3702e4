/*
 * Drives an active trader screen. It exposes the state held by ActiveTraderUnderlyingEntryManager
 * and its order entry helper as JavaFX properties through adapters, and it turns user actions into
 * staged or placed orders. Row entries built by UnderlyingEntriesToRowEntriesManager are copied,
 * sorted by symbol and grouped after a short delay into sortedRowEntries, with the selected row
 * index kept in step. An order starts in one of two ways. A preview order follows the live quote
 * until it is cleared or replaced. A real order is either staged for a debounced preflight when
 * safety is on, or placed at once when safety is off. The previewMode flag and the previewCleanup
 * callback are the state that these paths share.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.DisableScenesManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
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
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.preference.ActiveTraderPreference;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryHelper;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.util.ListUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.ToDoubleFunction;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyIntegerWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance holds the screen's selection, order entry and preflight state. Every view
 * that injects it sees the same rows and the same staged order.
 */
@Singleton
public class ActiveTraderController
{
    /**
     * Used as the header text of the confirmation dialog that flattenPosition shows before it does
     * anything.
     */
    public static final String FLATTEN_POSITION_CONFIRMATION = "By choosing to FLATTEN this symbol, you will CANCEL all working orders\nfor this symbol and placing a MARKET order to close your existing position.";

    private final OrderEntryManager orderEntryManager;
    /**
     * Taken from the underlying entry manager in the constructor, so the order type, safety flag
     * and placement logic are the same objects that the manager uses.
     */
    private final ActiveTraderOrderEntryHelper orderEntryHelper;

    private final ActiveTraderWatchlistController activeTraderWatchlistController;
    private final ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager;
    /**
     * Created in the constructor, and its quote is bound to the selected underlying quote, so it
     * always follows the currently selected security.
     */
    private final TickAccumulatorManager tickAccumulatorManager;

    /**
     * Written by underlyingEntriesToRowEntriesManager and unsorted. Every change schedules a
     * resort into sortedRowEntries.
     */
    private final ObservableList<ActiveTraderRowEntry> rowEntries = FXCollections.observableArrayList();
    /**
     * Rebuilt as a whole by handleSortRowEntries with one setAll call. Selection indexes and
     * orderEntryViewRowIndex refer to positions in this list.
     */
    private final ObservableList<ActiveTraderRowEntry> sortedRowEntries = FXCollections.observableArrayList();
    /**
     * Handed to the row entries manager. The sort done here uses a fixed symbol comparator, not
     * this state.
     */
    private final SimpleTableSortableState simpleTableSortableState = new SimpleTableSortableState();
    private final UnderlyingEntriesToRowEntriesManager underlyingEntriesToRowEntriesManager;

    /**
     * Each requestPreflight schedules this. runPreflight reads the order entry when it actually
     * runs, not when it was scheduled, so edits made during the 500 ms wait are included.
     */
    private final Debounce preflightScheduler = JavaFxRunLoop.createDebounce(500L, this::runPreflight);
    /**
     * Scheduled by row list changes and by order entry changes outside preview mode. The 100 ms
     * delay lets a burst of row updates share one sort.
     */
    private final LoopRunnable sortScheduler = JavaFxRunLoop.createDebounce(100L, this::handleSortRowEntries);

    private final UnifiedAccountsManager unifiedAccountsManager;
    /**
     * Loaded lazily by getActiveTraderPreference on first use and cached afterwards.
     */
    private ActiveTraderPreference activeTraderPreference;
    private final AppSession appSession;

    /**
     * A listener set up in the constructor turns each change into selectedRowEntryIndex, so the
     * index and the row stay consistent.
     */
    private final ObjectProperty<ActiveTraderRowEntry> selectedRowEntry = new SimpleObjectProperty<>(this, "selectedRowEntry");

    /**
     * A read-write bridge to the manager's order entry. Writing through this property calls the
     * manager's setter, so UI bindings and setOrderEntry change the same value.
     */
    private final PropertyAdapter<ActiveTraderUnderlyingEntryManager, OrderEntry> orderEntryAdapter = new PropertyAdapter<>(this, "orderEntry", ActiveTraderUnderlyingEntryManager.Property.orderEntry, ActiveTraderUnderlyingEntryManager::getOrderEntry, ActiveTraderUnderlyingEntryManager::setOrderEntry);
    /**
     * Read-only view of the manager's current order leg.
     */
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, OrderEntryLeg> orderEntryLegAdapter = new ReadOnlyPropertyAdapter<>(this, "orderEntryLeg", ActiveTraderUnderlyingEntryManager.Property.orderEntryLeg, ActiveTraderUnderlyingEntryManager::getOrderEntryLeg);
    /**
     * Feeds getSelectedQuote, the tick accumulator binding and every price computation in the
     * order start methods.
     */
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, Quote> selectedUnderlyingQuoteAdapter = new ReadOnlyPropertyAdapter<>(this, "selectedUnderlyingQuote", ActiveTraderUnderlyingEntryManager.Property.selectedUnderlyingQuote, ActiveTraderUnderlyingEntryManager::getSelectedUnderlyingQuote);
    /**
     * Writable bridge to the manager's selected security, used by views that bind to it directly.
     */
    private final PropertyAdapter<ActiveTraderUnderlyingEntryManager, Security> selectedUnderlyingSecurityAdapter = new PropertyAdapter<>(this, "selectedUnderlyingSecurity", ActiveTraderUnderlyingEntryManager.Property.selectedUnderlyingSecurity, ActiveTraderUnderlyingEntryManager::getSelectedUnderlyingSecurity, ActiveTraderUnderlyingEntryManager::setSelectedUnderlyingSecurity);
    /**
     * Its listener in the constructor moves the quantity observer from the old position entry to
     * the new one.
     */
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, PositionEntry> selectedPositionEntryAdapter = new ReadOnlyPropertyAdapter<>(this, "selectedPositionEntry", ActiveTraderUnderlyingEntryManager.Property.selectedPositionEntry, ActiveTraderUnderlyingEntryManager::getSelectedPositionEntry);
    /**
     * Quantity of the selected position. It is 0.0 when there is no position or when the position
     * reports a null quantity.
     */
    private final ReadOnlyDoubleWrapper quantity = new ReadOnlyDoubleWrapper(this, "quantity");
    /**
     * A null new quantity maps to 0.0, so the double property never holds a missing value.
     */
    private final Observer<ChangeEvent> quantityChangeListener = event -> {
        final Double quantity = (Double)event.getNewValue();
        this.quantity.set(null == quantity ? 0.0 : quantity);
    };
    /**
     * This same wrapper instance is added to each new position and removed from the old one, so
     * the remove call matches the earlier add.
     */
    private final WeakObserver<ChangeEvent> weakQuantityChangeListener = new WeakObserver<>(quantityChangeListener);
    /**
     * Bound in the constructor to quantity through NumberUtil.isNonZeroReal.
     */
    private final ReadOnlyBooleanWrapper hasNonZeroPositionQuantity = new ReadOnlyBooleanWrapper(this, "hasNonZeroPositionQuantity");
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, PriceStepConfig> priceStepConfigAdapter = new ReadOnlyPropertyAdapter<>(this, "priceStepConfig", ActiveTraderUnderlyingEntryManager.Property.priceStepConfig, ActiveTraderUnderlyingEntryManager::getPriceStepConfig);

    /**
     * Holds the inverse of the manager's isUnderlyingTradable flag and is refreshed whenever that
     * flag changes.
     */
    private final ReadOnlyBooleanWrapper unsupportedSecurity = new ReadOnlyBooleanWrapper(this, "unsupportedSecurity");

    /**
     * These three lists are refreshed together from the manager each time its workingOrderStatuses
     * property fires.
     */
    private final ObservableListAdapter<OrderStatus> workingOrderStatuses = new ObservableListAdapter<>();
    private final ObservableListAdapter<OrderStatus> workingLimitOrderStatuses = new ObservableListAdapter<>();
    private final ObservableListAdapter<OrderStatus> workingStopOrderStatuses = new ObservableListAdapter<>();

    /**
     * Set only by runPreflight. Each new value clears the buying power result, and that result is
     * republished when this preflight completes.
     */
    private final ReadOnlyObjectWrapper<PreflightResult> preflightResult = new ReadOnlyObjectWrapper<>(this, "preflightResult");
    /**
     * Cleared by requestPreflight and by every new preflight result, so views never show a buying
     * power value from an earlier order state.
     */
    private final ReadOnlyObjectWrapper<BuyingPowerResult> buyingPowerResult = new ReadOnlyObjectWrapper<>(this, "buyingPowerResult");
    /**
     * Changes only through setOrderType. getOrderType reads the helper instead of this wrapper.
     */
    private final ReadOnlyObjectWrapper<OrderType> orderType = new ReadOnlyObjectWrapper<>(this, "orderType");

    /**
     * Targets the order entry helper, not the manager, because the safety flag lives on the
     * helper.
     */
    private final ReadOnlyPropertyAdapter<ActiveTraderOrderEntryHelper, Boolean> safetyOnAdapter = new ReadOnlyPropertyAdapter<>(this, "safetyOn", ActiveTraderOrderEntryHelper.Property.safetyOn, ActiveTraderOrderEntryHelper::isSafetyOn);
    private final ReadOnlyPropertyAdapter<ActiveTraderUnderlyingEntryManager, Integer> quantityStepAdapter = new ReadOnlyPropertyAdapter<>(this, "quantityStep", ActiveTraderUnderlyingEntryManager.Property.quantityStep, ActiveTraderUnderlyingEntryManager::getQuantityStep);

    /**
     * Read-only face of the safety flag. isSafetyOn decides between staging and placing in
     * startOrder and in the deferred flatten.
     */
    private final ReadOnlyBooleanProperty safetyOn = ReadOnlyBooleanProperty.readOnlyBooleanProperty(safetyOnAdapter);

    /**
     * Position of the order entry row in the sorted list. It is -1 before the first sort and
     * whenever that row is absent, because indexOf returns -1.
     */
    private int orderEntryViewRowIndex = -1;
    /**
     * It is -1 when nothing is selected or when the selected row is not in the sorted list.
     */
    private final ReadOnlyIntegerWrapper selectedRowEntryIndex = new ReadOnlyIntegerWrapper(this, "selectedRowEntryIndex");
    private final DoubleProperty selectedRowEntryLayoutY = new SimpleDoubleProperty(this, "selectedRowEntryLayoutY");
    private final ObjectProperty<SimpleTableColumn<ActiveTraderRowEntry, String>> rightMostColumn = new SimpleObjectProperty<>(this, "lastColumn");
    /**
     * Starts false. It is shared with the row entries manager and stops order entry changes from
     * moving the selection or resorting rows while a preview is shown.
     */
    private final ReadOnlyBooleanWrapper previewMode = new ReadOnlyBooleanWrapper(this, "previewMode", false);
    /**
     * It is non-null only while a preview order is listening to the quote. Running it detaches
     * that listener, and callers must then set it back to null.
     */
    private Runnable previewCleanup;

    @Inject
    public ActiveTraderController(final OrderEntryManager orderEntryManager, final ActiveTraderWatchlistController activeTraderWatchlistController, final ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager, final UnifiedAccountsManager unifiedAccountsManager, final AppSession appSession)
    {
        this.orderEntryManager = orderEntryManager;
        this.activeTraderWatchlistController = activeTraderWatchlistController;
        this.activeTraderUnderlyingEntryManager = activeTraderUnderlyingEntryManager;
        // Reusing the manager's helper here keeps one source for order type, time in force and
        // safety.
        this.orderEntryHelper = activeTraderUnderlyingEntryManager.getOrderEntryHelper();
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.appSession = appSession;

        // The adapters are pointed at their targets before any listener is added, so the listeners
        // below observe live values.
        orderEntryAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        orderEntryLegAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        selectedUnderlyingQuoteAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        selectedUnderlyingSecurityAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        selectedPositionEntryAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        quantityStepAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
        safetyOnAdapter.setTargetBoule(orderEntryHelper);

        // Swapping the observer stops a replaced position from updating quantity. Setting the
        // quantity straight away shows the new position's value without waiting for its next
        // change.
        selectedPositionEntryProperty().addListener((observable, oldValue, newValue) -> {
            if(null != oldValue)
            {
                oldValue.removeObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
            }
            
            if(null != newValue)
            {
                newValue.addObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
                quantity.set(newValue.getQuantity());
            }
            else
            {
                quantity.set(0.0);
            }
        });
        // Recomputed on every quantity change. For example, a quantity of -3.0 gives true and a
        // quantity of 0.0 gives false.
        hasNonZeroPositionQuantity.bind(BindingUtil.createObjectBinding(quantity, quantity -> NumberUtil.isNonZeroReal(quantity.doubleValue())));
        priceStepConfigAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);

        tickAccumulatorManager = new TickAccumulatorManager(activeTraderUnderlyingEntryManager);
        tickAccumulatorManager.quoteProperty().bind(selectedUnderlyingQuoteAdapter);
        
        // A new watchlist invalidates the old rows, so the selection and any staged order are
        // dropped.
        activeTraderWatchlistController.selectedWatchlistProperty().addListener((observable, oldValue, newValue) -> {
            activeTraderUnderlyingEntryManager.setSelectedWatchlist(newValue);
            setSelectedRowEntry(null);
            setOrderEntry(null);
        });
        
        // Only schedules a sort. The sorting itself runs later through sortScheduler.
        rowEntries.addListener((ListChangeListener<ActiveTraderRowEntry>) observable -> {
           sortScheduler.schedule();
        });
        
        // The manager is given the row list to fill, the order entry property and the preview
        // flag, so it can add or remove the order entry row as these change.
        underlyingEntriesToRowEntriesManager = new UnderlyingEntriesToRowEntriesManager(simpleTableSortableState, rowEntries, orderEntryAdapter, previewMode);
        // Starts with all underlying entries. The showWorkingOnly observer below swaps the source
        // back and forth afterwards.
        underlyingEntriesToRowEntriesManager.setSource(activeTraderUnderlyingEntryManager.getUnderlyingEntries());
        activeTraderUnderlyingEntryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.showWorkingOnly, event -> {
           if(activeTraderUnderlyingEntryManager.isShowWorkingOnly())
           {
               underlyingEntriesToRowEntriesManager.setSource(activeTraderUnderlyingEntryManager.getWorkingOnlySource());
           }
           else
           {
               underlyingEntriesToRowEntriesManager.setSource(activeTraderUnderlyingEntryManager.getUnderlyingEntries());
           }
        });
        // All three status lists are replaced on one event, so a view never sees them out of step
        // with each other.
        activeTraderUnderlyingEntryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.workingOrderStatuses, event -> {
            workingOrderStatuses.setBouleArray(activeTraderUnderlyingEntryManager.getWorkingOrderStatuses());
            workingLimitOrderStatuses.setBouleArray(activeTraderUnderlyingEntryManager.getWorkingLimitOrderStatuses());
            workingStopOrderStatuses.setBouleArray(activeTraderUnderlyingEntryManager.getWorkingStopOrderStatuses());
        });

        // Skips unchanged values and preview orders. A preview order changes often while its price
        // follows the quote, and no resort is wanted for that.
        orderEntryAdapter.addListener((observable, oldValue, newValue) -> {
            if(oldValue == newValue)
            {
                return;
            }
            
            if(isPreviewMode())
            {
                return;
            }
            
            sortScheduler.schedule();
        });
        
        // The index is looked up in sortedRowEntries. An empty list or a null row gives -1.
        // Selecting a working order row drops any staged order entry, so only one of the two is
        // active at a time.
        selectedRowEntry.addListener((observable, oldValue, newValue) -> {
            if(null != newValue && ListUtil.isPresent(sortedRowEntries))
            {
                setSelectedRowEntryIndex(sortedRowEntries.indexOf(newValue));
                if(newValue instanceof WorkingOrderActiveTraderRowEntry)
                {
                    setOrderEntry(null);
                }
            }
            else
            {
                setSelectedRowEntryIndex(-1);
            }
        });

        // Any new preflight first clears the old buying power result; the result is published only
        // when the completing preflight is still the current one, so a late completion from a
        // replaced preflight is ignored.
        preflightResult.addListener((observable, oldValue, newValue) -> {
            buyingPowerResult.set(null);
            if(null == newValue)
            {
                return;
            }

            newValue.addCompleteListener(state -> {
                if(newValue == preflightResult.get())
                {
                    buyingPowerResult.set(newValue.getBuyingPowerResult());
                }
            });
        });

        // The observer re-reads the flag from the manager instead of reading the event.
        activeTraderUnderlyingEntryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.isUnderlyingTradable, event -> {
            setUnsupportedSecurity(!activeTraderUnderlyingEntryManager.isUnderlyingTradable());
        });

        // Copies the edit target from the shared order entry manager into the active trader
        // manager each time the edit flag changes, including when it becomes null.
        orderEntryManager.addObserver(OrderEntryManager.Property.isEditOrder, event -> {
            final OrderStatus editOrderStatus = orderEntryManager.getEditOrderStatus();
            activeTraderUnderlyingEntryManager.setEditOrderStatus(editOrderStatus);
        });
    }

    /**
     * Shows a preview order for the selected security only. It returns null when an order is
     * already staged, when the security is not the selected one, when the order type is not
     * limit-like, or when the helper returns no order or an error. underlyingSecurity must not be
     * null. On success the order is offset from the quote price read by getter, and it keeps
     * following that quote.
     */
    public OrderEntry previewOrderWithOffset(final Security underlyingSecurity, final Action action, final Key priceKey, final ToDoubleFunction<Quote> getter)
    {
        if(null != getOrderEntry())
        {
            return null;
        }

        if(! underlyingSecurity.equals(getSelectedUnderlyingSecurity()))
        {
            return null;
        }

        if(! OrderType.isLimitLike(getOrderType()))
        {
            return null;
        }

        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        final int priceOffsetMultiplier = getPriceOffsetMultiplier();

        // The same quote object is both priced now and observed below, so the preview stays tied
        // to the quote that existed when it started.
        final Quote selectedQuote = getSelectedQuote();

        final double price = getter.applyAsDouble(selectedQuote);
        final double offsetPrice = ActiveTraderOrderEntryMutator.getOffsetPrice(action, price, priceStepConfig, priceOffsetMultiplier);
        
        final OrderEntry orderEntry = orderEntryHelper.startOrder(underlyingSecurity, action, offsetPrice, selectedQuote);
        
        // An error here is dropped without any notification, unlike in startOrder, so a failed
        // preview simply does not appear.
        if(null == orderEntry || orderEntry.isError())
        {
            return null;
        }

        // Keep the previewed limit price following the quote until the preview is cleared
        final Observer<ChangeEvent> previewObserver = selectedQuote.addObserver(priceKey, event -> 
        {
            // The price is recomputed with the step config and multiplier captured at start. Later
            // changes to those values do not affect a running preview.
            final double limitPrice = getter.applyAsDouble(selectedQuote);
            final double limitPriceOffset = ActiveTraderOrderEntryMutator.getOffsetPrice(action, limitPrice, priceStepConfig, priceOffsetMultiplier);
            
            orderEntry.setLimitPrice(limitPriceOffset);
        });

        // Kept so that clearPreviewMode or startOrderWithOffset can detach the observer later.
        // Without it the quote would keep rewriting the preview's limit price.
        previewCleanup = () -> selectedQuote.removeObserver(priceKey, previewObserver);
        
        // Preview mode must be on before setOrderEntry, so that the call does not select the row
        // and the order entry listener does not schedule a resort.
        setPreviewMode(true);
        setOrderEntry(orderEntry);
        requestPreflight();

        return orderEntry;
    }

    /**
     * Ends any preview first by detaching its quote observer and leaving preview mode. It then
     * selects the security, applies the price offset and hands off to startOrder.
     */
    public OrderEntry startOrderWithOffset(final Security underlyingSecurity, final Action action, final double price)
    {
        if(null != previewCleanup)
        {
            previewCleanup.run();
            previewCleanup = null;
        }
        
        setPreviewMode(false);
        setSelectedUnderlyingSecurity(underlyingSecurity);
        // Read after the selection is applied, so the step config and multiplier come from the
        // manager's state for this security.
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        final int priceOffsetMultiplier = getPriceOffsetMultiplier();

        final double offsetPrice = ActiveTraderOrderEntryMutator.getOffsetPrice(action, price, priceStepConfig, priceOffsetMultiplier);
        return startOrder(underlyingSecurity, action, offsetPrice);
    }

    /**
     * Selects the security, then asks the helper for an order priced at price against the current
     * quote. It returns null when the helper returns none. It returns the errored order with a
     * notification, leaving the current order entry as it was. Otherwise the order is staged or
     * placed, depending on the safety flag.
     */
    public OrderEntry startOrder(final Security underlyingSecurity, final Action action, final double price)
    {
        setSelectedUnderlyingSecurity(underlyingSecurity);

        final OrderEntry orderEntry = orderEntryHelper.startOrder(underlyingSecurity, action, price, getSelectedQuote());

        if(null == orderEntry)
        {
            setOrderEntry(null);
            return null;
        }
        
        if(orderEntry.isError())
        {
            UnsupportedNotificationUtil.show("Failed to start order", orderEntry.getErrorMessage());
            return orderEntry;
        }
        
        // With safety on, the order waits as the current entry for review and preflight. With
        // safety off, any staged entry is cleared and the order is sent immediately.
        if(isSafetyOn())
        {
            setOrderEntry(orderEntry);
            requestPreflight();
        }
        else
        {
            setOrderEntry(null);
            orderEntryHelper.placeOrder(orderEntry);
        }

        return orderEntry;
    }

    /**
     * Asks for confirmation in a modal dialog and returns null unless the user presses YES. It
     * then selects the security. If its position is already loaded, it builds the flattening order
     * and stages or places it like startOrder, returning that order. If not, it defers the work
     * and returns null.
     */
    public OrderEntry flattenPosition(final Security underlyingSecurity)
    {
        final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);

        alert.setTitle("Flatten Position Confirmation");
        alert.setHeaderText(FLATTEN_POSITION_CONFIRMATION);
        alert.setContentText("Are you sure you want to do this?");

        alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
        alert.initOwner(AsyncErrorListener.window);

        // Other scenes stay disabled only while the blocking dialog is open, and are enabled again
        // right after showAndWait returns.
        DisableScenesManager.INSTANCE.disableScenes();

        // Closing the dialog without pressing a button gives an empty Optional, which becomes null
        // and leads to a null return below.
        final ButtonType buttonType = alert.showAndWait().orElse(null);

        DisableScenesManager.INSTANCE.enableScenes();

        if(buttonType != ButtonType.YES)
        {
            return null;
        }
        
        setSelectedUnderlyingSecurity(underlyingSecurity);
        
        final PositionEntry selectedPositionEntry = getSelectedPositionEntry();
        // Also checks that the loaded position belongs to this security, because after a new
        // selection the position entry may still be the old one.
        if(null != selectedPositionEntry && selectedPositionEntry.getUnderlyingSecurity().equals(underlyingSecurity))
        {
            final OrderEntry orderEntry = orderEntryHelper.flattenPosition(selectedPositionEntry, getSelectedQuote());
            if(orderEntryHelper.isSafetyOn())
            {
                setOrderEntry(orderEntry);
                requestPreflight();
            }
            else
            {
                orderEntryHelper.placeOrder(orderEntry);
            }

            return orderEntry;
        }

        // The position for the newly selected security is not available yet; flatten once it arrives
        activeTraderUnderlyingEntryManager.addObserverOnce(ActiveTraderUnderlyingEntryManager.Property.selectedPositionEntry, event -> {
            final OrderEntry orderEntry = orderEntryHelper.flattenPosition(getSelectedPositionEntry(), getSelectedQuote());
            if(isSafetyOn())
            {
                setOrderEntry(orderEntry);
                requestPreflight();
            }
            else
            {
                orderEntryHelper.placeOrder(orderEntry);
            }
        });
        
        return null;
    }

    /**
     * Clears the buying power result straight away, so the old value is not shown during the 500
     * ms wait before the preflight runs.
     */
    public void requestPreflight()
    {
        buyingPowerResult.set(null);
        preflightScheduler.schedule();
    }

    /**
     * Does nothing when no order is staged. Otherwise the new result set here triggers the
     * listener that publishes buying power once the preflight completes.
     */
    private void runPreflight()
    {
        final OrderEntry orderEntry = getOrderEntry();
        if(null == orderEntry)
        {
            return;
        }

        preflightResult.set(orderEntryHelper.runPreflight(orderEntry, getSelectedQuote()));
    }

    /**
     * Sorts a copy of the rows by symbol and updates the order entry row index and the selection
     * index from that copy. It clears the selection when the selected row is gone, marks the group
     * ends, and publishes everything with one setAll.
     */
    private void handleSortRowEntries()
    {
        final List<ActiveTraderRowEntry> copy = new ArrayList<>(rowEntries);
        
        copy.sort(ActiveTraderUtil.SORT_BY_SYMBOL);
        orderEntryViewRowIndex = copy.indexOf(underlyingEntriesToRowEntriesManager.getOrderEntryRowEntryOne());

        final ActiveTraderRowEntry selectedRowEntry = getSelectedRowEntry();
        // The index is taken from the new order. If the row is missing, -1 is set and the
        // selection is cleared, and the selection listener then keeps the index at -1.
        final int selectedRowEntryIndex = copy.indexOf(selectedRowEntry);
        setSelectedRowEntryIndex(selectedRowEntryIndex);
        if(selectedRowEntryIndex < 0)
        {
            setSelectedRowEntry(null);
        }

        ActiveTraderRowEntry lastEntry = null;
        // Each row that is not an order entry row is marked last in its group when the next row
        // has a different underlying security. For example, the sequence AAPL, AAPL, MSFT gives
        // false, true, true, with the final row set after the loop.
        for(ActiveTraderRowEntry rowEntry : copy)
        {
            if(null != lastEntry && false == lastEntry instanceof OrderEntryActiveTraderRowEntry)
            {
                final boolean lastInGroup = ! lastEntry.getUnderlyingSecurity().equals(rowEntry.getUnderlyingSecurity());
                lastEntry.setLastInGroup(lastInGroup);
            }
            
            lastEntry = rowEntry;
        }
        
        if(null != lastEntry && false == lastEntry instanceof OrderEntryActiveTraderRowEntry)
        {
            lastEntry.setLastInGroup(true);
        }
        
        sortedRowEntries.setAll(copy);
    }
    
    /**
     * Does nothing outside preview mode. Leaving preview mode before clearing the order entry lets
     * the order entry listener treat the change as a normal one and schedule a resort.
     */
    public void clearPreviewMode()
    {
        if(! isPreviewMode())
        {
            return;
        }
        
        if(null != previewCleanup)
        {
            previewCleanup.run();
            previewCleanup = null;
        }
        setPreviewMode(false);
        setOrderEntry(null);
    }

    public ActiveTraderWatchlistController getActiveTraderWatchlistController()
    {
        return activeTraderWatchlistController;
    }

    public TickAccumulatorManager getTickAccumulatorManager()
    {
        return tickAccumulatorManager;
    }

    /**
     * Reads through the adapter, which follows the manager's selected quote. It is null when the
     * manager has none.
     */
    public Quote getSelectedQuote()
    {
        return selectedUnderlyingQuoteAdapter.getValue();
    }

    public ReadOnlyProperty<Quote> selectedQuoteProperty()
    {
        return selectedUnderlyingQuoteAdapter;
    }

    /**
     * Reads the manager directly rather than the adapter; both are backed by the same manager
     * value.
     */
    public Security getSelectedUnderlyingSecurity()
    {
        return activeTraderUnderlyingEntryManager.getSelectedUnderlyingSecurity();
    }

    public Property<Security> selectedUnderlyingSecurityProperty()
    {
        return selectedUnderlyingSecurityAdapter;
    }

    public void setSelectedUnderlyingSecurity(final Security underlyingSecurity)
    {
        activeTraderUnderlyingEntryManager.setSelectedUnderlyingSecurity(underlyingSecurity);
    }

    public ObservableList<ActiveTraderRowEntry> getRowEntries()
    {
        return rowEntries;
    }

    public ObservableList<ActiveTraderRowEntry> getSortedRowEntries()
    {
        return sortedRowEntries;
    }

    public SimpleTableSortableState getSimpleTableSortableState()
    {
        return simpleTableSortableState;
    }

    public PositionEntry getSelectedPositionEntry()
    {
        return activeTraderUnderlyingEntryManager.getSelectedPositionEntry();
    }

    public ReadOnlyProperty<PositionEntry> selectedPositionEntryProperty()
    {
        return selectedPositionEntryAdapter;
    }

    public double getQuantity()
    {
        return quantity.get();
    }
    
    public ReadOnlyDoubleProperty quantityProperty()
    {
        return quantity.getReadOnlyProperty();
    }

    /**
     * Reports the non-zero quantity flag, not the mere presence of a position entry.
     */
    public boolean hasNonZeroPositionEntry()
    {
        return hasNonZeroPositionQuantity.get();
    }
    
    public ReadOnlyBooleanProperty hasNonZeroPositionQuantityProperty()
    {
        return hasNonZeroPositionQuantity.getReadOnlyProperty();
    }

    public OrderEntry getOrderEntry()
    {
        return activeTraderUnderlyingEntryManager.getOrderEntry();
    }

    public Property<OrderEntry> orderEntryProperty()
    {
        return orderEntryAdapter;
    }

    /**
     * Always writes to the manager. Outside preview mode, a non-null order also tries to select
     * the order entry row that the row manager provides, and handleSelectedRowEntry clears the
     * selection if that row is not a selectable kind.
     */
    public void setOrderEntry(final OrderEntry orderEntry)
    {
        activeTraderUnderlyingEntryManager.setOrderEntry(orderEntry);

        if(null != orderEntry && ! isPreviewMode())
        {
            handleSelectedRowEntry(underlyingEntriesToRowEntriesManager.getOrderEntryRowEntryTwo());
        }
    }
    
    /**
     * Stays the same between sorts, so it can lag behind rowEntries until the next scheduled sort
     * runs.
     */
    public int getOrderEntryViewRowIndex()
    {
        return orderEntryViewRowIndex;
    }

    public UnderlyingEntriesToRowEntriesManager getUnderlyingEntriesToRowEntriesManager()
    {
        return underlyingEntriesToRowEntriesManager;
    }

    public OrderEntryLeg getOrderEntryLeg()
    {
        return activeTraderUnderlyingEntryManager.getOrderEntryLeg();
    }

    public ReadOnlyProperty<OrderEntryLeg> orderEntryLegProperty()
    {
        return orderEntryLegAdapter;
    }

    public PriceStepConfig getPriceStepConfig()
    {
        return activeTraderUnderlyingEntryManager.getPriceStepConfig();
    }

    public ReadOnlyProperty<PriceStepConfig> priceStepConfigProperty()
    {
        return priceStepConfigAdapter;
    }

    public int getPriceStepMultiplier()
    {
        return activeTraderUnderlyingEntryManager.getPriceStepMultiplier();
    }

    /**
     * Delegates to the manager. Any effect on row prices depends on the manager.
     */
    public void setPriceStepMultiplier(final int priceStepMultiplier)
    {
        activeTraderUnderlyingEntryManager.setPriceStepMultiplier(priceStepMultiplier);
    }

    public int getPriceOffsetMultiplier()
    {
        return activeTraderUnderlyingEntryManager.getPriceOffsetMultiplier();
    }

    public void setPriceOffsetMultiplier(int priceOffsetMultiplier)
    {
        activeTraderUnderlyingEntryManager.setPriceOffsetMultiplier(priceOffsetMultiplier);
    }

    /**
     * Separate from setPriceOffsetMultiplier. Both only forward to their own setters on the
     * manager.
     */
    public void setPreferredPriceOffsetMultiplier(final int priceOffsetMultiplier)
    {
        activeTraderUnderlyingEntryManager.setPreferredPriceOffsetMultiplier(priceOffsetMultiplier);
    }

    public ReadOnlyProperty<Integer> quantityStepProperty()
    {
        return quantityStepAdapter;
    }

    public int getQuantityStep()
    {
        return activeTraderUnderlyingEntryManager.getQuantityStep();
    }

    public void setQuantityStep(final int quantityStep)
    {
        activeTraderUnderlyingEntryManager.setQuantityStep(quantityStep);
    }

    public ActiveTraderOrderEntryMutator getMutator()
    {
        return activeTraderUnderlyingEntryManager.getMutator();
    }

    public ObservableList<OrderStatus> getWorkingOrderStatuses()
    {
        return workingOrderStatuses.getObservableList();
    }

    public ObservableList<OrderStatus> getWorkingLimitOrderStatuses()
    {
        return workingLimitOrderStatuses.getObservableList();
    }

    public ObservableList<OrderStatus> getWorkingStopOrderStatuses()
    {
        return workingStopOrderStatuses.getObservableList();
    }

    /**
     * Returns an error state without contacting the helper when no order is staged. Otherwise the
     * placed order is returned as the request. The staged entry is cleared only after a successful
     * load, so a failed order stays available for another try, and failures are reported through
     * handleOrderEntryRequestComplete.
     */
    public RequestState placeOrder()
    {
        final OrderEntry orderEntry = getOrderEntry();
        if(null == orderEntry)
        {
            return RequestState.error("Order Entry not present");
        }

        final OrderEntry request = orderEntryHelper.placeOrder(orderEntry);

        request.addCompleteListener(src ->
        {
            if (src.isLoaded()) {
                setOrderEntry(null);
            }

            handleOrderEntryRequestComplete(src);
        });

        return request;
    }
    
    public void cancelOrderEntry()
    {
        setOrderEntry(null);
    }

    public ActiveTraderRowEntry getSelectedRowEntry()
    {
        return selectedRowEntry.get();
    }

    public ObjectProperty<ActiveTraderRowEntry> selectedRowEntryProperty()
    {
        return selectedRowEntry;
    }

    public void setSelectedRowEntry(final ActiveTraderRowEntry selectedRowEntry)
    {
        this.selectedRowEntry.set(selectedRowEntry);
    }

    /**
     * Shared completion handler for every order operation in this class. It shows a notification
     * only when the request ended in error.
     */
    protected void handleOrderEntryRequestComplete(final RequestState requestState)
    {
        UnsupportedNotificationUtil.ifError("Failed to send order operation", requestState);
    }

    /**
     * Like each replace method below, this forwards to the helper and attaches the shared error
     * notification to the returned request.
     */
    public RequestState cancelWorkingOrder(final OrderStatus orderStatus)
    {
        final RequestState requestState = orderEntryHelper.cancelWorkingOrder(orderStatus);
        
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        
        return requestState;
    }

    /**
     * steps is passed through to the helper. How far the price moves per step is decided there.
     */
    public RequestState replaceOrderWithDecreaseLimitPrice(final OrderStatus orderStatus, final int steps)
    {
        final RequestState requestState = orderEntryHelper.replaceOrderWithDecreaseLimitPrice(orderStatus, steps);
        
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        
        return requestState;
    }

    public RequestState replaceOrderWithIncreaseLimitPrice(final OrderStatus orderStatus, final int steps)
    {
        final RequestState requestState = orderEntryHelper.replaceOrderWithIncreaseLimitPrice(orderStatus, steps);
        
        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);
        
        return requestState;
    }

    public RequestState replaceOrderWithLimitPrice(final OrderStatus orderStatus, final double price)
    {
        final RequestState requestState = orderEntryHelper.replaceOrderWithLimitPrice(orderStatus, price);

        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);

        return requestState;
    }

    public RequestState replaceOrderWithStopTrigger(final OrderStatus orderStatus, final double stopTrigger)
    {
        final RequestState requestState = orderEntryHelper.replaceOrderWithStopTrigger(orderStatus, stopTrigger);

        requestState.addCompleteListener(this::handleOrderEntryRequestComplete);

        return requestState;
    }

    public OrderType getOrderType()
    {
        return orderEntryHelper.getOrderType();
    }

    public ReadOnlyObjectProperty<OrderType> orderTypeProperty()
    {
        return orderType.getReadOnlyProperty();
    }

    /**
     * Updates the helper's default type and this class's read-only property. If an order is
     * staged, it also changes that order's type and lets the helper recompute its prices for the
     * new type.
     */
    public void setOrderType(final OrderType orderType)
    {
        orderEntryHelper.setOrderType(orderType);
        this.orderType.set(orderType);

        final OrderEntry orderEntry = getOrderEntry();
        if(null != orderEntry)
        {
            orderEntry.setOrderType(orderType);
            orderEntryHelper.updateOrderEntryPrices(orderEntry);
        }
    }

    public TimeInForce getTimeInForce()
    {
        return orderEntryHelper.getTimeInForce();
    }

    public void setTimeInForce(final TimeInForce timeInForce)
    {
        orderEntryHelper.setTimeInForce(timeInForce);
    }

    public Date getGoodTilCanceledAt()
    {
        return orderEntryHelper.getGoodTilCanceledAt();
    }

    public void setGoodTilCanceledAt(final Date goodTilCanceledAt)
    {
        orderEntryHelper.setGoodTilCanceledAt(goodTilCanceledAt);
    }

    public ReadOnlyBooleanProperty safetyOnProperty()
    {
        return safetyOn;
    }

    public boolean isSafetyOn()
    {
        return safetyOn.get();
    }

    /**
     * Writes to the helper only. safetyOn picks up the change through its adapter.
     */
    public void setSafetyOn(final boolean safetyOn)
    {
        orderEntryHelper.setSafetyOn(safetyOn);
    }

    public PreflightResult getPreflightResult()
    {
        return preflightResult.get();
    }

    public ReadOnlyObjectProperty<PreflightResult> preflightResultProperty()
    {
        // Views can watch this to show preflight progress. buyingPowerResult follows only after
        // the current preflight completes.
        return preflightResult.getReadOnlyProperty();
    }

    public BuyingPowerResult getBuyingPowerResult()
    {
        return buyingPowerResult.get();
    }

    public ReadOnlyObjectProperty<BuyingPowerResult> buyingPowerResultProperty()
    {
        return buyingPowerResult.getReadOnlyProperty();
    }

    public int getSelectedRowEntryIndex()
    {
        return selectedRowEntryIndex.get();
    }

    public ReadOnlyIntegerProperty selectedRowEntryIndexProperty()
    {
        return selectedRowEntryIndex.getReadOnlyProperty();
    }

    private void setSelectedRowEntryIndex(final int selectedRowEntryIndex)
    {
        this.selectedRowEntryIndex.set(selectedRowEntryIndex);
    }

    public double getSelectedRowEntryLayoutY()
    {
        return selectedRowEntryLayoutY.get();
    }

    public DoubleProperty selectedRowEntryLayoutYProperty()
    {
        return selectedRowEntryLayoutY;
    }

    /**
     * Stored for views that position overlays next to the selected row. Nothing in this class
     * reads it.
     */
    public void setSelectedRowEntryLayoutY(final double selectedRowEntryLayoutY)
    {
        this.selectedRowEntryLayoutY.set(selectedRowEntryLayoutY);
    }

    /**
     * Only working order rows and order entry rows can be selected. Any other row, or null, clears
     * the selection.
     */
    public void handleSelectedRowEntry(final ActiveTraderRowEntry item)
    {
        if(item instanceof WorkingOrderActiveTraderRowEntry || item instanceof OrderEntryActiveTraderRowEntry)
        {
            setSelectedRowEntry(item);
        }
        else
        {
            setSelectedRowEntry(null);
        }
    }
    
    public SimpleTableColumn<ActiveTraderRowEntry, String> getRightMostColumn()
    {
        return rightMostColumn.get();
    }
    
    public ObjectProperty<SimpleTableColumn<ActiveTraderRowEntry, String>> rightMostColumnProperty()
    {
        return rightMostColumn;
    }
    
    /**
     * Held for views that need the table's last column. This class only stores it.
     */
    public void setRightMostColumn(final SimpleTableColumn<ActiveTraderRowEntry, String> rightMostColumn)
    {
        this.rightMostColumn.set(rightMostColumn);
    }

    public boolean isUnsupportedSecurity()
    {
        return unsupportedSecurity.get();
    }

    public ReadOnlyBooleanProperty unsupportedSecurityProperty()
    {
        return unsupportedSecurity.getReadOnlyProperty();
    }

    private void setUnsupportedSecurity(final boolean unsupportedSecurity)
    {
        this.unsupportedSecurity.set(unsupportedSecurity);
    }

    public boolean isPreviewMode()
    {
        return previewMode.get();
    }

    public ReadOnlyBooleanProperty previewModeProperty()
    {
        return previewMode.getReadOnlyProperty();
    }

    /**
     * Private, so preview mode changes only through the preview, start and clear methods, which
     * keep it consistent with previewCleanup.
     */
    private void setPreviewMode(boolean previewMode)
    {
        this.previewMode.set(previewMode);
    }

    /**
     * Reads the preference from the session user on first call and keeps it. Later calls return
     * the cached object, and the session must have a user at the first call.
     */
    public ActiveTraderPreference getActiveTraderPreference()
    {
        if(null == activeTraderPreference)
        {
            activeTraderPreference = appSession.getUser().getPreference().getActiveTrader();
        }

        return activeTraderPreference;
    }

    public boolean isShowWorkingOnly()
    {
        return activeTraderUnderlyingEntryManager.isShowWorkingOnly();
    }

    /**
     * The manager's showWorkingOnly observer set up in the constructor then swaps the row
     * manager's source list.
     */
    public void setShowWorkingOnly(boolean showWorkingOnly)
    {
        activeTraderUnderlyingEntryManager.setShowWorkingOnly(showWorkingOnly);
    }

    public UnifiedAccountsManager getUnifiedAccountsManager()
    {
        return unifiedAccountsManager;
    }
}
