/*
 * Holds the shared state of the desktop order-entry screen and sends user actions on to the
 * order-entry manager and its helper objects. The constructor points property adapters at the
 * loading, pricing and manager models and registers observers. Through them the current order, its
 * emptiness, its tradability, its order type and its time in force flow into read-only JavaFX
 * properties that views bind to. The footer moves between collapsed, trade and confirmation modes
 * as the order empties, changes structure or passes review, and confirm stays disabled until four
 * conditions hold. Placing or forcing an order raises an in-flight flag, and the request's
 * completion listener lowers it and records or clears the error. The start and close helpers
 * choose between active trader and option-chain modes, then reopen the order-entry view once the
 * manager's request finishes.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.mainbody.sidebar.RightSidebarMode;
import com.cylania.desktop.mainbody.sidebar.RightSidebarPage;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.trade.control.OrderEntryPriceInputField;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.util.UnsupportedNotificationUtil;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.orderEntry.util.OrderEntryValidation;
import com.cylania.service.QuoteService;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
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
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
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
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.CollectionUtil;
import com.cylania.util.ListUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.orderentry.OrderEntryFocusManager;

/**
 * Controls the current state of order entry
 */
@Reusable
public class OrderEntryController {
    private static final Logger logger = LoggerFactory.getLogger(OrderEntryController.class);
    /**
     * Delay passed to JavaFxRunLoop.later before the account is requested again after a successful
     * order while the streamer is closed.
     */
    private static final int STREAMER_DISCONNECTED_POLL_DELAY = 1000;
    private final AppSession appSession;
    private final LocalDesktopPreferences localDesktopPreferences;
    /**
     * Not injected directly: the constructor reads it once from the trade session, so it is the
     * preferences object that session held at construction time.
     */
    private final RemoteDesktopPreferences remoteDesktopPreferences;
    private final ComplexOrderEntryService complexOrderEntryService;
    private final OrderEntryManager orderEntryManager;
    /**
     * Declared as AppTwSession but filled from the injected DesktopTwSession, which also supplies
     * the remote preferences.
     */
    private final AppTwSession tradeSession;
    private final StructureChangedTracker structureChangedTracker;
    private final MarketChangedTracker marketChangedTracker;
    private final OrderEntryStrategyState orderEntryStrategyState;
    private final SelectedSecurityManager selectedSecurityManager;
    private final OrderEntryPricingState orderEntryPricingState;
    private final OrderEntryTimeInForceState orderEntryTimeInForceState;
    private final OrderEntryMutationHelper orderEntryMutationHelper;
    private final OrderEntryLoadingState loadingState;
    private final OrderEntryStatisticsState statisticsState;
    private final UnifiedAccountsController unifiedAccountsManager;
    private final OrderEntryLegSelectionTracker orderEntryLegSelectionTracker;
    private final OptionStatisticsManager optionStatisticsManager;
    private final OrderEntryPermutator orderEntryPermutator;
    private final BrokerageStreamerManager streamerManager;
    private final AccountService accountService;
    private final DesktopEventBus desktopEventBus;
    private final OrderEntryOptionChainState optionChainState;
    private final QuoteService quoteService;
    private final OrderEntryPreferenceAdapter orderEntryPreferenceAdapter;
    private final OrderEntryLegHelper orderEntryLegHelper;
    private final ActiveTraderController activeTraderController;
    private final AnalysisManager analysisManager;
    private final SharedCryptoTradingController sharedCryptoTradingController;
    private final OrderEntryFocusManager orderEntryFocusManager;
    /**
     * Mirrors the manager's current order entry through the observer registered in the
     * constructor; outside code sees only its read-only view.
     */
    private final ReadOnlyObjectWrapper<OrderEntry> orderEntryProperty = new ReadOnlyObjectWrapper<>();
    /**
     * Starts true and is rewritten by the structure tracker observer. Its change listener in the
     * constructor collapses or expands the footer.
     */
    private final ReadOnlyBooleanWrapper orderEntryEmpty = new ReadOnlyBooleanWrapper(this, "orderEntryEmpty", true);
    /**
     * The initial true is replaced at once by the binding to the underlying quote set up in the
     * constructor.
     */
    private final ReadOnlyBooleanWrapper orderEntryTradable = new ReadOnlyBooleanWrapper(this, "orderEntryTradable", true);
    /**
     * Raised by placeOrder and forceOrder before the request is sent and lowered only in
     * handleEntryComplete, so confirm stays disabled while a request is pending.
     */
    private final ReadOnlyBooleanWrapper orderInFlight = new ReadOnlyBooleanWrapper(this, "orderInFlight", false);
    /**
     * Bound in the constructor to the tradable, empty, in-flight and review-pause flags; the
     * initial true is overridden by that binding.
     */
    private final ReadOnlyBooleanWrapper confirmDisabled = new ReadOnlyBooleanWrapper(this, "confirmDisabled", true);
    /**
     * Recomputed whenever the current entry's order type changes, from membership in
     * OrderType.MARKET_LIKE.
     */
    private final ReadOnlyBooleanWrapper marketOrder = new ReadOnlyBooleanWrapper(this, "marketOrder", false);
    /**
     * Recomputed alongside marketOrder, from membership in OrderType.STOP_LIKE; each flag is
     * tested on its own.
     */
    private final ReadOnlyBooleanWrapper stopOrder = new ReadOnlyBooleanWrapper(this, "stopOrder", false);
    /**
     * True only while the current entry's time in force is GTD.
     */
    private final ReadOnlyBooleanWrapper hasGoodTillCancelledDate = new ReadOnlyBooleanWrapper(this, "hasGoodTillCancelledDate", false);
    /**
     * Follows the loading state's optionChainPresent property once the constructor sets its
     * target.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> optionsAvailable = new ReadOnlyPropertyAdapter<>(
            this, OrderEntryLoadingState.Property.optionChainPresent, OrderEntryLoadingState::isOptionChainPresent
    );
    /**
     * Negation of optionsAvailable, exposed through optionChainEmpty() for views that show an
     * empty-chain state.
     */
    private final BooleanBinding optionChainEmpty = BooleanBinding.booleanExpression(optionsAvailable).not();
    /**
     * Both option-control flags are read from the manager's properties and only passed through
     * here.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> disableOptionLegControls = new ReadOnlyPropertyAdapter<>(
            this, OrderEntryManager.Property.disableOptionLegControls, OrderEntryManager::isDisableOptionLegControls
    );
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> disableOptionStrategyBuilder = new ReadOnlyPropertyAdapter<>(
            this, OrderEntryManager.Property.disableOptionStrategyBuilder, OrderEntryManager::isDisableOptionStrategyBuilder
    );
    /**
     * Set true during the review pause in showReviewOrder and cleared by the delayed callback; it
     * is one input to confirmDisabled.
     */
    private final BooleanProperty confirmDisabledByTime = new SimpleBooleanProperty(this, "timeDisabledConfirm", false);
    /**
     * Starts TRADE_COLLAPSED and changes only through the private setter; outside code gets a
     * read-only view.
     */
    private final ObjectProperty<TradeFooterVisualMode> footerVisualMode =
            new SimpleObjectProperty<>(this, "footerVisualMode", TradeFooterVisualMode.TRADE_COLLAPSED);
    /**
     * Retargeted to each new OrderEntry by the manager observer, so it always reads the current
     * entry's order type and not an earlier one's.
     */
    private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderType =
            new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
    /**
     * Retargeted together with orderType; its listener drives hasGoodTillCancelledDate.
     */
    private final ReadOnlyPropertyAdapter<OrderEntry, TimeInForce> timeInForce =
            new ReadOnlyPropertyAdapter<>(this, "timeInForce", OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce);
    /**
     * This and the three adapters below track the injected loading state once the constructor sets
     * their target.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> ready =
            new ReadOnlyPropertyAdapter<>(this, "ready", OrderEntryLoadingState.Property.ready, OrderEntryLoadingState::isReady);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> loading =
            new ReadOnlyPropertyAdapter<>(this, "loading", OrderEntryLoadingState.Property.loading, OrderEntryLoadingState::isLoading);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Security> underlyingSecurity =
            new ReadOnlyPropertyAdapter<>(this, "underlyingSecurity", OrderEntryLoadingState.Property.underlyingSecurity,
                    OrderEntryLoadingState::getUnderlyingSecurity);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, UnderlyingQuote> underlyingQuote =
            new ReadOnlyPropertyAdapter<>(this, "underlyingQuote", OrderEntryLoadingState.Property.underlyingQuote,
                    OrderEntryLoadingState::getUnderlyingQuote);
    /**
     * Pricing and price-step adapters follow the pricing state; their targets are set at the end
     * of the constructor.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryPricingState, OrderEntryPricing> orderEntryPricing =
            new ReadOnlyPropertyAdapter<>(this, "orderEntryPricing", OrderEntryPricingState.Property.orderEntryPricing,
                    OrderEntryPricingState::getOrderEntryPricing);
    private final ReadOnlyPropertyAdapter<OrderEntryPricingState, PriceStepConfig> priceStepConfig =
            new ReadOnlyPropertyAdapter<>(this, "priceStepConfig", OrderEntryPricingState.Property.priceStepConfig,
                    OrderEntryPricingState::getPriceStepConfig);
    /**
     * Leg-addition flags pass through from the manager for views to bind to.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> canAddLeg =
            new ReadOnlyPropertyAdapter<>(this, "canAddLeg", OrderEntryManager.Property.canAddLeg, OrderEntryManager::getCanAddLeg);
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> canAddStockLeg =
            new ReadOnlyPropertyAdapter<>(this, "canAddStockLeg", OrderEntryManager.Property.canAddStockLeg, OrderEntryManager::getCanAddStockLeg);
    //true when editing working order
    private final BooleanProperty isEditOrder = new SimpleBooleanProperty(this, "isEditOrder");
    /**
     * Holds the RequestState to show as an error, or null when there is none. It is written by
     * loading-state changes and by order completions.
     */
    private final ObjectProperty<RequestState> errorMessage = new SimpleObjectProperty<>(this, "message");
    /**
     * The view widgets below register themselves through setters. Until then they are null and the
     * matching focus methods do nothing.
     */
    private OrderEntryPriceInputField limitPriceInputField;
    private Button confirmButton;
    private OptionTradingView optionTradingView;

