/*
 * Connects the desktop order-entry panel to the shared order-entry managers. It mirrors their
 * state into JavaFX properties that views bind to, and it places, forces and reviews orders.
 * initialize must run before the controller is used, because it registers every listener and
 * binding that keeps the mirrored flags current. Submitting an order sets orderInFlight until the
 * returned RequestState completes, and that in turn drives confirmDisabled and errorMessage. The
 * footer moves between TRADE_COLLAPSED, TRADE and CONFIRMATION as the order's structure changes
 * and as review, cancel and collapse are called. Views hand in their price field, confirm button
 * and trading view through setters, and focus requests made before that are ignored.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.control.OrderEntryPriceInputField;
import com.cylania.desktop.trade.curve.binding.StockLegPositionBinding;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.desktop.trade.event.OrderEntryEvent;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.util.UnsupportedNotificationUtil;
import com.cylania.desktop.util.InvokeOnlyOnce;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.orderEntry.util.OrderEntryValidation;
import com.cylania.service.QuoteService;
import com.cylania.service.TradePublishService;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ListUtil;
import com.cylania.util.RequestState;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single instance is shared by everything that injects it, so the footer mode, the in-flight
 * flag and the error message are common to all of its users.
 */
@Singleton
public class OrderEntryController implements Initializable {
    private static final Logger logger = LoggerFactory.getLogger(OrderEntryController.class);

    /**
     * Delay passed to JavaFxRunLoop.later in handleEntryComplete before the current account is
     * refreshed by request while the streamer is not connected.
     */
    private static final int STREAMER_DISCONNECTED_POLL_DELAY = 1000;

    @Inject AppSession appSession;
    @Inject DesktopPreferences desktopPreferences;

    @Inject OrderEntryService orderEntryService;
    @Inject OrderEntryManager orderEntryManager;
    @Inject AppTwSession tradeSession;
    @Inject StructureChangedTracker structureChangedTracker;
    @Inject MarketChangedTracker marketChangedTracker;
    @Inject OrderEntryStrategyState orderEntryStrategyState;
    @Inject SelectedSecurityManager selectedSecurityManager;
    @Inject OrderEntryPricingState orderEntryPricingState;
    @Inject OrderEntryMutationHelper orderEntryMutationHelper;
    @Inject OrderEntryLoadingState loadingState;
    @Inject OptionLegsManager optionLegsManager;
    @Inject OrderEntryStatisticsState statisticsState;
    @Inject UnifiedAccountsManager unifiedAccountsManager;
    @Inject OrderEntryLegSelectionTracker orderEntryLegSelectionTracker;
    @Inject OptionStatisticsManager optionStatisticsManager;
    @Inject OrderEntryPermutator orderEntryPermutator;
    @Inject StreamerManager streamerManager;
    @Inject AccountService accountService;
    @Inject DesktopEventBus desktopEventBus;
    @Inject EarningsIndicatorAdapter earningsIndicatorAdapter;
    @Inject OrderEntryOptionChainState optionChainState;
    @Inject QuoteService quoteService;
    @Inject FiftyPercentPopManager fiftyPercentPopManager;
    @Inject OrderEntryPreferenceAdapter orderEntryPreferenceAdapter;
    @Inject OrderEntryLegHelper orderEntryLegHelper;
    @Inject @Named("bobPublishService") TradePublishService bobPublishService;
    @Inject @Named("followFeedPublishService") TradePublishService followFeedPublishService;
    @Inject ActiveTraderController activeTraderController;

