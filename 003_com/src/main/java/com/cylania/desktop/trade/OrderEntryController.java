/*
 * Coordinates the order entry panel for the trading window. It mirrors state held by injected
 * collaborators (loading state, pricing state, order entry manager) as JavaFX properties the views
 * bind to. It derives UI flags from that state and moves the footer between collapsed, trade and
 * confirmation modes. Placing or forcing an order sets an in-flight flag, delegates to
 * OrderEntryManager, and clears the flag in a completion listener. Opening the panel first fires a
 * desktop event, then defers view setup with Platform.runLater until an order entry exists. Views
 * register their price field, confirm button and trading view through setters so the controller
 * can move focus; until they do, the focus requests do nothing.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.mainbody.sidebar.RightSidebarMode;
import com.cylania.desktop.mainbody.sidebar.RightSidebarPage;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.trade.control.OrderEntryPriceInputField;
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
import com.cylania.trade.util.TimeInForceUtil;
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

import tasty.analytics.AnalyticsManager;
import tasty.common.util.CollectionUtil;
import com.cylania.util.ListUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.util.FeatureFlag;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

@Reusable
public class OrderEntryController {
    private static final Logger logger = LoggerFactory.getLogger(OrderEntryController.class);

    /**
     * Delay handed to JavaFxRunLoop.later in handleEntryComplete before the account is refreshed.
     * It applies only when the brokerage streamer is closed after a successful order.
     */
    private static final int STREAMER_DISCONNECTED_POLL_DELAY = 1_000;

    private final AppSession appSession;
    private final LocalDesktopPreferences localDesktopPreferences;
    private final RemoteDesktopPreferences remoteDesktopPreferences;
    private final ComplexOrderEntryService complexOrderEntryService;
    private final OrderEntryManager orderEntryManager;
    /**
     * Supplies the current account, the account list, the futures flag and the remote preferences.
     * The constructor receives it as a DesktopTwSession.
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
    private final SharedCryptoTradingController sharedCryptoTradingController;
    private final OrderEntryFocusManager orderEntryFocusManager;
    private final CurveAnalysisState curveAnalysisState;
    private final AnalyticsManager analyticsManager;

    /**
     * Holds whatever entry OrderEntryManager last reported through its orderEntry observer. It is
     * null until the first event arrives.
     */
    private final ReadOnlyObjectWrapper<OrderEntry> orderEntryProperty =
            new ReadOnlyObjectWrapper<>();
    /**
     * Starts true and is rewritten by the StructureChangedTracker observer. A listener in the
     * constructor turns each change of this flag into a footer mode change.
     */
    private final ReadOnlyBooleanWrapper orderEntryEmpty =
            new ReadOnlyBooleanWrapper(this, "orderEntryEmpty", true);
    /**
     * The initial true is replaced as soon as the constructor binds this flag to the tradability
     * of the underlying quote.
     */
    private final ReadOnlyBooleanWrapper orderEntryTradable =
            new ReadOnlyBooleanWrapper(this, "orderEntryTradable", true);
    /**
     * True from the moment placeOrder or forceOrder sends a request until handleEntryComplete runs
     * for that request. While true, it keeps confirmDisabled true.
     */
    private final ReadOnlyBooleanWrapper orderInFlight =
            new ReadOnlyBooleanWrapper(this, "orderInFlight", false);
    /**
     * Bound in the constructor, so the initial true only matters before that binding is made.
     */
    private final ReadOnlyBooleanWrapper confirmDisabled =
            new ReadOnlyBooleanWrapper(this, "confirmDisabled", true);
    /**
     * Recomputed by the orderType listener from OrderType.MARKET_LIKE each time the order type
     * changes.
     */
    private final ReadOnlyBooleanWrapper marketOrder =
            new ReadOnlyBooleanWrapper(this, "marketOrder", false);
    /**
     * Recomputed by the same orderType listener from OrderType.STOP_LIKE.
     */
    private final ReadOnlyBooleanWrapper stopOrder =
            new ReadOnlyBooleanWrapper(this, "stopOrder", false);
    /**
     * True only while the current entry's time in force is TimeInForce.GTD.
     */
    private final ReadOnlyBooleanWrapper hasGoodTillCancelledDate =
            new ReadOnlyBooleanWrapper(this, "hasGoodTillCancelledDate", false);
    /**
     * Follows the optionChainPresent property of the loading state once the constructor points it
     * there.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> optionsAvailable =
            new ReadOnlyPropertyAdapter<>(this, OrderEntryLoadingState.Property.optionChainPresent,
                    OrderEntryLoadingState::isOptionChainPresent);
    /**
     * The inverse of optionsAvailable, created once. optionChainEmpty() returns this same binding
     * instance every time.
     */
    private final BooleanBinding optionChainEmpty =
            BooleanBinding.booleanExpression(optionsAvailable).not();
    /**
     * Targets OrderEntryManager, set in the constructor, and mirrors its disableOptionLegControls
     * flag.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> disableOptionLegControls =
            new ReadOnlyPropertyAdapter<>(this, OrderEntryManager.Property.disableOptionLegControls,
                    OrderEntryManager::isDisableOptionLegControls);
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> disableOptionStrategyBuilder =
            new ReadOnlyPropertyAdapter<>(this, OrderEntryManager.Property.disableOptionStrategyBuilder,
                    OrderEntryManager::isDisableOptionStrategyBuilder);
    /**
     * Set true for the confirmation pause in showReviewOrder and cleared by a timer. While true,
     * confirmDisabled stays true.
     */
    private final BooleanProperty confirmDisabledByTime =
            new SimpleBooleanProperty(this, "timeDisabledConfirm", false);
    /**
     * Starts collapsed. It changes only through the private setter, which the structure observer,
     * the emptiness listener and the review and focus methods call.
     */
    private final ObjectProperty<TradeFooterVisualMode> footerVisualMode =
            new SimpleObjectProperty<>(this, "footerVisualMode", TradeFooterVisualMode.TRADE_COLLAPSED);

    // delegates
    private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderType =
            new ReadOnlyPropertyAdapter<>(this, "orderType",
                    OrderEntry.Property.orderType, OrderEntry::getOrderType);
    /**
     * Like orderType, this adapter targets the current OrderEntry rather than a long-lived state
     * object. The orderEntry observer in the constructor points it at each new entry.
     */
    private final ReadOnlyPropertyAdapter<OrderEntry, TimeInForce> timeInForce =
            new ReadOnlyPropertyAdapter<>(this, "timeInForce",
                    OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce);
    /**
     * The loading and quote adapters here get the injected loading state as their target in the
     * constructor, before any observer is added.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> ready =
            new ReadOnlyPropertyAdapter<>(this, "ready",
                    OrderEntryLoadingState.Property.ready, OrderEntryLoadingState::isReady);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Boolean> loading =
            new ReadOnlyPropertyAdapter<>(this, "loading",
                    OrderEntryLoadingState.Property.loading, OrderEntryLoadingState::isLoading);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, Security> underlyingSecurity =
            new ReadOnlyPropertyAdapter<>(this, "underlyingSecurity",
                    OrderEntryLoadingState.Property.underlyingSecurity, OrderEntryLoadingState::getUnderlyingSecurity);
    private final ReadOnlyPropertyAdapter<OrderEntryLoadingState, UnderlyingQuote> underlyingQuote =
            new ReadOnlyPropertyAdapter<>(this, "underlyingQuote",
                    OrderEntryLoadingState.Property.underlyingQuote, OrderEntryLoadingState::getUnderlyingQuote);
    /**
     * The two pricing adapters are pointed at the pricing state as the last step of the
     * constructor.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryPricingState, OrderEntryPricing> orderEntryPricing =
            new ReadOnlyPropertyAdapter<>(this, "orderEntryPricing",
                    OrderEntryPricingState.Property.orderEntryPricing, OrderEntryPricingState::getOrderEntryPricing);
    private final ReadOnlyPropertyAdapter<OrderEntryPricingState, PriceStepConfig> priceStepConfig =
            new ReadOnlyPropertyAdapter<>(this, "priceStepConfig",
                    OrderEntryPricingState.Property.priceStepConfig, OrderEntryPricingState::getPriceStepConfig);
    /**
     * Targets OrderEntryManager, like the other manager-backed adapters. The boxed getters below
     * return the adapter's value unchanged.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> canAddLeg =
            new ReadOnlyPropertyAdapter<>(this, "canAddLeg",
                    OrderEntryManager.Property.canAddLeg, OrderEntryManager::getCanAddLeg);
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Boolean> canAddStockLeg =
            new ReadOnlyPropertyAdapter<>(this, "canAddStockLeg",
                    OrderEntryManager.Property.canAddStockLeg, OrderEntryManager::getCanAddStockLeg);
    private final ReadOnlyPropertyAdapter<OrderEntryManager, Security> underlyingSecurityFromLegs =
            new ReadOnlyPropertyAdapter<>(this, "underlyingSecurityFromLegs",
                    OrderEntryManager.Property.underlyingSecurityFromLegs, OrderEntryManager::getUnderlyingSecurityFromLegs);
    /**
     * No initial value is given, so this is false until OrderEntryManager fires its first
     * isEditOrder change.
     */
    private final BooleanProperty isEditOrder =
            new SimpleBooleanProperty(this, "isEditOrder");

    /**
     * Public and writable by any holder of the controller. It starts true.
     */
    public final BooleanProperty sideBarExpandedFinished = new SimpleBooleanProperty(this, "sideBarExpandedFinished", true);
    /**
     * Holds the RequestState of the last failed chain load or order, and is reset to null after a
     * success.
     */
    private final ObjectProperty<RequestState> errorMessage = new SimpleObjectProperty<>(this, "message");

    // References to UI elements, wired up in the Views.
    private OrderEntryPriceInputField limitPriceInputField;
    /**
     * Null until a view calls setConfirmButton. requestFocusConfirmButton returns early while it
     * is null.
     */
    private Button confirmButton;
    private OptionTradingView optionTradingView;

    /**
     * Stores the collaborators, points each delegate adapter at its source object, then registers
     * observers and bindings. The observers copy manager and loading state into the local
     * properties; the bindings combine those local properties into UI flags.
     */
    @Inject
    public OrderEntryController(AppSession appSession, LocalDesktopPreferences localDesktopPreferences,
                                ComplexOrderEntryService complexOrderEntryService, OrderEntryManager orderEntryManager,
                                DesktopTwSession tradeSession, StructureChangedTracker structureChangedTracker,
                                MarketChangedTracker marketChangedTracker, OrderEntryStrategyState orderEntryStrategyState,
                                SelectedSecurityManager selectedSecurityManager, OrderEntryPricingState orderEntryPricingState,
                                OrderEntryTimeInForceState orderEntryTimeInForceState, OrderEntryMutationHelper orderEntryMutationHelper,
                                OrderEntryLoadingState loadingState, OrderEntryStatisticsState statisticsState,
                                OrderEntryLegSelectionTracker orderEntryLegSelectionTracker, OptionStatisticsManager optionStatisticsManager,
                                OrderEntryPermutator orderEntryPermutator, BrokerageStreamerManager streamerManager,
                                AccountService accountService, DesktopEventBus desktopEventBus,
                                OrderEntryOptionChainState optionChainState, QuoteService quoteService,
                                OrderEntryPreferenceAdapter orderEntryPreferenceAdapter, OrderEntryLegHelper orderEntryLegHelper,
                                ActiveTraderController activeTraderController, SharedCryptoTradingController sharedCryptoTradingController,
                                OrderEntryFocusManager orderEntryFocusManager, CurveAnalysisState curveAnalysisState,
                                AnalyticsManager analyticsManager) {
        // Injected
        this.appSession = appSession;
        this.localDesktopPreferences = localDesktopPreferences;
        // Read once from the session at construction rather than injected directly.
        // getRemoteDesktopPreferences returns this captured instance.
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
        this.sharedCryptoTradingController = sharedCryptoTradingController;
        this.orderEntryFocusManager = orderEntryFocusManager;
        this.curveAnalysisState = curveAnalysisState;
        this.analyticsManager = analyticsManager;

        // Delegates
        ready.setTargetBoule(loadingState);
        loading.setTargetBoule(loadingState);
        underlyingQuote.setTargetBoule(loadingState);
        underlyingSecurity.setTargetBoule(loadingState);
        canAddLeg.setTargetBoule(orderEntryManager);
        canAddStockLeg.setTargetBoule(orderEntryManager);
        underlyingSecurityFromLegs.setTargetBoule(orderEntryManager);
        disableOptionLegControls.setTargetBoule(orderEntryManager);
        disableOptionStrategyBuilder.setTargetBoule(orderEntryManager);
        // optionsAvailable is targeted here, before optionChainEmpty is read by any caller, so
        // that binding sees the loading state's value.
        optionsAvailable.setTargetBoule(loadingState);

        // Each change of the loading flag re-evaluates the error message. handleOptionChainLoading
        // ignores the event while loading is still true.
        this.loadingState.addObserver(OrderEntryLoadingState.Property.loading, event -> handleOptionChainLoading());
        // Pushes each new underlying, including null, into SelectedSecurityManager so it follows
        // the security loaded here.
        this.loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event -> {
            Security newValue = (Security) event.getNewValue();
            selectedSecurityManager.setSelectedSecurity(newValue);
        });
        // On every replacement of the order entry, publishes it and retargets the orderType and
        // timeInForce adapters. Their listeners then follow the new entry's fields.
        this.orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, event -> {
            OrderEntry orderEntry = (OrderEntry) event.getNewValue();
            orderEntryProperty.setValue(orderEntry);
            orderType.setTargetBoule(orderEntry);
            timeInForce.setTargetBoule(orderEntry);
        });
        // A null entry counts as empty. An empty entry collapses the footer. A non-empty entry
        // that changes structure while the footer shows the confirmation returns it to the trade
        // view, so the review screen does not stay up after the order's structure has changed.
        this.structureChangedTracker.addObserver(o -> {
            OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
            boolean isEmpty = null == orderEntry || orderEntry.isEmpty();
            orderEntryEmpty.setValue(isEmpty);

            if(isEmpty) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
            } else if(getFooterVisualMode() == TradeFooterVisualMode.CONFIRMATION) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE);
            }
        });
        // Fires only when the flag actually flips. For example, going from no legs to one leg
        // (true to false) opens TRADE, and removing the last leg (false to true) collapses the
        // footer, even if the structure observer already did so.
        orderEntryEmpty.addListener((observable, oldValue, newValue) -> {
            if(newValue) {
                setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
            } else {
                setFooterVisualMode(TradeFooterVisualMode.TRADE);
            }
        });
        // Tradability is recomputed through StartOrderHelper.isQuoteTradable whenever the
        // underlying quote property changes.
        orderEntryTradable.bind(BindingUtil.createObjectBinding(underlyingQuoteProperty(), StartOrderHelper::isQuoteTradable));
        // Copies the manager's flag through its getter rather than the event value.
        this.orderEntryManager.addObserver(OrderEntryManager.Property.isEditOrder, event -> {
            isEditOrder.set(orderEntryManager.isEditOrder());
        });
        // Confirm is enabled only when all four conditions hold: the quote is tradable, the entry
        // is not empty, no confirmation pause is running, and no order is in flight. For example,
        // a tradable, non-empty order during a review pause stays disabled until the timer clears
        // confirmDisabledByTime.
        confirmDisabled.bind(Bindings.createBooleanBinding(() -> {
            if(isOrderEntryTradable() && !isOrderEntryEmpty() && !isConfirmDisabledByTime() && !isOrderInFlight()) {
                return false;
            } else {
                return true;
            }
        }, orderEntryTradable, orderInFlight, orderEntryEmpty, confirmDisabledByTime));
        // Both flags are derived from the same new order type, so a type can set market, stop,
        // both or neither, depending on its membership in MARKET_LIKE and STOP_LIKE.
        orderType.addListener((observable, oldValue, newValue) -> {
            marketOrder.setValue(OrderType.MARKET_LIKE.contains(newValue));
            stopOrder.setValue(OrderType.STOP_LIKE.contains(newValue));
        });
        // Compared by reference with ==, so only the GTD constant sets the flag.
        timeInForce.addListener((observable, oldValue, newValue) ->
                hasGoodTillCancelledDate.setValue(TimeInForce.GTD == newValue));
        // The pricing adapters are targeted after every listener is in place.
        orderEntryPricing.setTargetBoule(orderEntryPricingState);
        priceStepConfig.setTargetBoule(orderEntryPricingState);
    }

    //<editor-fold desc="state">
    public BooleanProperty sideBarExpandedFinishedProperty() {
        return sideBarExpandedFinished;
    }

    public boolean getSideBarExpandedFinished() {
        return sideBarExpandedFinished.get();
    }

    /**
     * The mode is held in local desktop preferences under tradingWindow, not in this controller,
     * so every reader of those preferences sees the same value.
     */
    public VisualMode getOrderEntryVisualMode() {
        return localDesktopPreferences.tradingWindow.orderEntryVisualMode.getValue();
    }

    public Property<VisualMode> orderEntryVisualModeProperty() {
        return localDesktopPreferences.tradingWindow.orderEntryVisualMode.valueProperty();
    }

    /**
     * Besides storing the mode, also records it as the last option chain mode when it is an option
     * trading mode. getLastOptionChainVisualMode returns that stored mode when other methods
     * switch back into option trading.
     */
    public void setOrderEntryVisualMode(VisualMode visualMode) {
        localDesktopPreferences.tradingWindow.orderEntryVisualMode.setValue(visualMode);
        if(VisualMode.isOptionTradingMode(visualMode)) {
            localDesktopPreferences.tradingWindow.optionChainVisualMode.setValue(visualMode);
        }
    }

    public VisualMode getLastOptionChainVisualMode() {
        return localDesktopPreferences.tradingWindow.optionChainVisualMode.getValue();
    }

    public ReadOnlyProperty<Security> underlyingSecurityProperty() {
        return underlyingSecurity;
    }

    public Security getUnderlyingSecurity() {
        return loadingState.getUnderlyingSecurity();
    }

    /**
     * Maps a null or false adapter value to false.
     */
    public boolean getReady() {
        return Boolean.TRUE.equals(ready.getValue());
    }

    public ObservableValue<Boolean> readyProperty() {
        return ready;
    }

    /**
     * Returns the boxed value as is, unlike getReady, which maps null to false.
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

    /**
     * Public so views can set or clear the message. The controller itself sets it after chain
     * loading and after order requests.
     */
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
     * Acts only once loading has finished. On error, the ready state is published on a later FX
     * pulse through Platform.runLater; on success, the message is cleared immediately.
     */
    private void handleOptionChainLoading() {
        if(!loadingState.isLoading()) {
            if(loadingState.isError()) {
                Platform.runLater(() -> setErrorMessage(loadingState.getReadyState()));
            } else {
                setErrorMessage(null);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="operations">
    public void addOrderLeg(Security security, Action action) {
        // Delegates directly. The leg reaches the view through the manager's orderEntry and the
        // structure observers.
        orderEntryManager.addOrderLeg(security, action);
    }

    /**
     * Marks the order in flight, then sends a forced order for the current account exactly as the
     * session reports it, without placeOrder's account fallback. It returns that account, which
     * may be null.
     */
    public Account forceOrder(boolean cancellable) {
        orderInFlight.setValue(true);
        Account currentAccount = tradeSession.getCurrentAccount();
        RequestState requestState = orderEntryManager.forceOrder(currentAccount, cancellable);
        requestState.addCompleteListener(this::handleEntryComplete);
        return currentAccount;
    }

    /**
     * Resolves the account before sending. With none selected: zero accounts throws
     * IllegalStateException; two or more show a warning and return; exactly one account is
     * selected on the session and used.
     */
    public void placeOrder() {
        Account currentAccount = tradeSession.getCurrentAccount();
        if(null == currentAccount) {
            if(tradeSession.getAccounts().isEmpty()) {
                throw new IllegalStateException();
            } else if(tradeSession.getAccounts().size() != 1) {
                AlertUtil.warn("Please select an account to place this order in");
                return;
            } else {
                currentAccount = tradeSession.getAccounts().get(0);
                tradeSession.setCurrentAccount(currentAccount);
            }
        }
        // Set only after the account is resolved, so the warning path leaves the in-flight flag
        // false and confirm stays available.
        orderInFlight.setValue(true);
        // With the flag on, the routed time in force is computed from the entry's current time in
        // force and trading hours and written back into the entry before it is sent.
        if(FeatureFlag.TWENTY_FOUR_FIVE.isEnabled()) {
            OrderEntry orderEntry = orderEntryManager.getOrderEntry();
            orderEntry.setTimeInForce(TimeInForceUtil
                    .computeRoutedOrderTif(orderEntry.getTimeInForce(), orderEntry.getTradingHours()));
        }
        RequestState requestState = orderEntryManager.placeOrder(currentAccount);
        // handleEntryComplete clears the in-flight flag when this request completes, whether it
        // succeeded or failed.
        requestState.addCompleteListener(this::handleEntryComplete);
    }

    public void clearOrder() {
        orderEntryMutationHelper.clear();
    }

    /**
     * Ends the in-flight period, then either records the failed state as the error message or
     * clears it. On success it logs analytics when the state is itself an OrderEntry, and
     * schedules an account refresh when the streamer is closed.
     */
    private void handleEntryComplete(RequestState state) {
        orderInFlight.setValue(false);

        if(state.isError()) {
            setErrorMessage(state);
        } else {
            setErrorMessage(null);
            if(state instanceof OrderEntry orderEntry) {
                analyticsManager.logOrderPlaced(getOrderEntryVisualMode().getDisplayName(),
                        Long.parseLong(orderEntry.getOrderId()), tradeSession.getCurrentAccount().getExternalId());
            }

            // Without a streamer, refresh the account after a short delay.
            if(streamerManager.isClosed()) {
                // Captures the account when the request completes, so the delayed refresh targets
                // that account even if the selection changes during the delay.
                Account currentAccount = tradeSession.getCurrentAccount();
                JavaFxRunLoop.INSTANCE.later(() ->
                        accountService.updateAccount(currentAccount), STREAMER_DISCONNECTED_POLL_DELAY);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="getters">
    public ReadOnlyProperty<OrderEntry> orderEntryProperty() {
        // Callers get a read-only view; only the manager observer writes this property.
        return orderEntryProperty.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderEntryEmptyProperty() {
        return orderEntryEmpty.getReadOnlyProperty();
    }

    public ReadOnlyBooleanProperty orderEntryTradableProperty() {
        return orderEntryTradable.getReadOnlyProperty();
    }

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
     * Evaluated on demand from the manager's current entry, not from a cached property.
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
     * Reads straight from the manager. It can be null before any entry exists, which
     * openOrderEntry checks for.
     */
    public OrderEntry getOrderEntry() {
        return orderEntryManager.getOrderEntry();
    }

    public OrderEntryStatisticsState getStatisticsState() {
        return statisticsState;
    }

    public boolean isEditOrder() {
        return isEditOrder.get();
    }

    public ReadOnlyBooleanProperty isEditOrderProperty() {
        return isEditOrder;
    }

    public MarketChangedTracker getMarketChangedTracker() {
        return marketChangedTracker;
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
     * Private: outside code changes the footer only through collapseFooter, expandFooter,
     * cancelReviewOrder, showReviewOrder or requestFocusLimitPriceInputField.
     */
    private void setFooterVisualMode(TradeFooterVisualMode footerVisualMode) {
        this.footerVisualMode.set(footerVisualMode);
    }

    public OrderEntryPermutator getOrderEntryPermutator() {
        return orderEntryPermutator;
    }

    //</editor-fold>

    //<editor-fold desc="View operations">
    public void showAnalysisSidebar() {
        // Selects the analysis page by storing its ordinal as the sidebar index. The sidebar is
        // expanded only in COLLAPSIBLE mode; other modes keep their current layout.
        TradingWindowPreferences tradingWindow = localDesktopPreferences.tradingWindow;
        tradingWindow.selectedRightSidebarIndex.setValue(RightSidebarPage.ANALYSIS.ordinal());
        if(tradingWindow.rightSidebarMode.getValue() == RightSidebarMode.COLLAPSIBLE) {
            tradingWindow.sideBarExpanded.set(true);
        }
    }

    /**
     * Fires the open event before changing the mode to CURVE. setOrderEntryVisualMode also stores
     * CURVE as the last option chain mode if CURVE counts as an option trading mode.
     */
    public void switchToAnalysisMode() {
        desktopEventBus.trigger(DesktopEventType.OpenOrderEntry);
        setOrderEntryVisualMode(VisualMode.CURVE);
    }

    public void switchToFixedIncomeMode() {
        desktopEventBus.trigger(DesktopEventType.ShowFixedIncomeMode);
    }

    public void switchToLiquidity() {
        desktopEventBus.trigger(DesktopEventType.ShowLiquidityTradingMode);
    }

    /**
     * Opens the panel with no callback, so view setup waits for or uses the manager's current
     * entry.
     */
    public void openOrderEntry() {
        openOrderEntry(null);
    }

    /**
     * The event is fired synchronously, and all remaining work runs on a later FX pulse. With no
     * entry yet: an active trader order short-circuits; otherwise the callback may create an entry
     * and trigger setup at once. If no entry results, setup waits for the next orderEntry change.
     * With an entry present, the callback runs and setup follows, or setup is deferred one more
     * pulse when there is neither a callback nor any legs.
     */
    public void openOrderEntry(Consumer<OrderEntryManager> onLoaded) {
        // Must render first, regardless of active or passive
        desktopEventBus.trigger(DesktopEventType.OpenOrderEntry);
        // This needs to happen after the order entry page is selected.
        Platform.runLater(() -> {
            OrderEntry orderEntry = getOrderEntry();
            if(null == orderEntry) {
                VisualMode currentMode = getOrderEntryVisualMode();

                // When active trader already holds its own entry, the callback runs and setup is
                // skipped entirely, because that mode does not use this manager's entry.
                if(currentMode == VisualMode.ACTIVE_TRADER && activeTraderController.getOrderEntry() != null) {
                    // Special case, we do not try to wait for this one
                    invokeNullSafe(onLoaded);
                    return;
                }

                // The callback receives the manager and may load an entry synchronously. If it
                // does, setup happens now and no observer is registered.
                if(null != onLoaded) {
                    onLoaded.accept(orderEntryManager);
                    if(null != getOrderEntry()) {
                        setupViewForOrderEntry();
                        return;
                    }
                }

                // Fires once on the next orderEntry change. If onLoaded was already run above
                // without producing an entry, it is not run again here.
                orderEntryManager.addObserverOnce(OrderEntryManager.Property.orderEntry, event ->
                        Platform.runLater(() -> {
                            // must be in the same run loop on the same thread
                            setupViewForOrderEntry();
                        }));
            } else {
                // An existing but empty entry with no callback gets setup deferred one more pulse
                // rather than run immediately.
                if(onLoaded == null && orderEntry.isEmpty()) {
                    Platform.runLater(this::setupViewForOrderEntry);
                } else {
                    // The callback may modify the existing entry before setup reads it, so it must
                    // run first.
                    invokeNullSafe(onLoaded);
                    setupViewForOrderEntry();
                }
            }
        });
    }

    /**
     * Passes the manager to the callback only when one was given.
     */
    private void invokeNullSafe(Consumer<OrderEntryManager> onLoaded) {
        if(null != onLoaded) {
            onLoaded.accept(orderEntryManager);
        }
    }

    /**
     * Runs after the panel is shown. It does nothing for an empty entry, then adjusts the visual
     * mode, price lock, footer and focus according to the kind of order.
     */
    private void setupViewForOrderEntry() {
        // This will be invoked after the order entry is set to be rendered and its loaded.
        OrderEntry orderEntry = getOrderEntry();
        if(OrderEntryUtil.isEmpty(orderEntry)) {
            return;
        }

        VisualMode orderEntryVisualMode = getOrderEntryVisualMode();
        // A single leg on the underlying stays in active trader with its limit price locked. In
        // any other non-option mode it is moved to the last option chain mode. Its footer is left
        // as is.
        if(OrderEntryUtil.isSingleLegUnderlying(orderEntry)) {
            if(orderEntryVisualMode == VisualMode.ACTIVE_TRADER) {
                orderEntryPricingState.setLimitPriceLocked(true); // TODO there must be a better way
            } else if(!VisualMode.isOptionTradingMode(orderEntryVisualMode)) {
                setOrderEntryVisualMode(getLastOptionChainVisualMode());
            }
        } else {
            // Multi-leg or option orders always end up in an option trading mode. They also get
            // the trade footer, focus on a security entry, and curve analysis hidden.
            if (!VisualMode.isOptionTradingMode(orderEntryVisualMode)) {
                setOrderEntryVisualMode(getLastOptionChainVisualMode());
            }
            setFooterVisualMode(TradeFooterVisualMode.TRADE);
            orderEntryFocusManager.requestInterestingSecurityEntryFocus();
            curveAnalysisState.setShowAnalysis(false);
        }
    }

    /**
     * Returns an error state without side effects when the action is null or the quote is not
     * tradable. Otherwise it starts the order through one of two paths and returns that path's
     * request state.
     */
    public RequestState startStockOrder(Quote quote, Action action) {
        if(null == action || !StartOrderHelper.isQuoteTradable(quote)) {
            return RequestState.error("Invalid start");
        }

        Security security = quote.getSecurity();

        VisualMode mode = getOrderEntryVisualMode();
        if(mode == VisualMode.ACTIVE_TRADER) {
            // The natural price is taken from the quote before the panel opens. openOrderEntry
            // must run before active trader starts the order, because it switches the panel first.
            double price = PriceUtil.getNaturalPrice(action, quote);
            openOrderEntry(); // Have to switch mode first
            return getActiveTraderController().startOrder(security, action, price);
        }

        // Switches to an option trading mode before the manager starts the order, so the panel
        // opens in that mode once the request has loaded.
        if(!VisualMode.isOptionTradingMode(mode)) {
            setOrderEntryVisualMode(getLastOptionChainVisualMode());
        }
        RequestState requestState = orderEntryManager.startStockOrder(security, action);
        // The panel opens only after a successful load. A failure is logged and shown as a
        // notification, and the failed state is still returned to the caller.
        requestState.addCompleteListener(rs -> {
            if(requestState.isLoaded()) {
                openOrderEntry();
            } else {
                logger.warn("Failed to start stock order: {}", requestState.getDetailedStatus());
                UnsupportedNotificationUtil.show("Failed to start order", requestState.getErrorMessage());
            }
        });
        return requestState;
    }

    /**
     * A null or empty list returns an error state. A single crypto position is closed through the
     * crypto controller and reports success at once. Other single positions depend on the mode.
     * Several positions are closed together, and the panel is opened after the request completes,
     * without switching the visual mode.
     */
    public RequestState closePositionEntries(List<PositionEntry> entriesToClose) {
        if(!CollectionUtil.isPresent(entriesToClose)) {
            return RequestState.error("Missing entries");
        }

        if(1 == entriesToClose.size()) {
            PositionEntry positionEntry = ListUtil.getFirst(entriesToClose);
            if(SecurityEntriesUtil.isCrypto(entriesToClose)) {
                sharedCryptoTradingController.closePosition(positionEntry);
                return RequestState.success();
            }

            // The closing request is started before the mode is inspected, so both branches below
            // attach listeners to the same request.
            RequestState requestState = orderEntryManager.closePositionEntry(positionEntry);

            VisualMode mode = getOrderEntryVisualMode();
            if(mode == VisualMode.ACTIVE_TRADER && positionEntry.isUnderlyingLike()) {
                // In active trader, an underlying-like position is reopened as an active trader
                // order, priced naturally from the first leg's action and the current underlying
                // quote. This assumes the closing order entry exists when the request has loaded.
                requestState.addCompleteListener(rs -> {
                    if(!requestState.isLoaded()) {
                        return;
                    }
                    OrderEntryLeg firstLeg = orderEntryManager.getOrderEntry().getFirstLeg();
                    UnderlyingQuote underlyingQuote = getUnderlyingQuote();
                    double price = PriceUtil.getNaturalPrice(firstLeg.getAction(), underlyingQuote);
                    openOrderEntry(); // Have to switch mode first
                    activeTraderController.startOrder(positionEntry.getSecurity(), firstLeg.getAction(), price);
                });
            } else {
                // Outside active trader, the panel is switched to an option trading mode before it
                // opens on completion, whether the request succeeded or failed.
                if(!VisualMode.isOptionTradingMode(mode)) {
                    setOrderEntryVisualMode(getLastOptionChainVisualMode());
                }
                requestState.addCompleteListener(rs -> openOrderEntry());
            }

            return requestState;
        } else {
            RequestState requestState = orderEntryManager.closePositionEntries(entriesToClose);
            requestState.addCompleteListener(rs -> openOrderEntry());
            return requestState;
        }
    }

    /**
     * Does nothing when there is no entry or the entry is empty. If validation finds problems,
     * only the first issue is shown and the footer stays as is. Otherwise the footer switches to
     * the confirmation view and the confirm button gets focus.
     */
    public void showReviewOrder() {
        OrderEntry orderEntry = getOrderEntry();
        if(null == orderEntry || orderEntry.isEmpty()) {
            return;
        }

        List<OrderEntryValidation> issues = orderEntryManager.validateCurrentOrder();
        if(!issues.isEmpty()) {
            OrderEntryValidation issue = issues.get(0);
            // TODO: focus API
            AlertUtil.error(TextBundle.ORDER_ENTRY.getNestedText(issue));
            return;
        }

        setFooterVisualMode(TradeFooterVisualMode.CONFIRMATION);
        // Cleared first, so a pause length of zero or less leaves confirm enabled for this review.
        confirmDisabledByTime.setValue(false);
        requestFocusConfirmButton();

        // A positive pause disables confirm until the timer fires. For example, a pause of 2000
        // keeps confirmDisabled true until the delayed task sets the flag back to false.
        int delay = appSession.getOrderEntryViewPreferences().getConfirmationPauseLength();
        if(delay > 0) {
            confirmDisabledByTime.setValue(true);
            JavaFxRunLoop.INSTANCE.later(() -> confirmDisabledByTime.setValue(false), delay);
        }
    }

    /**
     * Collapses the footer and moves focus to the option trading view, if one was registered.
     */
    public void collapseFooter() {
        setFooterVisualMode(TradeFooterVisualMode.TRADE_COLLAPSED);
        requestFocusTradePanel();
    }

    /**
     * Same effect as cancelReviewOrder: the footer shows the trade view.
     */
    public void expandFooter() {
        cancelReviewOrder();
    }

    /**
     * Leaves the confirmation view without changing the order. confirmDisabledByTime is not reset
     * here, so a pending pause timer still clears it later.
     */
    public void cancelReviewOrder() {
        setFooterVisualMode(TradeFooterVisualMode.TRADE);
    }
    //</editor-fold>

    //<editor-fold desc="delegated getters">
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

    /**
     * Returns the shared binding created with the field, not a new binding per call.
     */
    public BooleanBinding optionChainEmpty() {
        return optionChainEmpty;
    }

    public ArrayProxy<OrderEntryLeg> getSortedLegs() {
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
    //</editor-fold>

    /*
     * TODO: this should not be here.
     * The views have to hand these references to the controller so it can move focus.
     */
    //<editor-fold desc="View references">
    public void setLimitPriceInputField(OrderEntryPriceInputField limitPriceInputField) {
        // Registered by the view. Until it is set, requestFocusLimitPriceInputField does nothing.
        this.limitPriceInputField = limitPriceInputField;
    }

    public void setConfirmButton(Button confirmButton) {
        this.confirmButton = confirmButton;
    }

    /**
     * The option trading view registered here is the target of requestFocusTradePanel.
     */
    public void setOptionTradingView(OptionTradingView optionTradingView) {
        this.optionTradingView = optionTradingView;
    }

    // TODO: focus API
    public void requestFocusLimitPriceInputField() {
        // Returns before changing the footer when no field is registered. Otherwise it switches to
        // TRADE so the field is in the visible footer, and selects all text so typing replaces the
        // current price.
        if(null == limitPriceInputField) return;

        setFooterVisualMode(TradeFooterVisualMode.TRADE);
        limitPriceInputField.selectAll();
        limitPriceInputField.requestFocus();
    }

    /**
     * Called by showReviewOrder. It has no effect until setConfirmButton has been called.
     */
    public void requestFocusConfirmButton() {
        if(null == confirmButton) return;

        confirmButton.requestFocus();
    }

    /**
     * Does nothing until setOptionTradingView has been called.
     */
    public void requestFocusTradePanel() {
        if(null == optionTradingView) return;

        optionTradingView.requestFocus();
    }

    public ActiveTraderController getActiveTraderController() {
        return activeTraderController;
    }

    //</editor-fold>

    public boolean isFuturesEnabled() {
        // Read live from the trade session on each call.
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

    /**
     * Converts the boxed adapter with JavaFX's readOnlyBooleanProperty, which can create a new
     * synchronized property on each call. Bind to the returned property rather than comparing
     * instances.
     */
    public ReadOnlyBooleanProperty canAddLegProperty() {
        return ReadOnlyBooleanProperty.readOnlyBooleanProperty(canAddLeg);
    }

    public Boolean getCanAddStockLeg() {
        return canAddStockLeg.get();
    }

    /**
     * Same conversion as canAddLegProperty, applied to the stock-leg flag.
     */
    public ReadOnlyBooleanProperty canAddStockLegProperty() {
        return ReadOnlyBooleanProperty.readOnlyBooleanProperty(canAddStockLeg);
    }

    public Security getUnderlyingSecurityFromLegs() {
        return underlyingSecurityFromLegs.get();
    }

    public ReadOnlyProperty<Security> underlyingSecurityFromLegsProperty() {
        return underlyingSecurityFromLegs;
    }

    /**
     * Returns the instance captured from the trade session in the constructor.
     */
    public RemoteDesktopPreferences getRemoteDesktopPreferences() {
        return remoteDesktopPreferences;
    }

    public OrderEntryStrategyState getOrderEntryStrategyState() {
        return orderEntryStrategyState;
    }

    public OptionStatisticsManager getOptionStatisticsManager() {
        return optionStatisticsManager;
    }

    /**
     * Unboxes the adapter's value from the manager's disableOptionLegControls flag.
     */
    public boolean isDisableOptionLegControls() {
        return disableOptionLegControls.get();
    }

    public ReadOnlyProperty<Boolean> disableOptionLegControlsProperty() {
        return disableOptionLegControls;
    }

    /**
     * Unboxes the manager's disableOptionStrategyBuilder flag through its adapter.
     */
    public boolean isDisableOptionStrategyBuilder() {
        return disableOptionStrategyBuilder.get();
    }

    public ReadOnlyProperty<Boolean> disableOptionStrategyBuilderProperty() {
        return disableOptionStrategyBuilder;
    }
}