    /**
     * Stores the collaborators, then connects the adapters, observers and bindings. The order
     * matters: adapters get their targets before listeners that read them can fire, and
     * confirmDisabled is bound only after orderEntryTradable is.
     */
    @Inject
    public OrderEntryController(AppSession appSession, LocalDesktopPreferences localDesktopPreferences, ComplexOrderEntryService complexOrderEntryService, OrderEntryManager orderEntryManager, DesktopTwSession tradeSession, StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker, OrderEntryStrategyState orderEntryStrategyState, SelectedSecurityManager selectedSecurityManager, OrderEntryPricingState orderEntryPricingState, OrderEntryTimeInForceState orderEntryTimeInForceState, OrderEntryMutationHelper orderEntryMutationHelper, OrderEntryLoadingState loadingState, OrderEntryStatisticsState statisticsState, UnifiedAccountsController unifiedAccountsManager, OrderEntryLegSelectionTracker orderEntryLegSelectionTracker, OptionStatisticsManager optionStatisticsManager, OrderEntryPermutator orderEntryPermutator, BrokerageStreamerManager streamerManager, AccountService accountService, DesktopEventBus desktopEventBus, OrderEntryOptionChainState optionChainState, QuoteService quoteService, OrderEntryPreferenceAdapter orderEntryPreferenceAdapter, OrderEntryLegHelper orderEntryLegHelper, ActiveTraderController activeTraderController, AnalysisManager analysisManager, SharedCryptoTradingController sharedCryptoTradingController, OrderEntryFocusManager orderEntryFocusManager) {
        this.appSession = appSession;
        this.localDesktopPreferences = localDesktopPreferences;
        this.remoteDesktopPreferences = tradeSession.getRemoteDesktopPreferences();
        this.complexOrderEntryService = complexOrderEntryService;
        this.orderEntryManager = orderEntryManager;
        this.tradeSession = tradeSession;
        this.structureChangedTracker = structureChangedTracker;
        this.marketChangedTracker = marketChangedTracker;
        this.orderEntryStrategyState = orderEntryStrategyState;
        this.selectedSecurityManager = selectedSecurityManager;
        this.orderEntryPricingState = orderEntryPricingState;
        this.orderEntryTimeInForceState = orderEntryTimeInForceState;
        this.orderEntryMutationHelper = orderEntryMutationHelper;
        this.loadingState = loadingState;
        this.statisticsState = statisticsState;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.orderEntryLegSelectionTracker = orderEntryLegSelectionTracker;
        this.optionStatisticsManager = optionStatisticsManager;
        this.orderEntryPermutator = orderEntryPermutator;
        this.streamerManager = streamerManager;
        this.accountService = accountService;
        this.desktopEventBus = desktopEventBus;
        this.optionChainState = optionChainState;
        this.quoteService = quoteService;
        this.orderEntryPreferenceAdapter = orderEntryPreferenceAdapter;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.activeTraderController = activeTraderController;
        this.analysisManager = analysisManager;
        this.sharedCryptoTradingController = sharedCryptoTradingController;
        this.orderEntryFocusManager = orderEntryFocusManager;

        // Points the loading-state adapters at the injected model so their values follow its
        // properties.
        this.ready.setTargetBoule(loadingState);
        this.loading.setTargetBoule(loadingState);
        this.underlyingQuote.setTargetBoule(loadingState);
        this.underlyingSecurity.setTargetBoule(loadingState);
        this.canAddLeg.setTargetBoule(orderEntryManager);
        this.canAddStockLeg.setTargetBoule(orderEntryManager);

        disableOptionLegControls.setTargetBoule(orderEntryManager);
        disableOptionStrategyBuilder.setTargetBoule(orderEntryManager);

        optionsAvailable.setTargetBoule(loadingState);
        // Each change of the loading flag re-evaluates the error message, which only acts once
        // loading has stopped.
        loadingState.addObserver(OrderEntryLoadingState.Property.loading, e -> handleOptionChainLoading());
        // Copies every newly loaded underlying into the selected-security manager so other views
        // follow the order entry's symbol.
        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, e -> {
            Security newValue = (Security) ((ChangeEvent) e).getNewValue();
            selectedSecurityManager.setSelectedSecurity(newValue);
        });