    /**
     * Holds OrderEntryEvent observers keyed by event type. requestPriceFocus and
     * requestSecurityEntryFocus trigger FOCUS events here, and addObserver and removeObserver
     * manage the entries.
     */
    private final ObserverRegistry<OrderEntryEvent> orderEntryEventObserverRegistry = new ObserverRegistry<>();
    /**
     * Mirrors the manager's current OrderEntry. It is set by the orderEntry observer registered in
     * initialize and exposed only as a read-only property.
     */
    private final ReadOnlyObjectWrapper<OrderEntry> orderEntryProperty = new ReadOnlyObjectWrapper<>();
    /**
     * Starts true and is driven by the structure tracker; its change listener also switches the
     * footer between collapsed and expanded.
     */
    private final ReadOnlyBooleanWrapper orderEntryEmpty = new ReadOnlyBooleanWrapper(this, "orderEntryEmpty", true);
    /**
     * The initial true lasts only until initialize binds this flag to the underlying quote.
     */
    private final ReadOnlyBooleanWrapper orderEntryTradable = new ReadOnlyBooleanWrapper(this, "orderEntryTradable", true);
    /**
     * True from the moment placeOrder or forceOrder sends a request until handleEntryComplete
     * runs; while true, confirm stays disabled.
     */
    private final ReadOnlyBooleanWrapper orderInFlight = new ReadOnlyBooleanWrapper(this, "orderInFlight", false);
    /**
     * The initial value is replaced by the binding made in initialize.
     */
    private final ReadOnlyBooleanWrapper confirmDisabled = new ReadOnlyBooleanWrapper(this, "confirmDisabled", true);
    /**
     * marketOrder and stopOrder are recomputed by the orderType listener, and
     * hasGoodTillCancelledDate by the timeInForce listener.
     */
    private final ReadOnlyBooleanWrapper marketOrder = new ReadOnlyBooleanWrapper(this, "marketOrder", false);
    private final ReadOnlyBooleanWrapper stopOrder = new ReadOnlyBooleanWrapper(this, "stopOrder", false);
    private final ReadOnlyBooleanWrapper hasGoodTillCancelledDate = new ReadOnlyBooleanWrapper(this, "hasGoodTillCancelledDate", false);
    /**
     * Cleared when option-chain loading ends in error or returns an empty chain; set again only
     * when a later load returns options.
     */
    private final ReadOnlyBooleanWrapper optionsAvailable = new ReadOnlyBooleanWrapper(this, "optionsAvailable", true);
    /**
     * True only during the confirmation pause started by showReviewOrder, and it feeds
     * confirmDisabled.
     */
    private final BooleanProperty confirmDisabledByTime = new SimpleBooleanProperty(this, "timeDisabledConfirm", false);
    /**
     * The footer starts collapsed, which matches orderEntryEmpty starting true.
     */
    private final ObjectProperty<TradeFooterVisualMode> footerVisualMode = new SimpleObjectProperty<>(this, "footerVisualMode", TradeFooterVisualMode.TRADE_COLLAPSED);

    /**
     * orderType and timeInForce are adapters over the current OrderEntry; the orderEntry observer
     * in initialize retargets them whenever the manager replaces the entry.
     */
    private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderType = new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
    private final ReadOnlyPropertyAdapter<OrderEntry, TimeInForce> timeInForce = new ReadOnlyPropertyAdapter<>(this, "timeInForce", OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce);
    /**
     * These three adapters are pointed at loadingState in initialize.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> ready = new ReadOnlyPropertyAdapter<>(this, "ready", OrderEntryLoadingState.Property.ready, OrderEntryLoadingState::isReady);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> loading = new ReadOnlyPropertyAdapter<>(this, "loading", OrderEntryLoadingState.Property.loading, OrderEntryLoadingState::isLoading);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, UnderlyingQuote> underlyingQuote = new ReadOnlyPropertyAdapter<>(this, "underlyingQuote", OrderEntryLoadingState.Property.underlyingQuote, OrderEntryLoadingState::getUnderlyingQuote);
    /**
     * Targeted at orderEntryPricingState at the end of initialize.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryPricingState, OrderEntryPricing> orderEntryPricing = new ReadOnlyPropertyAdapter<>(this, "orderEntryPricing", OrderEntryPricingState.Property.orderEntryPricing, OrderEntryPricingState::getOrderEntryPricing);

    /**
     * Copy of the manager's edit-order flag, refreshed by an observer registered in initialize.
     */
    private final BooleanProperty isEditOrder = new SimpleBooleanProperty(this, "isEditOrder");
    /**
     * Holds the RequestState of the last failure, or null when there is none.
     * handleOptionChainLoading and handleEntryComplete write it.
     */
    private final ObjectProperty<RequestState> errorMessage = new SimpleObjectProperty<>(this, "message");
    private final InvokeOnlyOnce onlyOnce = new InvokeOnlyOnce();

