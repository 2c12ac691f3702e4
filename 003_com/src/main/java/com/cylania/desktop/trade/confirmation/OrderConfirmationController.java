/*
 * Drives the order confirmation step from the order entry footer's visual mode. Entering
 * confirmation mode locks the limit price, fires an invalidate event to registered observers, and
 * runs a preflight; leaving the mode clears the preflight. An account change while confirming
 * reruns the preflight. Each new preflight result feeds read-only properties for buying power,
 * fees, the NBBO quote and a futures-only flag. The asynchronous values are copied only if their
 * result is still the current one, so a stale result that finishes late never overwrites a newer
 * one. editOrder puts back the lock state saved on entry and cancels review.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradeFooterVisualMode;
import com.cylania.desktop.trade.event.OrderConfirmationEvent;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.Reusable;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

@Reusable
public class OrderConfirmationController {
    // =============================================================================================
    // Instance
    // =============================================================================================
    private final OrderEntryController orderEntryController;
    private final OrderEntryPricingState orderEntryPricingState;
    private final OrderEntryService orderEntryService;
    private final TradeSession tradeSession;
    private final FuturesContractHelper.Wrapped futuresContractHelper;

    /**
     * Setting this property drives both listeners registered in the constructor. Outside the class
     * it is exposed only through its read-only type.
     */
    private final ObjectProperty<PreflightResult> preflightResult = new SimpleObjectProperty<>(this, "preflightResult");
    private final ReadOnlyObjectWrapper<BuyingPowerResult> buyingPowerResult = new ReadOnlyObjectWrapper<>(this, "buyingPowerResult");
    private final ReadOnlyObjectWrapper<FeeCalculation> feeCalculation = new ReadOnlyObjectWrapper<>(this, "feeCalculation");
    /**
     * The national best bid and offer the preflight looked up for the order; null until it has.
     */
    private final ReadOnlyObjectWrapper<Quote> nbboQuote = new ReadOnlyObjectWrapper<>(this, "nbboQuote");
    /**
     * True while the order under review trades futures contracts only, which have no estimated
     * cost to show.
     */
    private final ReadOnlyBooleanWrapper futuresContractOnlyOrder = new ReadOnlyBooleanWrapper(this, "futuresContractOnlyOrder");

    /**
     * Holds the lock state seen on entering confirmation, so restoreState can put it back. It is
     * false until saveState first runs.
     */
    private boolean wasLocked = false;

    /**
     * Keeps observers keyed by event type; handleVisualModeChanged triggers it with an invalidate
     * event.
     */
    private final ObserverRegistry<OrderConfirmationEvent> orderConfirmationEventObserverRegistry = new ObserverRegistry<>("orderConfirmationEventObserverRegistry");

    /**
     * The plain observer is held as a field so it lives as long as this controller, because the
     * session receives only the weak wrapper.
     */
    private final Observer<ChangeEvent> observer = this::handleAccountChanged;
    private final WeakObserver<ChangeEvent> weakAccountObserver = new WeakObserver<>(observer);

    @Inject
    public OrderConfirmationController(final OrderEntryController orderEntryController,
                                       final OrderEntryPricingState orderEntryPricingState,
                                       final OrderEntryService orderEntryService,
                                       final TradeSession tradeSession,
                                       final FuturesContractHelper.Wrapped futuresContractHelper) {
        this.orderEntryController = orderEntryController;
        this.orderEntryPricingState = orderEntryPricingState;
        this.orderEntryService = orderEntryService;
        this.tradeSession = tradeSession;
        this.futuresContractHelper = futuresContractHelper;

        // Handle visual mode
        orderEntryController.footerVisualModeProperty().addListener((observable, oldValue, newValue) -> {
            handleVisualModeChanged(newValue);
        });
        tradeSession.addObserver(TradeSession.Property.currentAccount, weakAccountObserver);

        // Buying power and fee are cleared on every change, so figures from the previous preflight
        // are not shown while a new one is pending or after the preflight is cleared.
        preflightResult.addListener(((observable, oldValue, newValue) -> {
            buyingPowerResult.set(null);
            feeCalculation.set(null);

            if (null == newValue) {
                return;
            }

            // Copying happens only if this result is still current. Suppose preflight A starts and
            // then B replaces it. When A completes later, A is not the property's value, so its
            // figures are dropped.
            newValue.addCompleteListener((state) -> {
                if (newValue == preflightResult.get()) {
                    buyingPowerResult.set(newValue.getBuyingPowerResult());
                    feeCalculation.set(newValue.getFeeCalculation());
                }
            });
        }));
        preflightResult.addListener((observable, oldValue, newValue) -> handlePreflightResultChanged(newValue));
        // Applies the current mode at once, since the mode listener above fires only on later changes.
        handleVisualModeChanged(orderEntryController.getFooterVisualMode());
    }

    // =============================================================================================
    // Methods
    // =============================================================================================
    /**
     * Follows each new preflight with its NBBO lookup and the kind of order it is for.
     */
    private void handlePreflightResultChanged(final PreflightResult newValue) {
        // The quote is cleared first so an older result's quote never shows alongside the new
        // result's futures flag.
        nbboQuote.set(null);
        // The futures flag comes from the current order entry, not from the preflight, so it is
        // set at once even when the preflight is null.
        futuresContractOnlyOrder.set(isFuturesContractOnly(getOrderEntry()));
        // When a result carries no quote stage, the quote stays null.
        if (null != newValue && null != newValue.getNbboQuoteRs()) {
            newValue.getNbboQuoteRs().thenAccept(quote -> {
                if (newValue == preflightResult.get()) {
                    nbboQuote.set(quote);
                }
            });
        }
    }

    /**
     * Returns false for a null entry or one with no legs, and false as soon as any leg's asset
     * type is not futures. Two futures legs plus one equity leg, for example, give false; only
     * all-futures legs give true.
     */
    private static boolean isFuturesContractOnly(final OrderEntry orderEntry) {
        if (null == orderEntry || orderEntry.getLegs().isEmpty()) {
            return false;
        }
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            if (!leg.getSecurity().getAssetType().isFutures()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes to no account are ignored, and a preflight reruns only while the footer is in
     * confirmation mode.
     */
    private void handleAccountChanged(final ChangeEvent changeEvent) {
        if (null == tradeSession || null == tradeSession.getCurrentAccount()) {
            return;
        }

        if (TradeFooterVisualMode.CONFIRMATION == orderEntryController.getFooterVisualMode()) {
            runPreflight();
        }
    }

    private void handleVisualModeChanged(final TradeFooterVisualMode newValue) {
        //noinspection Duplicates
        if (TradeFooterVisualMode.CONFIRMATION == newValue) {
            // The lock state is saved before anything else, so wasLocked records the user's own
            // setting and not the lock this step applies.
            saveState();

            // Observers are told to invalidate before the new preflight is set, so they reset
            // before new results start arriving.
            orderConfirmationEventObserverRegistry.trigger(new OrderConfirmationEvent(this, OrderConfirmationEvent.Type.INVALIDATE));
            runPreflight();
        } else {
            // Leaving confirmation drops the preflight, which clears buying power, fee and quote
            // through the listeners.
            preflightResult.set(null);
        }
    }

    private void runPreflight() {
        // Each call replaces the current result, which makes any earlier result still running
        // stale.
        preflightResult.set(orderEntryController.getOrderEntryManager().runPreflight());
    }

    public void editOrder() {
        // The lock state is restored before review is cancelled and the trade panel is focused.
        restoreState();

        orderEntryController.cancelReviewOrder();
        orderEntryController.requestFocusTradePanel();
    }

    /**
     * Locks the limit price only if it was unlocked. An unlocked price gives wasLocked false and
     * is then locked, and a later restore unlocks it again. An already locked price stays locked
     * either way.
     */
    public void saveState() {
        wasLocked = orderEntryPricingState.isLimitPriceLocked();

        if (!wasLocked) {
            orderEntryPricingState.setLimitPriceLocked(true);
        }
    }

    public void restoreState() {
        // This applies whatever saveState last recorded; before any save, that value is false,
        // which unlocks the price.
        orderEntryPricingState.setLimitPriceLocked(wasLocked);
    }

    // =============================================================================================
    // Accessors / Mutators
    // =============================================================================================
    public OrderEntry getOrderEntry() {
        return orderEntryController.getOrderEntry();
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    public ReadOnlyObjectProperty<PreflightResult> preflightResultProperty() {
        return preflightResult;
    }

    public BuyingPowerResult getBuyingPowerResult() {
        return buyingPowerResult.get();
    }

    public ReadOnlyObjectProperty<BuyingPowerResult> buyingPowerResultProperty() {
        return buyingPowerResult.getReadOnlyProperty();
    }

    public FeeCalculation getFeeCalculation() {
        return feeCalculation.get();
    }

    public ReadOnlyObjectProperty<FeeCalculation> feeCalculationProperty() {
        return feeCalculation.getReadOnlyProperty();
    }

    public Quote getNbboQuote() {
        return nbboQuote.get();
    }

    public ReadOnlyObjectProperty<Quote> nbboQuoteProperty() {
        return nbboQuote.getReadOnlyProperty();
    }

    public boolean isFuturesContractOnlyOrder() {
        return futuresContractOnlyOrder.get();
    }

    public ReadOnlyBooleanProperty futuresContractOnlyOrderProperty() {
        return futuresContractOnlyOrder.getReadOnlyProperty();
    }

    /**
     * Returns whatever the registry returns for the added observer; removing it later needs the
     * same event type.
     */
    public Observer<OrderConfirmationEvent> addObserver(OrderConfirmationEvent.Type state,
                                                        Observer<OrderConfirmationEvent> observer) {
        return orderConfirmationEventObserverRegistry.add(state, observer);
    }

    public void removeObserver(OrderConfirmationEvent.Type state,
                               Observer<OrderConfirmationEvent> observer) {
        orderConfirmationEventObserverRegistry.remove(state, observer);
    }

    public Cost getTotalLimitCost() {
        // The total is computed from the current order entry on each call and is never cached.
        return OrderEntryUtil.getTotalCost(getOrderEntry(), futuresContractHelper);
    }

    public OrderEntryUtil.TotalCostDetails getTotalLimitCostDetails() {
        return OrderEntryUtil.getTotalCostDetails(getOrderEntry(), futuresContractHelper);
    }

    public OrderEntryService getOrderEntryService() {
        return orderEntryService;
    }
}
