package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradeFooterVisualMode;
import com.cylania.desktop.trade.event.OrderConfirmationEvent;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages the pricing logic state of the OrderConfirmationScreen.
 * <p>
 * There needs to be a single class that ensures that information provided to the user is consistent between controls.
 * This is that single class.
 * <p>
 * This also has a listener on the order entry preflight result.  When the result completes, the buying power result
 * is published to listeners.
 */
@Singleton
public class OrderConfirmationController {

    private final OrderEntryController orderEntryController;
    private final OrderEntryPricingState orderEntryPricingState;
    private final OrderEntryService orderEntryService;
    private final TradeSession tradeSession;

    /**
     * The preflight result of the order being confirmed, or null outside of the confirmation mode.
     */
    private final ObjectProperty<PreflightResult> preflightResult =
            new SimpleObjectProperty<>(this, "preflightResult");

    /**
     * When the preflightResult value changes, set this property to the
     * buying power result of the new preflight result.  Used to populate account values.
     */
    private final ObjectProperty<BuyingPowerResult> buyingPowerResult =
            new SimpleObjectProperty<>(this, "buyingPowerResult");
    /**
     * Save the user's lock state.
     */
    private boolean wasLocked = false;

    /**
     * Contains the observers listening to the OrderConfirmationController.
     */
    private final ObserverRegistry<OrderConfirmationEvent> orderConfirmationEventObserverRegistry = new ObserverRegistry<>();

    /**
     * Listens for when the current account changes.
     */
    private final Observer<ChangeEvent> observer = this::handleAccountChanged;

    /**
     * Weak wrapper of the account observer, registered on the trade session's current account.
     */
    private final WeakObserver<ChangeEvent> weakAccountObserver = new WeakObserver<>(observer);

    @Inject
    public OrderConfirmationController(
            OrderEntryController orderEntryController,
            OrderEntryPricingState orderEntryPricingState,
            OrderEntryService orderEntryService, TradeSession tradeSession) {
        this.orderEntryController = orderEntryController;
        this.orderEntryPricingState = orderEntryPricingState;
        this.orderEntryService = orderEntryService;
        this.tradeSession = tradeSession;

        // Determine when the order is being confirmed.
        this.orderEntryController.footerVisualModeProperty().addListener(((observable, oldValue, newValue) -> {
            handleVisualModeChanged((TradeFooterVisualMode) newValue);
        }));

        // The observer is registered weakly and is held strongly by the weakAccountObserver field,
        // so the registration lasts as long as this singleton.
        tradeSession.addObserver(TradeSession.Property.currentAccount, weakAccountObserver);

        // Set the value of buyingPowerResult only when the preflightResult completes.  (Set it to null until completed.)
        this.preflightResult.addListener(((observable, oldValue, newValue) -> {
            buyingPowerResult.set(null);
            if (null == newValue) {
                return;
            }
            final PreflightResult result = (PreflightResult) newValue;
            result.addCompleteListener(value -> {
                // The result is published only if it is still the current preflight result. This
                // stops a late completion from replacing a newer preflight's buying power.
                if (preflightResult.get() == result) {
                    buyingPowerResult.set(result.getBuyingPowerResult());
                }
            });
        }));

        // Applies the current mode once, in case construction happens while confirmation is
        // already showing.
        handleVisualModeChanged(orderEntryController.getFooterVisualMode());
    }

    /**
     * Handle the account changed event.
     * <p>
     * If the user is looking at the confirmation view the preflight needs to be run again.
     *
     * @param changeEvent ChangeEvent
     */
    private void handleAccountChanged(final ChangeEvent changeEvent) {
        // Nothing is rerun while there is no current account.
        if (null == tradeSession || null == tradeSession.getCurrentAccount()) {
            return;
        }
        if (TradeFooterVisualMode.CONFIRMATION == orderEntryController.getFooterVisualMode()) {
            runPreflight();
        }
    }

    /**
     * Called when the footer visual mode of the orderEntryController changes.
     */
    private void handleVisualModeChanged(TradeFooterVisualMode visualMode) {
        // Entering confirmation locks pricing before the preflight runs, so the reviewed price
        // stays fixed. Observers are told to invalidate before the new result arrives. Leaving
        // confirmation clears the preflight result, which also clears the buying power.
        if (TradeFooterVisualMode.CONFIRMATION == visualMode) {
            saveState();
            orderConfirmationEventObserverRegistry.trigger(new OrderConfirmationEvent(this, OrderConfirmationEvent.Type.INVALIDATE));
            runPreflight();
        } else {
            preflightResult.set(null);
        }
    }

    /**
     * Update the preflightResult with the return from the order entry manager.
     */
    private void runPreflight() {
        this.preflightResult.set(this.orderEntryController.getOrderEntryManager().runPreflight());
    }

    /**
     * Returns to editing the order: restores the pricing lock state and cancels the review.
     */
    public void editOrder() {
        // Restores the lock before the review is cancelled, because cancelling may switch the
        // visual mode and trigger listeners.
        restoreState(); // Put the pricing state back the way it was
        orderEntryController.cancelReviewOrder();
        orderEntryController.requestFocusTradePanel();
    }

    /**
     * Save the user's lock state and set it to true (locked) when showing the confirmation screen, so that changes to
     * the market price are not reflected.
     */
    public void saveState() {
        // saveState must run before restoreState. Calling saveState twice without a restore would
        // record the forced lock as the user's own setting.
        this.wasLocked = this.orderEntryPricingState.isLimitPriceLocked();
        if (!wasLocked) {
            this.orderEntryPricingState.setLimitPriceLocked(true);
        }
    }

    /**
     * Restore the user's previously set pricing lock state. Useful when toggling between confirmation and entry screens.
     */
    public void restoreState() {
        this.orderEntryPricingState.setLimitPriceLocked(this.wasLocked);
    }

    // Getters/Setters ------------------------------------------------------------------------------------------------

    public OrderEntry getOrderEntry() {
        return orderEntryController.getOrderEntry();
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }

    public PreflightResult getPreflightResult() {
        return this.preflightResult.get();
    }

    public ReadOnlyObjectProperty<PreflightResult> preflightResultProperty() {
        return preflightResult;
    }

    public BuyingPowerResult getBuyingPowerResult() {
        return this.buyingPowerResult.get();
    }

    public ReadOnlyObjectProperty<BuyingPowerResult> buyingPowerResultProperty() {
        return this.buyingPowerResult;
    }

    public Observer<OrderConfirmationEvent> addObserver(OrderConfirmationEvent.Type type, Observer<OrderConfirmationEvent> observer) {
        return this.orderConfirmationEventObserverRegistry.add(type, observer);
    }

    public void removeObserver(OrderConfirmationEvent.Type type, Observer<OrderConfirmationEvent> observer) {
        this.orderConfirmationEventObserverRegistry.remove(type, observer);
    }
}