    /**
     * The view nodes stay null until their setters are called, and each focus method returns early
     * while its node is null.
     */
    private OrderEntryPriceInputField limitPriceInputField;
    private Button confirmButton;
    private OptionTradingView optionTradingView;

    /**
     * Fields are filled by injection only after construction, so all wiring that uses them is done
     * in initialize.
     */
    @Inject
    public OrderEntryController() {
    }

    /**
     * Registers every listener, observer and binding the controller depends on. The property
     * listeners it adds only react to later changes, which is why current values are pushed across
     * explicitly where needed.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.onlyOnce.run();
        // This listener only sees future selections, so the check below covers the security that
        // is already selected at startup.
        this.selectedSecurityManager.selectedUnderlyingSecurityProperty().addListener((ChangeListener<Security>)(observable, oldValue, newValue) -> {
            this.orderEntryManager.switchUnderlyingSecurity(newValue);
        });
        // Switches only when the manager has no underlying yet, so one the manager already holds
        // is kept.
        if (null == this.orderEntryManager.getUnderlyingSecurity()) {
            this.orderEntryManager.switchUnderlyingSecurity(this.selectedSecurityManager.getSelectedUnderlyingSecurity());
        }
        this.ready.setTargetBoule(this.loadingState);
        this.loading.setTargetBoule(this.loadingState);
        this.underlyingQuote.setTargetBoule(this.loadingState);

        // Each change of the loading flag recomputes the error message and whether options are
        // available.
        this.loadingState.addObserver(OrderEntryLoadingState.Property.loading, event -> {
            handleOptionChainLoading();
        });
        // The loading state's underlying security is pushed back to the selection manager, so the
        // rest of the desktop follows the security the order entry actually loaded.
        this.loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event -> {
            Security newValue = (Security) event.getNewValue();
            this.selectedSecurityManager.setSelectedSecurity(newValue);
        });

        // Both adapters are retargeted on each replacement so they report the new entry's order
        // type and time in force, and their listeners update marketOrder, stopOrder and
        // hasGoodTillCancelledDate.
        this.orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, event -> {
            OrderEntry orderEntry = (OrderEntry) event.getNewValue();
            orderEntryProperty.setValue(orderEntry);
            orderType.setTargetBoule(orderEntry);
            timeInForce.setTargetBoule(orderEntry);
        });

        // A null entry counts as empty. An empty order collapses the footer, and any structural
        // change while in CONFIRMATION drops back to TRADE, so a changed order has to be reviewed
        // again before it can be confirmed.
        this.structureChangedTracker.addObserver(event -> {
            OrderEntry orderEntry = this.structureChangedTracker.getOrderEntry();
            boolean isEmpty = null == orderEntry || orderEntry.isEmpty();
            this.orderEntryEmpty.setValue(isEmpty);
            if (isEmpty) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
            }
            else if (getFooterVisualMode() == TradeFooterVisualMode.CONFIRMATION) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE);
            }
        });
        // A ChangeListener fires only on actual transitions, so this switch happens when the order
        // goes from empty to non-empty or back, not on every structural change.
        this.orderEntryEmpty.addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
            if (newValue) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
            }
            else {
                setFooterVisualMode(TradeFooterVisualMode.TRADE);
            }
        });

        // A null quote yields false. Otherwise the result is whatever StockOrderStartable decides
        // for the quote.
        this.orderEntryTradable.bind(BindingUtil.createObjectBinding(this.underlyingQuoteProperty(), underlyingQuote -> null != underlyingQuote && StockOrderStartable.isQuoteTradable(underlyingQuote)));
        this.orderEntryManager.addObserver(OrderEntryManager.Property.isEditOrder, event -> {
            this.isEditOrder.set(this.orderEntryManager.isEditOrder());
        });

        // Confirm is disabled if any one of the four conditions holds. For example, with a
        // tradable, non-empty order and the pause over, an order still in flight keeps it
        // disabled. All four properties are listed as dependencies so the binding recomputes when
        // any of them changes.
        this.confirmDisabled.bind(Bindings.createBooleanBinding(() -> {
            return !isOrderEntryTradable() || isOrderEntryEmpty() || isConfirmDisabledByTime() || isOrderInFlight();
        }, this.orderEntryTradable, this.orderInFlight, this.orderEntryEmpty, this.confirmDisabledByTime));

        // Membership in the MARKET_LIKE and STOP_LIKE sets decides the two flags independently of
        // each other.
        this.orderType.addListener((ChangeListener<OrderType>)(observable, oldValue, newValue) -> {
            this.marketOrder.setValue(OrderType.MARKET_LIKE.contains(newValue));
            this.stopOrder.setValue(OrderType.STOP_LIKE.contains(newValue));
        });
        // True only when the time in force is GTD.
        this.timeInForce.addListener((ChangeListener<TimeInForce>)(observable, oldValue, newValue) -> {
            this.hasGoodTillCancelledDate.setValue(TimeInForce.GTD == newValue);
        });
        this.orderEntryPricing.setTargetBoule(this.orderEntryPricingState);
    }

    /**
     * The visual mode lives in desktop preferences, so it is read from and written to there rather
     * than being held by the controller.
     */
    public VisualMode getOrderEntryVisualMode() {
        return this.desktopPreferences.tradingWindow.orderEntryVisualMode.getValue();
    }

