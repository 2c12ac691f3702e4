/*
 * Connects the conditional order UI to ConditionalOrderEntryManager. User actions such as
 * beginning or cancelling confirmation, placing, clearing and starting an order are forwarded to
 * the manager, while the manager's visual mode is mirrored into a JavaFX property from which the
 * edit and confirm bindings derive. Preflight result and error message are exposed through
 * property adapters aimed at the manager, and an open flag set from outside keeps showPopup from
 * opening the popup a second time.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.List;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectWrapper;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.ComplexOrderEntryController;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@Reusable
public class ConditionalOrderEntryController implements ComplexOrderEntryController {

    private final ConditionalOrderEntryManager conditionalOrderEntryManager;
    private final Provider<AdvancedOrderEntryPopup> conditionalOrderEntryPopupLazy;
    private final AnalyticsManager analyticsManager;
    /**
     * Written only through setPopupOpen; nothing in this class sets it, so the guard in showPopup
     * depends on the popup's owner reporting open and close.
     */
    private final ReadOnlyBooleanWrapper isPopupOpen = new ReadOnlyBooleanWrapper(this, "isPopupOpen", false);
    /**
     * Starts at EDIT but is overwritten with the manager's current mode in the constructor.
     */
    private final ReadOnlyObjectWrapper<AdvancedOrderState.VisualMode> visualMode = new ReadOnlyObjectWrapper<>(this, "visualMode", AdvancedOrderState.VisualMode.EDIT);
    private final BooleanBinding isEditMode = visualMode.isEqualTo(AdvancedOrderState.VisualMode.EDIT);
    private final BooleanBinding isConfirmationMode = visualMode.isEqualTo(AdvancedOrderState.VisualMode.CONFIRM);
    /**
     * These adapters read their value through the given getter and are pointed at the manager by
     * setTargetBoule in the constructor.
     */
    private final ReadOnlyPropertyAdapter<ConditionalOrderEntryManager, PreflightResult> preflightResult =
            new ReadOnlyPropertyAdapter<>(this, ConditionalOrderEntryManager.Property.preflightResult, ConditionalOrderEntryManager::getPreflightResult);
    private final ReadOnlyPropertyAdapter<ConditionalOrderEntryManager, String> errorMessage
            = new ReadOnlyPropertyAdapter<>(this, ConditionalOrderEntryManager.Property.errorMessage, ConditionalOrderEntryManager::getErrorMessage);

    @Inject
    public ConditionalOrderEntryController(ConditionalOrderEntryManager conditionalOrderEntryManager,
                                           Provider<AdvancedOrderEntryPopup> conditionalOrderEntryPopupLazy,
                                           AnalyticsManager analyticsManager) {
        this.conditionalOrderEntryManager = conditionalOrderEntryManager;
        this.conditionalOrderEntryPopupLazy = conditionalOrderEntryPopupLazy;
        this.analyticsManager = analyticsManager;

        preflightResult.setTargetBoule(conditionalOrderEntryManager);
        errorMessage.setTargetBoule(conditionalOrderEntryManager);

        // Copying the current mode first is needed because the listener below reports only later
        // changes.
        visualMode.set(conditionalOrderEntryManager.getVisualMode());
        conditionalOrderEntryManager.visualModeProperty().addSimpleListener(visualMode::set);
    }

    public void beginConfirmation() {
        conditionalOrderEntryManager.beginConfirmation();
    }

    public void cancelConfirmation() {
        conditionalOrderEntryManager.cancelConfirmation();
    }

    /**
     * Returns the request so callers can track it; only a completed request that is loaded logs
     * the order under "conditional" and clears the entry, and any other outcome leaves the entry
     * as it was.
     */
    public RequestState placeOrder() {
        RequestState rs = conditionalOrderEntryManager.sendConditionalOrder();
        rs.addCompleteListener(state -> {
            if (state.isLoaded()) {
                analyticsManager.logOrderPlaced("conditional", state);
                conditionalOrderEntryManager.clear();
            }
        });

        return rs;
    }

    public void clear() {
        conditionalOrderEntryManager.clear();
    }

    /**
     * When the flag says open, the provider is not consulted at all, so no popup is obtained or
     * shown.
     */
    public void showPopup() {
        if (isPopupOpen()) {
            return;
        }
        AdvancedOrderEntryPopup popup = conditionalOrderEntryPopupLazy.get();
        popup.show();
    }

    /**
     * A null or any other source mode does nothing.
     */
    public void start(BracketOrderSourceMode sourceMode, List<PositionEntry> positions) {
        if (sourceMode == BracketOrderSourceMode.ORDER_ENTRY) {
            startFromOrderEntry();
        } else if (sourceMode == BracketOrderSourceMode.POSITION_ENTRY) {
            startFrom(positions);
        }
    }

    public void startFromOrderEntry() {
        // The popup is shown once the start request completes, whatever its outcome.
        conditionalOrderEntryManager.startConditionalOrderFromOrderEntry()
                .addCompleteListener(ignored -> showPopup());
    }

    public void startFrom(List<PositionEntry> positions) {
        // Unlike the order-entry path, this start is not awaited, so the popup opens right after
        // the call returns.
        conditionalOrderEntryManager.startConditionalOrderFromPositionEntry(positions);
        showPopup();
    }

    public boolean isPopupOpen() {
        return isPopupOpen.get();
    }

    public void setPopupOpen(boolean isPopupOpen) {
        this.isPopupOpen.set(isPopupOpen);
    }

    public ReadOnlyBooleanProperty isPopupOpenProperty() {
        return isPopupOpen.getReadOnlyProperty();
    }

    public BooleanBinding isEditModeProperty() {
        return isEditMode;
    }

    public BooleanBinding isConfirmationModeProperty() {
        return isConfirmationMode;
    }

    /**
     * Reads straight from the manager rather than through the adapter.
     */
    @Override
    public PreflightResult getPreflightResult() {
        return conditionalOrderEntryManager.getPreflightResult();
    }

    @Override
    public javafx.beans.property.ReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult;
    }

    @Override
    public String getErrorMessage() {
        return conditionalOrderEntryManager.getErrorMessage();
    }

    @Override
    public javafx.beans.property.ReadOnlyProperty<String> errorMessageProperty() {
        return errorMessage;
    }

    /**
     * The total cost is the manager's conditional order cost, not a sum computed here.
     */
    @Override
    public Cost getTotalTradeCost() {
        return conditionalOrderEntryManager.getConditionalOrderCost();
    }
}
