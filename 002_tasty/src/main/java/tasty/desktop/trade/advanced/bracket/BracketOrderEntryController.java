/*
 * Connects the bracket order views to BracketOrderEntryManager. It mirrors the manager's visual
 * mode into a JavaFX property and derives the edit and confirm bindings that views bind to. It
 * adapts the manager's preflight result and error message into read-only properties for the
 * ComplexOrderEntryController contract. Each start method asks the manager to build a bracket from
 * a source and opens the popup when that request completes. placeOrder sends the order, and on
 * success it logs the trade and clears the form. The popup-open flag is set from outside and only
 * guards against showing a second popup.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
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
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

/**
 * Dagger's Reusable scope lets an instance be shared between injection sites but does not promise
 * a single one.
 */
@Reusable
public class BracketOrderEntryController implements ComplexOrderEntryController {

    private final BracketOrderEntryManager bracketOrderEntryManager;
    /**
     * The popup is requested from this provider only inside showPopup, never at construction.
     */
    private final Provider<AdvancedOrderEntryPopup> bracketOrderEntryPopupLazy;
    private final AnalyticsManager analyticsManager;

    /**
     * Stays false until setPopupOpen is called; showPopup reads this flag but never sets it.
     */
    private final ReadOnlyBooleanWrapper isPopupOpen = new ReadOnlyBooleanWrapper(this, "isPopupOpen", false);
    private final ReadOnlyObjectWrapper<AdvancedOrderState.VisualMode> visualMode = new ReadOnlyObjectWrapper<>(this, "visualMode", AdvancedOrderState.VisualMode.EDIT);
    /**
     * With the default EDIT mode, isEditMode starts true and isConfirmationMode starts false.
     */
    private final BooleanBinding isEditMode = visualMode.isEqualTo(AdvancedOrderState.VisualMode.EDIT);
    private final BooleanBinding isConfirmationMode = visualMode.isEqualTo(AdvancedOrderState.VisualMode.CONFIRM);
    /**
     * These adapters have no target until the constructor points them at the manager through
     * setTargetBoule.
     */
    private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, PreflightResult> preflightResult = new ReadOnlyPropertyAdapter<>(this, BracketOrderEntryManager.Property.preflightResult, BracketOrderEntryManager::getPreflightResult);
    private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, String> errorMessage = new ReadOnlyPropertyAdapter<>(this, BracketOrderEntryManager.Property.errorMessage, BracketOrderEntryManager::getErrorMessage);

    @Inject
    public BracketOrderEntryController(final BracketOrderEntryManager bracketOrderEntryManager, final Provider<AdvancedOrderEntryPopup> bracketOrderEntryPopupLazy, final AnalyticsManager analyticsManager) {
        this.bracketOrderEntryManager = bracketOrderEntryManager;
        this.bracketOrderEntryPopupLazy = bracketOrderEntryPopupLazy;
        this.analyticsManager = analyticsManager;

        preflightResult.setTargetBoule(bracketOrderEntryManager);
        errorMessage.setTargetBoule(bracketOrderEntryManager);

        // The current mode is copied before the listener is attached, so the mirror is correct
        // even before the first change arrives.
        visualMode.set(bracketOrderEntryManager.getVisualMode());
        bracketOrderEntryManager.visualModeProperty().addSimpleListener(visualMode::set);
    }

    public void beginConfirmation() {
        bracketOrderEntryManager.beginConfirmation();
    }

    public void cancelConfirmation() {
        bracketOrderEntryManager.cancelConfirmation();
    }

    public RequestState placeOrder() {
        final RequestState rs = bracketOrderEntryManager.sendBracketOrder();
        // Analytics logging and clearing run only if the request finished loaded; on failure the
        // form keeps its values for another try.
        rs.addCompleteListener(state -> {
            if (rs.isLoaded()) {
                analyticsManager.logOrderPlaced("bracket", state);
                bracketOrderEntryManager.clear();
            }
        });
        return rs;
    }

    public void clear() {
        bracketOrderEntryManager.clear();
    }

    public void showPopup() {
        // Returning early when the popup is already open stops a second popup from being shown.
        if (isPopupOpen()) return;
        bracketOrderEntryPopupLazy.get().show();
    }

    /**
     * positionEntries is used only in POSITION_ENTRY mode; any other mode, or null, does nothing.
     */
    public void start(final BracketOrderSourceMode mode, final List<PositionEntry> positionEntries) {
        if (BracketOrderSourceMode.ORDER_ENTRY == mode) startFromOrderEntry();
        else if (BracketOrderSourceMode.POSITION_ENTRY == mode) startFrom(positionEntries);
    }

    public void startFromOrderEntry() {
        // The popup opens once the request completes, whatever its outcome.
        bracketOrderEntryManager.startBracketOrderFromOrderEntry().addCompleteListener(x -> showPopup());
    }

    public RequestState startFromGridMode(final OrderEntry orderEntry) {
        // Unlike the other start methods, this one opens the popup only when the request did not
        // end in error, and it returns the request to the caller.
        return bracketOrderEntryManager.startBracketOrderFromGridMode(orderEntry).addCompleteListener(request -> {
            if (!request.isError()) {
                showPopup();
            }
        });
    }

    public void startFrom(final ComplexOrderEntry complexOrderEntry, final List<PositionEntry> positionEntries) {
        bracketOrderEntryManager.startBracketOrder(positionEntries, complexOrderEntry).addCompleteListener(x -> showPopup());
    }

    public void startFrom(final PositionEntry positionEntry) {
        bracketOrderEntryManager.startBracketOrder(positionEntry).addCompleteListener(x -> showPopup());
    }

    public void startFrom(final List<PositionEntry> positionEntries) {
        bracketOrderEntryManager.startBracketOrder(positionEntries).addCompleteListener(x -> showPopup());
    }

    public void startFrom(final OrderStatus orderStatus) {
        bracketOrderEntryManager.startBracketOrder(orderStatus).addCompleteListener(x -> showPopup());
    }

    public boolean isPopupOpen() {
        return isPopupOpen.get();
    }

    public ReadOnlyBooleanProperty isPopupOpenProperty() {
        return isPopupOpen.getReadOnlyProperty();
    }

    public void setPopupOpen(final boolean popupOpen) {
        isPopupOpen.set(popupOpen);
    }

    public BooleanBinding isEditModeProperty() {
        return isEditMode;
    }

    public BooleanBinding isConfirmationModeProperty() {
        return isConfirmationMode;
    }

    @Override
    public PreflightResult getPreflightResult() {
        return bracketOrderEntryManager.getPreflightResult();
    }

    @Override
    public javafx.beans.property.ReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult;
    }

    @Override
    public String getErrorMessage() {
        return bracketOrderEntryManager.getErrorMessage();
    }

    @Override
    public javafx.beans.property.ReadOnlyProperty<String> errorMessageProperty() {
        return errorMessage;
    }

    @Override
    public Cost getTotalTradeCost() {
        // The total trade cost reported through the interface is the manager's trigger limit cost.
        return bracketOrderEntryManager.getTriggerLimitCost();
    }
}