    public Property<VisualMode> orderEntryVisualModeProperty() {
        return this.desktopPreferences.tradingWindow.orderEntryVisualMode.valueProperty();
    }

    /**
     * ACTIVE_TRADER is not copied to the option-chain mode. That mode therefore keeps the last
     * other choice, which setupViewForOrderEntry restores when it leaves active-trader mode.
     */
    public void setOrderEntryVisualMode(VisualMode visualMode) {
        this.desktopPreferences.tradingWindow.orderEntryVisualMode.setValue(visualMode);
        if (visualMode != VisualMode.ACTIVE_TRADER) {
            this.desktopPreferences.tradingWindow.optionChainVisualMode.setValue(visualMode);
        }
    }

    public VisualMode getLastOptionChainVisualMode() {
        return this.desktopPreferences.tradingWindow.optionChainVisualMode.getValue();
    }

    public Security getUnderlyingSecurity() {
        return this.loadingState.getUnderlyingSecurity();
    }

    /**
     * Comparing with Boolean.TRUE makes a null adapter value read as false.
     */
    public boolean getReady() {
        return this.ready.getValue() == Boolean.TRUE;
    }

    public ObservableValue<Boolean> readyProperty() {
        return this.ready;
    }

    /**
     * Returns the boxed adapter value, which may be null.
     */
    public Boolean getLoading() {
        return this.loading.getValue();
    }

    public ObservableValue<Boolean> loadingProperty() {
        return loading;
    }

    public RequestState getErrorMessage() {
        return this.errorMessage.get();
    }

    public ObjectProperty<RequestState> errorMessageProperty() {
        return this.errorMessage;
    }

    public void setErrorMessage(RequestState errorMessage) {
        this.errorMessage.set(errorMessage);
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return this.underlyingQuote.get();
    }

    public ReadOnlyPropertyAdapter<OrderEntryLoadingState, UnderlyingQuote> underlyingQuoteProperty() {
        return underlyingQuote;
    }

    /**
     * While loading, only the error message is cleared. When loading has finished with an error,
     * the error and the unavailable-options flag are set on the FX thread and the method returns
     * before the clear. When it has finished without an error, options are available only if the
     * chain is non-empty: an empty chain gives false and a null error message.
     */
    private void handleOptionChainLoading() {
        if (!this.loadingState.isLoading()) {
            if (this.loadingState.isError()) {
                Platform.runLater(() -> {
                    setErrorMessage(this.loadingState.getReadyState());
                    setOptionsAvailable(false);
                });
                return;
            }
            setOptionsAvailable(!this.loadingState.getOptionChain().isEmpty());
        }
        setErrorMessage(null);
    }

    /**
     * Delegates to the manager, which decides how the leg is added.
     */
    public void addOrderLeg(Security security, Action action) {
        this.orderEntryManager.addOrderLeg(security, action);
    }

