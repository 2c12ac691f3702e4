/*
 * Drives the order confirmation step from the order entry footer's visual mode. Entering
 * CONFIRMATION locks the limit price, notifies INVALIDATE observers and runs a preflight. The
 * preflight's buying power, fee and NBBO results are then published through read-only properties
 * once it completes. Leaving confirmation clears the preflight, which also clears those derived
 * values, and an account change reruns the preflight only while confirming. editOrder undoes the
 * lock taken by saveState and leaves review.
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
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.Reusable;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

@Reusable
public class OrderConfirmationController {

    private final OrderEntryController orderEntryController;
    private final OrderEntryPricingState orderEntryPricingState;
    private final OrderEntryService orderEntryService;
    private final TradeSession tradeSession;
    private final ObjectProperty<PreflightResult> preflightResult = new SimpleObjectProperty<>(this, "preflightResult");
    private final ReadOnlyObjectWrapper<BuyingPowerResult> buyingPowerResult = new ReadOnlyObjectWrapper<>(this, "buyingPowerResult");
    private final ReadOnlyObjectWrapper<FeeCalculation> feeCalculation = new ReadOnlyObjectWrapper<>(this, "feeCalculation");
    private final ReadOnlyObjectWrapper<Quote> nbboQuote = new ReadOnlyObjectWrapper<>(this, "nbboQuote");
    /**
     * Lock state captured by saveState, so restoreState can return the limit price lock to what it
     * was before confirmation.
     */
    private boolean wasLocked = false;
    private final ObserverRegistry<OrderConfirmationEvent> orderConfirmationEventObserverRegistry = new ObserverRegistry<>("orderConfirmationEventObserverRegistry");
    /**
     * Kept as a field so the same observer instance stays reachable for the controller's lifetime;
     * the session is given only the WeakObserver wrapper.
     */
    private final Observer<ChangeEvent> observer = this::handleAccountChanged;
    private final WeakObserver<ChangeEvent> weakAccountObserver = new WeakObserver<>(observer);

    @Inject
    public OrderConfirmationController(OrderEntryController orderEntryController,
                                       OrderEntryPricingState orderEntryPricingState,
                                       OrderEntryService orderEntryService,
                                       TradeSession tradeSession) {
        this.orderEntryController = orderEntryController;
        this.orderEntryPricingState = orderEntryPricingState;
        this.orderEntryService = orderEntryService;
        this.tradeSession = tradeSession;

        orderEntryController.footerVisualModeProperty().addListener((observable, oldValue, newValue) ->
                handleVisualModeChanged(newValue));

        tradeSession.addObserver(TradeSession.Property.currentAccount, weakAccountObserver);

        // Every new preflight, or a null, first clears the derived results so values from an
        // earlier preflight never show alongside a newer one.
        preflightResult.addListener((observable, oldValue, newValue) -> {
            buyingPowerResult.set(null);
            feeCalculation.set(null);
            nbboQuote.set(null);

            if (null == newValue) {
                return;
            }

            newValue.addCompleteListener(completed -> {
                // A preflight that has been replaced before it completes is ignored, so a slow
                // earlier run cannot overwrite results from a later one.
                if (completed != preflightResult.get()) {
                    return;
                }
                buyingPowerResult.set(newValue.getBuyingPowerResult());
                feeCalculation.set(newValue.getFeeCalculation());
                // The NBBO quote arrives asynchronously and is set when its future completes, if this
                // preflight is still current.
                newValue.getNbboQuoteRs().thenAccept(quote -> {
                    if (newValue == preflightResult.get()) {
                        nbboQuote.set(quote);
                    }
                });
            });
        });

        // Applies the current mode at construction, so a controller created while already
        // confirming runs a preflight at once.
        handleVisualModeChanged(orderEntryController.getFooterVisualMode());
    }

    /**
     * Ignores changes that leave no current account; otherwise it refreshes the preflight only
     * while the confirmation footer is showing.
     */
    private void handleAccountChanged(ChangeEvent event) {
        if (null == tradeSession || null == tradeSession.getCurrentAccount()) {
            return;
        }
        if (TradeFooterVisualMode.CONFIRMATION == orderEntryController.getFooterVisualMode()) {
            runPreflight();
        }
    }

    private void handleVisualModeChanged(TradeFooterVisualMode visualMode) {
        if (TradeFooterVisualMode.CONFIRMATION == visualMode) {
            saveState();

            //re-calculate details
            orderConfirmationEventObserverRegistry.trigger(new OrderConfirmationEvent(this, OrderConfirmationEvent.Type.INVALIDATE));
            // The INVALIDATE event fires before the preflight starts, so listeners refresh from
            // the order entry without waiting for preflight results.
            runPreflight();
        } else {
            preflightResult.set(null);
        }
    }

    private void runPreflight() {
        preflightResult.set(orderEntryController.getOrderEntryManager().runPreflight());
    }

    /**
     * restoreState runs before the review is cancelled, so the pre-confirmation lock setting is
     * back in place when the trade panel regains focus.
     */
    public void editOrder() {
        restoreState();
        orderEntryController.cancelReviewOrder();
        orderEntryController.requestFocusTradePanel();
    }

    /**
     * Only forces the lock on when it was off; restoreState later sets it back to the recorded
     * value. saveState must run before restoreState for that value to be meaningful.
     */
    public void saveState() {
        wasLocked = orderEntryPricingState.isLimitPriceLocked();
        if (!wasLocked) {
            orderEntryPricingState.setLimitPriceLocked(true);
        }
    }

    public void restoreState() {
        orderEntryPricingState.setLimitPriceLocked(wasLocked);
    }

    public OrderEntry getOrderEntry() {
        return orderEntryController.getOrderEntry();
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    /**
     * Exposes the writable property under its read-only type; it may hold null between
     * confirmations.
     */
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

    public Observer<OrderConfirmationEvent> addObserver(OrderConfirmationEvent.Type type, Observer<OrderConfirmationEvent> observer) {
        return orderConfirmationEventObserverRegistry.add(type, observer);
    }

    public void removeObserver(OrderConfirmationEvent.Type type, Observer<OrderConfirmationEvent> observer) {
        orderConfirmationEventObserverRegistry.remove(type, observer);
    }

    /**
     * Computed from the current order entry on each call, with no caching.
     */
    public Cost getTotalLimitCost() {
        return OrderEntryUtil.getTotalCost(getOrderEntry());
    }

    public OrderEntryUtil.TotalCostDetails getTotalLimitCostDetails() {
        return OrderEntryUtil.getTotalCostDetails(getOrderEntry());
    }

    public OrderEntryService getOrderEntryService() {
        return orderEntryService;
    }
}