        // On each new entry the controller updates its own property and retargets the order type
        // and time-in-force adapters, so their listeners react to the new entry's values.
        this.orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, e -> {
            OrderEntry orderEntry = (OrderEntry) ((ChangeEvent) e).getNewValue();
            this.orderEntryProperty.setValue(orderEntry);
            orderType.setTargetBoule(orderEntry);
            timeInForce.setTargetBoule(orderEntry);
        });

        // A null entry counts as empty. Emptying collapses the footer. A structure change to a
        // non-empty entry while in CONFIRMATION drops back to TRADE, so the user has to review the
        // changed order again.
        this.structureChangedTracker.addObserver(e -> {
            OrderEntry orderEntry = this.structureChangedTracker.getOrderEntry();
            boolean isEmpty = null == orderEntry || orderEntry.isEmpty();
            this.orderEntryEmpty.setValue(isEmpty);
            if (isEmpty) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
            } else if (getFooterVisualMode() == TradeFooterVisualMode.CONFIRMATION) {
                //structure changed, leave confirmation mode
                setFooterVisualMode(TradeFooterVisualMode.TRADE);
            }
        });
        // Fires only when emptiness flips. Going from 0 legs to 1 expands to TRADE, and a later
        // edit that keeps the entry non-empty does not reach this listener.
        this.orderEntryEmpty.addListener((observable, oldValue, newValue) -> {
            //collapse when order entry empties, expand otherwise
            if (newValue) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
            } else {
                setFooterVisualMode(TradeFooterVisualMode.TRADE);
            }
        });

        // A null quote gives false. Otherwise StartOrderHelper decides whether the underlying can
        // be traded.
        orderEntryTradable.bind(BindingUtil.createObjectBinding(underlyingQuoteProperty(), underlyingQuote -> {
            return null != underlyingQuote && StartOrderHelper.isQuoteTradable(underlyingQuote);
        }));

        // Mirrors the manager's edit flag into a JavaFX property on each change.
        this.orderEntryManager.addObserver(OrderEntryManager.Property.isEditOrder, e -> this.isEditOrder.set(orderEntryManager.isEditOrder()));
        // Confirm is enabled only when all four conditions hold. Example: tradable, non-empty and
        // past the pause, but with an order in flight, yields true, so confirm is disabled. All
        // four flags are listed as dependencies so any change recomputes it.
        confirmDisabled.bind(Bindings.createBooleanBinding(() -> {
            if (isOrderEntryTradable() && !isOrderEntryEmpty() && !isConfirmDisabledByTime() && !isOrderInFlight()) {
                return false;
            }
            return true;
        }, orderEntryTradable, orderInFlight, orderEntryEmpty, confirmDisabledByTime));

        // Both flags are recomputed from the new order type; a null type is looked up in the sets
        // like any other value.
        orderType.addListener((observable, oldValue, newValue) -> {
            marketOrder.setValue(OrderType.MARKET_LIKE.contains(newValue));
            stopOrder.setValue(OrderType.STOP_LIKE.contains(newValue));
        });
        timeInForce.addListener((observable, oldValue, newValue) -> {
            hasGoodTillCancelledDate.setValue(TimeInForce.GTD == newValue);
        });

        // Connects the pricing adapters last; they depend only on the pricing state and not on the
        // observers above.
        this.orderEntryPricing.setTargetBoule(orderEntryPricingState);
        this.priceStepConfig.setTargetBoule(this.orderEntryPricingState);
    }

    /**
     * The visual mode lives in local trading-window preferences, so it outlasts this controller.
     */
    public VisualMode getOrderEntryVisualMode() {
        return localDesktopPreferences.tradingWindow.orderEntryVisualMode.getValue();
    }

    public Property<VisualMode> orderEntryVisualModeProperty() {
        return localDesktopPreferences.tradingWindow.orderEntryVisualMode.valueProperty();
    }

    /**
     * Option-trading modes are also remembered as the last option-chain mode. Switching to a mode
     * that isOptionTradingMode rejects leaves that memory unchanged, so
     * getLastOptionChainVisualMode can restore the earlier one.
     */
    public void setOrderEntryVisualMode(VisualMode visualMode) {
        localDesktopPreferences.tradingWindow.orderEntryVisualMode.setValue(visualMode);

        if (VisualMode.isOptionTradingMode(visualMode)) {
            localDesktopPreferences.tradingWindow.optionChainVisualMode.setValue(visualMode);
        }
    }

    /**
     * Used by the start, close and setup paths to leave a mode that cannot show the order.
     */
    public VisualMode getLastOptionChainVisualMode() {
        return localDesktopPreferences.tradingWindow.optionChainVisualMode.getValue();
    }

    public ReadOnlyProperty<Security> underlyingSecurityProperty() {
        return underlyingSecurity;
    }

    /**
     * Reads the loading state directly rather than through the adapter; both refer to the same
     * model.
     */
    public Security getUnderlyingSecurity() {
        return loadingState.getUnderlyingSecurity();
    }

    /**
     * Turns a null or false adapter value into false, so callers get a plain boolean.
     */
    public boolean getReady() {
        return Boolean.TRUE.equals(ready.getValue());
    }

    public ObservableValue<Boolean> readyProperty() {
        return ready;
    }

    /**
     * Returns the boxed adapter value, which callers may find null.
     */
    public Boolean getLoading() {
        return loading.getValue();
    }

    public ObservableValue<Boolean> loadingProperty() {
        return loading;
    }

    public RequestState getErrorMessage() {
        return errorMessage.get();
    }

    public ObjectProperty<RequestState> errorMessageProperty() {
        return errorMessage;
    }

    public void setErrorMessage(RequestState errorMessage) {
        this.errorMessage.set(errorMessage);
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return underlyingQuote.get();
    }

    public ReadOnlyProperty<UnderlyingQuote> underlyingQuoteProperty() {
        return underlyingQuote;
    }

    /**
     * Acts only when loading has stopped. An error stores the loading state's ready state as the
     * message through Platform.runLater, which runs later on the FX thread. A success clears the
     * message at once.
     */
    private void handleOptionChainLoading() {
        if (!loadingState.isLoading()) {
            //loading finished
            if (loadingState.isError()) {
                //loading state is an error
                Platform.runLater(() -> setErrorMessage(loadingState.getReadyState()));
            } else {
                //loading finished successfully -> clear
                setErrorMessage(null);
            }
        }
    }

    /**
     * Passes straight to the manager; the structure tracker and manager observers then update
     * emptiness and the footer.
     */
    public void addOrderLeg(Security security, Action action) {
        orderEntryManager.addOrderLeg(security, action);
    }

    /**
     * Forces the current order entry to the current account
     *
     * @return the account the order was sent to
     */
    public Account forceOrder(boolean cancellable) {
        // Marks the order in flight before sending, so confirm disables right away. Unlike
        // placeOrder, the current account is used as is, with no fallback selection.
        orderInFlight.setValue(true);
        Account currentAccount = tradeSession.getCurrentAccount();
        RequestState requestState = orderEntryManager.forceOrder(currentAccount, cancellable);
        requestState.addCompleteListener(this::handleEntryComplete);
        return currentAccount;
    }

    /**
     * Attempts to place the order entry model as an order. Will throw an {@link IllegalStateException} if no
     * accounts exist.
     */
    public void placeOrder() {
        // Example outcomes with no current account: zero accounts throws, two or more shows a
        // warning and returns with nothing in flight, and exactly one becomes the current account
        // and receives the order.
        Account currentAccount = tradeSession.getCurrentAccount();
        //account may be null if not set or too many accounts exist
        if (null == currentAccount) {
            //manually select account for the user if there is only one
            if (tradeSession.getAccounts().isEmpty()) {
                throw new IllegalStateException();
            } else if (tradeSession.getAccounts().size() != 1) {
                AlertUtil.warn("Please select an account to place this order in");
                return;
            }
            currentAccount = tradeSession.getAccounts().get(0);
            tradeSession.setCurrentAccount(currentAccount);
        }

        //set order to in flight after validated (every branch above here throws or returns)
        orderInFlight.setValue(true);
        // The completion listener lowers the in-flight flag and records the outcome in
        // handleEntryComplete.
        RequestState requestState = orderEntryManager.placeOrder(currentAccount);
        requestState.addCompleteListener(this::handleEntryComplete);
    }

    public void clearOrder() {
        // Clearing goes through the mutation helper; the resulting structure change collapses the
        // footer through the observers.
        orderEntryMutationHelper.clear();
    }

    /**
     * Lowers the in-flight flag first so confirm can be enabled again whatever the result. On
     * success with the streamer closed, an account update is queued after the delay for the
     * account that is current when the callback runs.
     */
    private void handleEntryComplete(RequestState requestState) {
        //order no longer blocked
        orderInFlight.setValue(false);
        if (requestState.isError()) {
            setErrorMessage(requestState);
        } else {
            setErrorMessage(null);

            if (streamerManager.isClosed()) {
                //queue an account request if the streamer is not moving updates along
                Account currentAccount = tradeSession.getCurrentAccount();
                JavaFxRunLoop.INSTANCE.later(() -> accountService.updateAccount(currentAccount), STREAMER_DISCONNECTED_POLL_DELAY);
            }
        }
    }

    public ReadOnlyProperty<OrderEntry> orderEntryProperty() {
        return orderEntryProperty.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderEntryEmptyProperty() {
        return orderEntryEmpty.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderEntryTradableProperty() {
        return orderEntryTradable.getReadOnlyProperty();
    }

    /**
     * Reflects the structure tracker's last report rather than querying the manager.
     */
    public boolean isOrderEntryEmpty() {
        return orderEntryEmpty.get();
    }

    public ReadOnlyBooleanProperty confirmDisabledProperty() {
        return confirmDisabled.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderInFlightProperty() {
        return orderInFlight.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty marketOrderProperty() {
        return marketOrder.getReadOnlyProperty();
    }

    public boolean isMarketOrder() {
        return marketOrder.get();
    }

    public ReadOnlyBooleanProperty stopOrderProperty() {
        return stopOrder.getReadOnlyProperty();
    }

    public boolean isStopOrder() {
        return stopOrder.get();
    }

    /**
     * Passes the manager's current entry, which may be null, to OrderEntryUtil.
     */
    public boolean isMultiLeg() {
        return OrderEntryUtil.isMultiLeg(getOrderEntry());
    }

    public ReadOnlyBooleanProperty hasGoodTillCancelledDateProperty() {
        return hasGoodTillCancelledDate.getReadOnlyProperty();
    }

    public boolean hasGoodTillCancelledDate() {
        return hasGoodTillCancelledDate.get();
    }

    public ComplexOrderEntryService getComplexOrderEntryService() {
        return complexOrderEntryService;
    }

    public OrderEntryManager getOrderEntryManager() {
        return orderEntryManager;
    }

    public TradeSession getTradeSession() {
        return tradeSession;
    }

    public StructureChangedTracker getStructureChangedTracker() {
        return structureChangedTracker;
    }

    public OrderEntryPricingState getOrderEntryPricingState() {
        return orderEntryPricingState;
    }

    public OrderEntryTimeInForceState getOrderEntryTimeInForceState() {
        return orderEntryTimeInForceState;
    }

    public OrderEntryMutationHelper getOrderEntryMutationHelper() {
        return orderEntryMutationHelper;
    }

    /**
     * Always reads from the manager, so it can differ from orderEntryProperty until the manager
     * observer has run.
     */
    public OrderEntry getOrderEntry() {
        return orderEntryManager.getOrderEntry();
    }

    public OrderEntryStatisticsState getStatisticsState() {
        return statisticsState;
    }

    /**
     * @return true if the current order is being edited on the broker
     */
    public boolean isEditOrder() {
        return isEditOrder.get();
    }

    public ReadOnlyBooleanProperty isEditOrderProperty() {
        return isEditOrder;
    }

    public MarketChangedTracker getMarketChangedTracker() {
        return marketChangedTracker;
    }

    public UnifiedAccountsController getUnifiedAccountsManager() {
        return unifiedAccountsManager;
    }

    public OrderEntryLoadingState getLoadingState() {
        return loadingState;
    }

    public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker() {
        return orderEntryLegSelectionTracker;
    }

    public TradeFooterVisualMode getFooterVisualMode() {
        return footerVisualMode.get();
    }

    public ReadOnlyObjectProperty<TradeFooterVisualMode> footerVisualModeProperty() {
        return footerVisualMode;
    }

    /**
     * Private so that footer mode changes only through the review, collapse, expand and structure
     * paths here.
     */
    private void setFooterVisualMode(TradeFooterVisualMode footerVisualMode) {
        this.footerVisualMode.set(footerVisualMode);
    }

    public OrderEntryPermutator getOrderEntryPermutator() {
        return orderEntryPermutator;
    }

    /**
     * Selects the analysis page by its enum ordinal as a sidebar index. The sidebar is expanded
     * only in COLLAPSIBLE mode; other modes keep their current state.
     */
    public void showAnalysisSidebar() {
        TradingWindowPreferences tradingWindow = localDesktopPreferences.tradingWindow;
        tradingWindow.selectedRightSidebarIndex.setValue(RightSidebarPage.ANALYSIS.ordinal());
        if (tradingWindow.rightSidebarMode.getValue() == RightSidebarMode.COLLAPSIBLE) {
            tradingWindow.sideBarExpanded.set(true);
        }
    }

    /**
     * Go to curve tab
     */
    public void switchToAnalysisMode() {
        // Fires the open event first so the order-entry view is present, then switches to CURVE
        // and turns analysis on directly so the curve loads without waiting for a mode listener.
        desktopEventBus.trigger(DesktopEventType.OpenOrderEntry);
        setOrderEntryVisualMode(VisualMode.CURVE);

        //make sure curve is loaded, manually trigger
        getAnalysisManager().setShowAnalysis(true);
    }

    public void openOrderEntry() {
        openOrderEntry(null);
    }

    /**
     * Fires the open event, then defers the work to a later FX pass. There are three paths: no
     * entry yet, an entry with a callback or legs, and an empty entry with no callback.
     */
    public void openOrderEntry(Consumer<OrderEntryManager> onLoaded) {
        desktopEventBus.trigger(DesktopEventType.OpenOrderEntry);

        Platform.runLater(() -> {
            OrderEntry orderEntry = getOrderEntry();
            if (null == orderEntry) {
                VisualMode currentMode = getOrderEntryVisualMode();
                // In active trader with its own entry already started, only the callback runs and
                // the view is left as it is.
                if (currentMode == VisualMode.ACTIVE_TRADER && activeTraderController.getOrderEntry() != null) {
                    invokeNullSafe(onLoaded);
                    //in active trader, an order is already started - leave
                    return;
                }

                // The callback may create the entry at once. If it did, the view is set up now and
                // no observer is needed.
                if (null != onLoaded) {
                    onLoaded.accept(orderEntryManager);

                    //callback already loaded
                    if (null != getOrderEntry()) {
                        setupViewForOrderEntry();
                        return;
                    }
                }

                // Observes once only. A callback that already ran above is not run again when the
                // entry finally arrives.
                orderEntryManager.addObserverOnce(OrderEntryManager.Property.orderEntry, e -> {
                    // Setup is deferred again so it runs after the manager has finished publishing
                    // the new entry.
                    Platform.runLater(() -> {
                        setupViewForOrderEntry();
                    });
                });
            } else if (onLoaded != null || !orderEntry.isEmpty()) {
                //invoked without waiting for load
                invokeNullSafe(onLoaded);
                setupViewForOrderEntry();
            } else {
                //empty order entry -- setup view later
                Platform.runLater(this::setupViewForOrderEntry);
            }
        });
    }

    /**
     * invoke with {@link #orderEntryManager} if not null
     */
    private void invokeNullSafe(Consumer<OrderEntryManager> onLoaded) {
        // Lets each caller pass a null callback without checking first.
        if (null != onLoaded) {
            onLoaded.accept(orderEntryManager);
        }
    }

    /**
     * Handles initial view setup for the current orderEntry model
     */
    private void setupViewForOrderEntry() {
        // Does nothing for an empty or null entry, so the deferred calls in openOrderEntry are
        // harmless when no legs have arrived.
        OrderEntry orderEntry = getOrderEntry();
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return;
        }
        VisualMode orderEntryVisualMode = getOrderEntryVisualMode();
        // Single-leg underlying orders keep active trader but lock its limit price. Option orders
        // leave any unsupported mode, expand the footer, move focus and hide analysis.
        if (OrderEntryUtil.isSingleLegUnderlying(orderEntry)) {
            //stock order entered
            if (orderEntryVisualMode == VisualMode.ACTIVE_TRADER) {
                //make sure active trader locks the limit price
                orderEntryPricingState.setLimitPriceLocked(true);
            } else if (!VisualMode.isOptionTradingMode(orderEntryVisualMode)) {
                //in unsupported mode, return to last
                setOrderEntryVisualMode(getLastOptionChainVisualMode());
            }
        } else {
            //option order, leave curve/active trading mode
            if (!VisualMode.isOptionTradingMode(orderEntryVisualMode)) {
                //in unsupported mode, return to last
                setOrderEntryVisualMode(getLastOptionChainVisualMode());
            }

            //expand the trade footer
            setFooterVisualMode(TradeFooterVisualMode.TRADE);

            //focus the most relevant security entry
            orderEntryFocusManager.requestInterestingSecurityEntryFocus();

            //hide analysis
            analysisManager.setShowAnalysis(false);
        }
    }

    /**
     * Attempts to start a stock order for the given action, using the quote. The quote must be tradable, or an
     * error request state is returned.
     *
     * @param underlyingQuote the quote to get the {@link Security} and current price from
     * @param action          the action for the new leg
     * @return request status of the start order, or error with message if the start is invalid
     */
    public RequestState startStockOrder(Quote underlyingQuote, Action action) {
        // A null quote, a null action or an untradable quote returns an error state without
        // touching the order entry.
        if (null == underlyingQuote || null == action || !StartOrderHelper.isQuoteTradable(underlyingQuote)) {
            return RequestState.error("Invalid start");
        }

        Security security = underlyingQuote.getSecurity();

        VisualMode mode = getOrderEntryVisualMode();
        if (mode == VisualMode.ACTIVE_TRADER) {
            // The natural price for this action comes from the quote and seeds the active-trader
            // order.
            double price = PriceUtil.getNaturalPrice(action, underlyingQuote);

            //begin order in active trader
            openOrderEntry();
            // In active trader the controller's own request is returned, and the manager's
            // startStockOrder is not called.
            return getActiveTraderController().startOrder(security, action, price);
        }

        if (!VisualMode.isOptionTradingMode(mode)) {
            //in unsupported mode, return to last
            setOrderEntryVisualMode(getLastOptionChainVisualMode());
        }
        // The view opens only after the manager's request loads; a failure is logged and shown as
        // a notification instead.
        RequestState requestState = orderEntryManager.startStockOrder(security, action);
        requestState.addCompleteListener(rs -> {
            if (requestState.isLoaded()) {
                openOrderEntry();
            } else {
                logger.warn("Failed to start stock order: {}", requestState.getDetailedStatus());
                UnsupportedNotificationUtil.show("Failed to start order", requestState.getErrorMessage());
            }
        });
        return requestState;
    }

    /**
     * Closes 1+ position entries depending on size
     */
    public RequestState closePositionEntries(List<PositionEntry> entriesToClose) {
        // A null or empty list returns an error state at once.
        if (!CollectionUtil.isPresent(entriesToClose)) {
            return RequestState.error("Missing entries");
        }

        // A single entry may go to crypto, to active trader or to the option view. More than one
        // is handed to the manager as a group.
        if (1 == entriesToClose.size()) {
            PositionEntry positionEntry = ListUtil.getFirst(entriesToClose);

            //crypto has no order entry, full stop
            if (SecurityEntriesUtil.isCrypto(entriesToClose)) {
                // Crypto positions close through the crypto controller, which reports success
                // immediately without a request to wait on.
                sharedCryptoTradingController.closePosition(positionEntry);
                return RequestState.success();
            }

            RequestState requestState = orderEntryManager.closePositionEntry(positionEntry);

            VisualMode mode = getOrderEntryVisualMode();
            // Only underlying-like positions in active trader take this path. Option positions
            // fall through to the option view.
            if (mode == VisualMode.ACTIVE_TRADER && positionEntry.isUnderlyingLike()) {
                // After the close order loads, the first leg's action and the current underlying
                // quote give the natural price for the active-trader order.
                requestState.addCompleteListener(rs -> {
                    OrderEntryLeg firstLeg = orderEntryManager.getOrderEntry().getFirstLeg();
                    UnderlyingQuote underlyingQuote = getUnderlyingQuote();
                    double price = PriceUtil.getNaturalPrice(firstLeg.getAction(), underlyingQuote);

                    openOrderEntry();
                    //begin order in active trader
                    activeTraderController.startOrder(positionEntry.getSecurity(), firstLeg.getAction(), price);
                });
            } else {
                //default into the closing position
                if (!VisualMode.isOptionTradingMode(mode)) {
                    //in unsupported mode, return to last
                    setOrderEntryVisualMode(getLastOptionChainVisualMode());
                }

                // The view is left in a supported mode before the request completes, so the opened
                // view can show the closing order.
                requestState.addCompleteListener(rs -> openOrderEntry());
            }

            return requestState;
        } else {
            RequestState requestState = orderEntryManager.closePositionEntries(entriesToClose);
            // Multi-entry closes always reopen the view on completion, with no mode checks.
            requestState.addCompleteListener(rs -> openOrderEntry());
            return requestState;
        }
    }

    /**
     * Shows the order review footer if the current order is valid
     */
    public void showReviewOrder() {
        // Empty or null entries are ignored. Otherwise only the first validation issue is shown,
        // so fixing it may reveal the next one.
        OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry || orderEntry.isEmpty()) {
            //cannot enter with nothing there
            return;
        }

        List<OrderEntryValidation> issues = orderEntryManager.validateCurrentOrder();
        if (!issues.isEmpty()) {
            OrderEntryValidation issue = issues.get(0);
            AlertUtil.error(TextBundle.ORDER_ENTRY.getNestedText(issue));
            return;
        }

        //shows confirm button
        setFooterVisualMode(TradeFooterVisualMode.CONFIRMATION);
        //confirm button is enabled by default
        confirmDisabledByTime.setValue(false);

        // Focus goes to confirm even while the pause keeps it disabled.
        requestFocusConfirmButton();

        //enforces confirmation becomes enabled AFTER a set timer
        int delay = appSession.getOrderEntryViewPreferences().getConfirmationPauseLength();
        // Example: a delay of 0 leaves confirm enabled at once, and a positive delay keeps
        // confirmDisabled true until the callback clears the flag.
        if (delay > 0) {
            confirmDisabledByTime.setValue(true);
            JavaFxRunLoop.INSTANCE.later(() -> confirmDisabledByTime.setValue(false), delay);
        }
    }

    /**
     * Collapse the footer
     */
    public void collapseFooter() {
        // Moves focus back to the trade panel after collapsing, if that view has registered.
        setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
        requestFocusTradePanel();
    }

    /**
     * Explicitly set to expand the trade view
     */
    public void expandFooter() {
        // Expanding means the same as leaving review, so it reuses that path.
        cancelReviewOrder();
    }

    /**
     * Go back to editing the order entry
     */
    public void cancelReviewOrder() {
        // Returns from confirmation to the editable trade footer; the order itself is not changed.
        setFooterVisualMode(TradeFooterVisualMode.TRADE);
    }

    public SelectedSecurityManager getSelectedSecurityManager() {
        return selectedSecurityManager;
    }

    public OrderEntryLegHelper getOrderEntryLegHelper() {
        return orderEntryLegHelper;
    }

    public OrderEntryOptionChainState getOptionChainState() {
        return optionChainState;
    }

    public OrderEntryPricing getOrderEntryPricing() {
        return orderEntryPricing.get();
    }

    public ReadOnlyProperty<OrderEntryPricing> orderEntryPricingProperty() {
        return orderEntryPricing;
    }

    public boolean isOptionsAvailable() {
        return optionsAvailable.get();
    }

    public ReadOnlyProperty<Boolean> optionsAvailableProperty() {
        return optionsAvailable;
    }

    public BooleanBinding optionChainEmpty() {
        return this.optionChainEmpty;
    }

    /**
     * @return all legs of the current {@link OrderEntry}, sorted
     */
    public ArrayProxy<OrderEntryLeg> getSortedLegs() {
        // The manager supplies the legs in its own sort order.
        return orderEntryManager.getSortedLegs();
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    public boolean isOrderEntryTradable() {
        return orderEntryTradable.get();
    }

    public boolean isOrderInFlight() {
        return orderInFlight.get();
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.get();
    }

    public boolean isConfirmDisabledByTime() {
        return confirmDisabledByTime.get();
    }

    public OrderEntryPreferenceAdapter getOrderEntryPreferences() {
        return orderEntryPreferenceAdapter;
    }

    /**
     * Each setter stores a view for the focus helpers below; passing null turns the matching
     * helper into a no-op.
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
     * Back to trade footer
     */
    public void requestFocusLimitPriceInputField() {
        // Does nothing until a field is registered. It leaves confirmation mode, then selects the
        // field's text so that typing replaces the price.
        if (null == limitPriceInputField) {
            return;
        }
        //leave confirm mode if active
        setFooterVisualMode(TradeFooterVisualMode.TRADE);
        limitPriceInputField.selectAll();
        limitPriceInputField.requestFocus();
    }

    public void requestFocusConfirmButton() {
        // A missing button is ignored, which can happen when review is shown before the view
        // registers its button.
        if (null == confirmButton) {
            return;
        }
        confirmButton.requestFocus();
    }

    public void requestFocusTradePanel() {
        // Does nothing until the option trading view registers itself.
        if (null == optionTradingView) {
            return;
        }
        optionTradingView.requestFocus();
    }

    public ActiveTraderController getActiveTraderController() {
        return activeTraderController;
    }

    /**
     * Passes straight through to the trade session.
     */
    public boolean isFuturesEnabled() {
        return tradeSession.isFuturesEnabled();
    }

    public PriceStepConfig getPriceStepConfig() {
        return priceStepConfig.get();
    }

    public ReadOnlyProperty<PriceStepConfig> priceStepConfigProperty() {
        return priceStepConfig;
    }

    public Boolean getCanAddLeg() {
        return canAddLeg.get();
    }

    public ReadOnlyBooleanProperty canAddLegProperty() {
        // Converts the Boolean adapter into the boolean property type that views bind to.
        return ReadOnlyBooleanProperty.readOnlyBooleanProperty(canAddLeg);
    }

    public Boolean getCanAddStockLeg() {
        return canAddStockLeg.get();
    }

    public ReadOnlyBooleanProperty canAddStockLegProperty() {
        // Same conversion as canAddLegProperty, applied to the stock-leg flag.
        return ReadOnlyBooleanProperty.readOnlyBooleanProperty(canAddStockLeg);
    }

    public AnalysisManager getAnalysisManager() {
        return analysisManager;
    }

    public RemoteDesktopPreferences getRemoteDesktopPreferences() {
        return remoteDesktopPreferences;
    }

    public OrderEntryStrategyState getOrderEntryStrategyState() {
        return orderEntryStrategyState;
    }

    public OptionStatisticsManager getOptionStatisticsManager() {
        return optionStatisticsManager;
    }

    public boolean isDisableOptionLegControls() {
        return disableOptionLegControls.get();
    }

    public ReadOnlyProperty<Boolean> disableOptionLegControlsProperty() {
        return disableOptionLegControls;
    }

    public boolean isDisableOptionStrategyBuilder() {
        return disableOptionStrategyBuilder.get();
    }

    public ReadOnlyProperty<Boolean> disableOptionStrategyBuilderProperty() {
        return disableOptionStrategyBuilder;
    }
}