    /**
     * When the manager allows another stock leg, a BUY of the underlying is added. Otherwise the
     * existing stock leg's action is toggled: a leg with no action becomes BUY, and one with an
     * action gets its opposite, for example BUY becomes getOpposite of BUY. If no stock leg is
     * found, nothing changes.
     */
    public void addStockLeg() {
        if (this.orderEntryManager.getCanAddStockLeg()) {
            addOrderLeg(getUnderlyingSecurity(), Action.BUY);
        }
        else {
            OrderEntryLeg leg = SecurityEntriesUtil.getStockEntry(getOrderEntryManager().getOrderEntry().getLegs());
            if (null != leg) {
                Action action = leg.getAction();
                if (null == action) {
                    leg.setAction(Action.BUY);
                }
                else {
                    leg.setAction(action.getOpposite());
                }
            }
        }
    }

    /**
     * Fires a FOCUS event with no security entry and only the target price.
     */
    public void requestPriceFocus(double targetPrice) {
        this.orderEntryEventObserverRegistry.trigger(new OrderEntryEvent(this, OrderEntryEvent.Type.FOCUS, null, targetPrice));
    }

    /**
     * A null entry is ignored. Stock-like entries are focused at a price from
     * determineTargetPriceOfStockEntry, and other entries at their strike; an option leg with
     * strike 150 focuses at 150.
     */
    public void requestSecurityEntryFocus(SecurityEntry securityEntry) {
        if (null == securityEntry) {
            return;
        }

        double targetPrice = securityEntry.isUnderlyingLike() ? determineTargetPriceOfStockEntry(securityEntry) : securityEntry.getStrikePrice();
        this.orderEntryEventObserverRegistry.trigger(new OrderEntryEvent(this, OrderEntryEvent.Type.FOCUS, securityEntry, targetPrice));
    }

    /**
     * Positions focus at their average price. Any other stock-like entry uses the price that
     * StockLegPositionBinding computes from this controller.
     */
    private double determineTargetPriceOfStockEntry(SecurityEntry securityEntry) {
        if (securityEntry instanceof PositionEntry) {
            return ((PositionEntry)securityEntry).getAveragePrice();
        }
        return StockLegPositionBinding.determinePriceOfStockLeg(this);
    }

    /**
     * Uses the current account as it stands, without the selection fallback that placeOrder
     * applies, and returns it to the caller. orderInFlight is set before the request so confirm is
     * disabled at once.
     */
    public Account forceOrder() {
        this.orderInFlight.setValue(true);
        Account currentAccount = this.tradeSession.getCurrentAccount();
        RequestState requestState = this.orderEntryManager.forceOrder(currentAccount);
        requestState.addCompleteListener(this::handleEntryComplete);
        return currentAccount;
    }

    /**
     * When no account is selected: an empty account list throws IllegalStateException, a single
     * account is selected and made current, and several accounts produce a warning and a return.
     * orderInFlight is set only after an account is settled, so the warning path leaves confirm
     * enabled.
     */
    public void placeOrder() {
        Account currentAccount = this.tradeSession.getCurrentAccount();
        if (null == currentAccount) {
            if (this.tradeSession.getAccounts().isEmpty()) {
                throw new IllegalStateException();
            }
            if (this.tradeSession.getAccounts().size() == 1) {
                currentAccount = this.tradeSession.getAccounts().get(0);
                this.tradeSession.setCurrentAccount(currentAccount);
            }
            else {
                AlertUtil.warn("Please select an account to place this order in");
                return;
            }
        }

        this.orderInFlight.setValue(true);
        RequestState requestState = this.orderEntryManager.placeOrder(currentAccount);
        requestState.addCompleteListener(this::handleEntryComplete);
    }

    public void clearOrder() {
        this.orderEntryMutationHelper.clear();
    }

    /**
     * Clears the in-flight flag first so confirm can re-enable, then records or clears the error.
     * After a success with the streamer disconnected, the account current at completion time is
     * refreshed after STREAMER_DISCONNECTED_POLL_DELAY.
     */
    private void handleEntryComplete(RequestState state) {
        this.orderInFlight.setValue(false);
        if (state.isError()) {
            setErrorMessage(state);
        }
        else {
            setErrorMessage(null);
            if (!streamerManager.isConnected()) {
                final Account currentAccount = this.tradeSession.getCurrentAccount();
                JavaFxRunLoop.INSTANCE.later(() -> accountService.updateAccount(currentAccount), STREAMER_DISCONNECTED_POLL_DELAY);
            }
        }
    }

    /**
     * The accessors below hand out read-only views, so only this controller changes the underlying
     * wrappers.
     */
    public ReadOnlyProperty<OrderEntry> orderEntryProperty() {
        return this.orderEntryProperty.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderEntryEmptyProperty() {
        return this.orderEntryEmpty.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderEntryTradableProperty() {
        return this.orderEntryTradable.getReadOnlyProperty();
    }

    public boolean isOrderEntryEmpty() {
        return this.orderEntryEmpty.get();
    }

    public ReadOnlyBooleanProperty confirmDisabledProperty() {
        return this.confirmDisabled.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderInFlightProperty() {
        return this.orderInFlight.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty marketOrderProperty() {
        return this.marketOrder.getReadOnlyProperty();
    }

    public boolean isMarketOrder() {
        return this.marketOrder.get();
    }
    public ReadOnlyBooleanProperty stopOrderProperty() {
        return this.stopOrder.getReadOnlyProperty();
    }

    public boolean isStopOrder() {
        return this.stopOrder.get();
    }

    public ReadOnlyBooleanProperty hasGoodTillCancelledDateProperty() {
        return this.hasGoodTillCancelledDate.getReadOnlyProperty();
    }

    public boolean hasGoodTillCancelledDate() {
        return this.hasGoodTillCancelledDate.get();
    }

    public OrderEntryService getOrderEntryService() {
        return orderEntryService;
    }

    public OrderEntryManager getOrderEntryManager() {
        return this.orderEntryManager;
    }

    public TradeSession getTradeSession() {
        return this.tradeSession;
    }

    public StructureChangedTracker getStructureChangedTracker() {
        return this.structureChangedTracker;
    }

    public OrderEntryPricingState getOrderEntryPricingState() {
        return orderEntryPricingState;
    }

    public OrderEntryMutationHelper getOrderEntryMutationHelper() {
        return this.orderEntryMutationHelper;
    }

    public OrderEntry getOrderEntry() {
        return this.orderEntryManager.getOrderEntry();
    }

    public OrderEntryStatisticsState getStatisticsState() {
        return statisticsState;
    }

    /**
     * Returns the mirrored flag copied from the manager by the observer in initialize.
     */
    public boolean isIsEditOrder() {
        return this.isEditOrder.get();
    }

    public ReadOnlyBooleanProperty isEditOrderProperty() {
        return this.isEditOrder;
    }

    public MarketChangedTracker getMarketChangedTracker() {
        return this.marketChangedTracker;
    }

    public UnifiedAccountsManager getUnifiedAccountsManager() {
        return this.unifiedAccountsManager;
    }

    public OrderEntryLoadingState getLoadingState() {
        return loadingState;
    }

    public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker() {
        return orderEntryLegSelectionTracker;
    }

    /**
     * Observers are filed by event type, so an observer registered for one type does not receive
     * events of another.
     */
    public Observer<OrderEntryEvent> addObserver(OrderEntryEvent.Type type, Observer<OrderEntryEvent> observer) {
        return this.orderEntryEventObserverRegistry.add(type, observer);
    }

    public void removeObserver(OrderEntryEvent.Type type, Observer<OrderEntryEvent> observer) {
        this.orderEntryEventObserverRegistry.remove(type, observer);
    }

    public TradeFooterVisualMode getFooterVisualMode() {
        return this.footerVisualMode.get();
    }

    public ReadOnlyObjectProperty<TradeFooterVisualMode> footerVisualModeProperty() {
        return this.footerVisualMode;
    }

    /**
     * Private so the footer mode changes only through this controller's own methods and listeners.
     */
    private void setFooterVisualMode(TradeFooterVisualMode footerVisualMode) {
        this.footerVisualMode.set(footerVisualMode);
    }

    public OrderEntryPermutator getOrderEntryPermutator() {
        return orderEntryPermutator;
    }

    /**
     * Announces OPEN_ORDER_ENTRY on the event bus, then continues on a later FX pulse. With no
     * entry yet, it stops if active-trader mode already has its own entry; otherwise it waits once
     * for the manager's first entry and sets up the view after it. An empty entry is set up one
     * more pulse later, and a non-empty one immediately.
     */
    public void openOrderEntry() {
        this.desktopEventBus.trigger(DesktopEventType.OPEN_ORDER_ENTRY);
        Platform.runLater(() -> {
            OrderEntry orderEntry = getOrderEntry();
            if (null == orderEntry) {
                if (getOrderEntryVisualMode() == VisualMode.ACTIVE_TRADER && this.activeTraderController.getOrderEntry() != null) {
                    return;
                }
                // the order entry is not available yet, so set up the view once it arrives
                this.orderEntryManager.addObserverOnce(OrderEntryManager.Property.orderEntry, event -> {
                    Platform.runLater(this::setupViewForOrderEntry);
                });
            }
            else if (orderEntry.isEmpty()) {
                Platform.runLater(() -> setupViewForOrderEntry());
            }
            else {
                setupViewForOrderEntry();
            }
        });
    }

    /**
     * Empty orders are left alone. A single underlying leg in active-trader mode locks the limit
     * price and keeps that mode. Any other order leaves active-trader mode by restoring the last
     * option-chain mode, expands the footer and focuses the last leg.
     */
    private void setupViewForOrderEntry() {
        OrderEntry orderEntry = getOrderEntry();
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return;
        }

        VisualMode orderEntryVisualMode = getOrderEntryVisualMode();
        if (OrderEntryUtil.isSingleLegUnderlying(orderEntry)) {
            if (orderEntryVisualMode == VisualMode.ACTIVE_TRADER) {
                this.orderEntryPricingState.setLimitPriceLocked(true);
            }
        }
        else {
            if (orderEntryVisualMode == VisualMode.ACTIVE_TRADER) {
                setOrderEntryVisualMode(getLastOptionChainVisualMode());
            }
            setFooterVisualMode(TradeFooterVisualMode.TRADE);
            if (null != orderEntry && !orderEntry.getLegs().isEmpty()) {
                requestSecurityEntryFocus(ListUtil.getLast(orderEntry.getLegs()));
            }
        }
    }

    /**
     * The order entry is opened only when the request ends loaded; any other completion is logged
     * and shown as a notification, leaving the view as it is.
     */
    public void startStockOrder(Security security, Action action) {
        RequestState requestState = this.orderEntryManager.startStockOrder(security, action);
        requestState.addCompleteListener(rs -> {
            if (requestState.isLoaded()) {
                openOrderEntry();
            }
            else {
                logger.warn("Failed to start stock order: {}", requestState.getDetailedStatus());
                UnsupportedNotificationUtil.show("Failed to start order", requestState.getErrorMessage());
            }
        });
    }

    /**
     * Empty orders are ignored. When validation reports issues, only the first is shown as an
     * error alert and the footer mode is not changed. Otherwise the footer enters CONFIRMATION
     * and, if the user's pause length is positive, confirm stays disabled until the delayed
     * callback clears confirmDisabledByTime; a pause of zero or less skips this.
     */
    public void showReviewOrder() {
        OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry || orderEntry.isEmpty()) {
            return;
        }
        List<OrderEntryValidation> issues = this.orderEntryManager.validateCurrentOrder();
        if (!issues.isEmpty()) {
            OrderEntryValidation issue = issues.get(0);
            AlertUtil.error(TextBundle.ORDER_ENTRY.getNestedText(issue));
            return;
        }

        setFooterVisualMode(TradeFooterVisualMode.CONFIRMATION);
        requestFocusConfirmButton();
        int delay = this.appSession.getUser().getPreference().getOrderEntry().getConfirmationPauseLength();
        if (delay > 0) {
            this.confirmDisabledByTime.setValue(true);
            JavaFxRunLoop.INSTANCE.later(() -> this.confirmDisabledByTime.setValue(false), delay);
        }
    }

    /**
     * Focus moves to the trading view after collapsing so keyboard input is not left on a hidden
     * control.
     */
    public void collapseFooter() {
        setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
        requestFocusTradePanel();
    }

    /**
     * Expanding is the same as cancelling review: the footer returns to TRADE.
     */
    public void expandFooter() {
        cancelReviewOrder();
    }

    public void cancelReviewOrder() {
        setFooterVisualMode(TradeFooterVisualMode.TRADE);
    }

    public SelectedSecurityManager getSelectedSecurityManager() {
        return selectedSecurityManager;
    }

    public OrderEntryLegHelper getOrderEntryLegHelper() {
        return orderEntryLegHelper;
    }

    public EarningsIndicatorAdapter getEarningsIndicatorAdapter() {
        return earningsIndicatorAdapter;
    }

    public OrderEntryOptionChainState getOptionChainState() {
        return optionChainState;
    }

    public OrderEntryPricing getOrderEntryPricing() {
        return this.orderEntryPricing.get();
    }

    public ReadOnlyProperty<OrderEntryPricing> orderEntryPricingProperty() {
        return this.orderEntryPricing;
    }

    public boolean isOptionsAvailable() {
        return optionsAvailable.get();
    }

    public ReadOnlyBooleanProperty optionsAvailableProperty() {
        return optionsAvailable.getReadOnlyProperty();
    }

    /**
     * Private so only option-chain loading decides availability.
     */
    private void setOptionsAvailable(boolean optionsAvailable) {
        this.optionsAvailable.set(optionsAvailable);
    }

    public ArrayProxy<OrderEntryLeg> getSortedLegs() {
        return this.orderEntryManager.getSortedLegs();
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    public FiftyPercentPopManager getFiftyPercentPopManager() {
        return fiftyPercentPopManager;
    }

    public boolean isOrderEntryTradable() {
        return this.orderEntryTradable.get();
    }

    public boolean isOrderInFlight() {
        return this.orderInFlight.get();
    }

    public boolean isConfirmDisabled() {
        return this.confirmDisabled.get();
    }

    public boolean isConfirmDisabledByTime() {
        return this.confirmDisabledByTime.get();
    }

    public OrderEntryPreferenceAdapter getOrderEntryPreferences() {
        return orderEntryPreferenceAdapter;
    }

    public boolean isPremiumTrader() {
        return this.appSession.getUser().isPremiumTrader();
    }

    public boolean isPublicTrader() {
        return this.appSession.getUser().isPublicTrader();
    }

    /**
     * The two publish methods send the order status through the separately named services and
     * return their RequestState.
     */
    public RequestState publishToBob(OrderStatus orderStatus) {
        return this.bobPublishService.publish(orderStatus);
    }

    public RequestState publishToFollowFeed(OrderStatus orderStatus) {
        return this.followFeedPublishService.publish(orderStatus);
    }

    /**
     * The setters register view nodes for the focus helpers; until a node is registered, the
     * matching request does nothing.
     */
    public void setLimitPriceInputField(OrderEntryPriceInputField limitPriceInputField) {
        this.limitPriceInputField = limitPriceInputField;
    }

    public void setConfirmButton(Button confirmButton) {
        this.confirmButton = confirmButton;
    }

    public void setOptionTradingView(OptionTradingView optionTradingView) {
        this.optionTradingView = optionTradingView;
    }

    /**
     * The footer is expanded first so the field is shown, and all text is selected so typing
     * replaces the current price.
     */
    public void requestFocusLimitPriceInputField() {
        if (null == this.limitPriceInputField) {
            return;
        }
        // if footer collapsed, expand it
        setFooterVisualMode(TradeFooterVisualMode.TRADE);
        this.limitPriceInputField.selectAll();
        this.limitPriceInputField.requestFocus();
    }

    public void requestFocusConfirmButton() {
        if (null == this.confirmButton) {
            return;
        }
        this.confirmButton.requestFocus();
    }

    /**
     * Used by collapseFooter; does nothing until a trading view has been registered.
     */
    public void requestFocusTradePanel() {
        if (null == this.optionTradingView) {
            return;
        }
        this.optionTradingView.requestFocus();
    }

    public ActiveTraderController getActiveTraderController() {
        return activeTraderController;
    }

    public boolean isFuturesEnabled() {
        return this.tradeSession.isFuturesEnabled();
    }
}
