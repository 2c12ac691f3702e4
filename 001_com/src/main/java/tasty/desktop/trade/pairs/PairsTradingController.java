/*
 * Builds and drives the pairs-trade order entry screen: it exposes the state of one pairs order to
 * the UI and passes user actions on to the entry manager. Every property adapter is bound in the
 * constructor to the single entry state the manager returns, so all getters and properties read
 * from, and the writable ones write to, that one order. Quantity, swap, leg-action and place-order
 * calls go straight to the manager, which owns the state. Two view flags, showChart and
 * showBuilder, live only here; the popup window listens to them to show or hide its side panels.
 * The popup itself is created only on the first showPopup call.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Quote;

import dagger.Reusable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Pos;
import javafx.stage.Window;
import javafx.util.Duration;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.ComplexOrderEntryController;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.util.LazyInit;
import com.cylania.javafx.util.PopupUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderentry.complex.PairsTradingEntryManager;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

@Reusable
public class PairsTradingController implements ComplexOrderEntryController {
    /**
     * Each leg adapter wraps one leg entry of the state; the UI hands an adapter back to
     * adjustQuantity and toggleLegAction, which unwrap it with getEntry.
     */
    private final OrderEntryLegAdapter leftLegAdapter = new OrderEntryLegAdapter(this);
    private final OrderEntryLegAdapter rightLegAdapter = new OrderEntryLegAdapter(this);
    /**
     * Each adapter pairs a state property key with its getter, so it reports the state's value and
     * changes for that key. None of them has a target until the constructor calls setTargetBoule.
     */
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, String> chartEquationDxSymbol
            = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.chartEquationDxSymbol, PairsTradingEntryState::getChartEquationDxSymbol);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, String> chartEquationDescription
            = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.chartEquationDescription, PairsTradingEntryState::getChartEquationDescription);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Quote> leftQuote
            = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.leftQuote, PairsTradingEntryState::getLeftQuote);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Quote> rightQuote
            = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.rightQuote, PairsTradingEntryState::getRightQuote);
    /**
     * Writable adapter keyed on the shared priceLocked property of the common state, but it reads
     * and writes through the pairs-specific lock accessors. Setting it from the UI goes through
     * setRatioPriceThresholdLocked on the state.
     */
    private final PropertyAdapter<PairsTradingEntryState, Boolean> ratioPriceThresholdLocked
            = new PropertyAdapter<>(this, CommonOrderEntryState.Property.priceLocked, PairsTradingEntryState::isRatioPriceThresholdLocked, PairsTradingEntryState::setRatioPriceThresholdLocked);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Cost> computedRatioPriceThreshold
            = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.computedRatioPriceThreshold, PairsTradingEntryState::getComputedRatioPriceThreshold);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Number> ratioPriceThreshold
            = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.ratioPriceThreshold, PairsTradingEntryState::getRatioPriceThreshold);
    /**
     * Writable adapter: a comparator chosen in the UI is stored in the entry state through
     * setRatioPriceComparator.
     */
    private final PropertyAdapter<PairsTradingEntryState, ConditionalOrderComparator> ratioPriceComparator
            = new PropertyAdapter<>(this, PairsTradingEntryState.Property.ratioPriceComparator, PairsTradingEntryState::getRatioPriceComparator, PairsTradingEntryState::setRatioPriceComparator);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, PreflightResult> preflightResult
            = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.preflightResult, CommonOrderEntryState::getPreflightResult);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, OrderEntryVisualState> visualState
            = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.visualState, CommonOrderEntryState::getVisualState);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, String> errorMessage
            = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.errorMessage, CommonOrderEntryState::getErrorMessage);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> confirmDisabled
            = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.confirmDisabled, CommonOrderEntryState::isConfirmDisabled);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, PairsEquation> pairsEquation
            = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.pairsEquation, PairsTradingEntryState::getPairsEquation);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> symbolAndQuantityFieldsDisabled
            = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.symbolAndQuantityFieldsDisabled, CommonOrderEntryState::isSymbolAndQuantityFieldsDisabled);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> edit
            = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.isEdit, CommonOrderEntryState::isEdit);
    /**
     * Owns the entry state and performs every order action; the controller keeps no order data of
     * its own apart from the two view flags.
     */
    private final PairsTradingEntryManager pairsTradingEntryManager;
    /**
     * Holds the popup until it is first requested; the popup's constructor asks for a
     * PairsTradingController, so deferring it keeps popup construction out of this constructor.
     */
    private final LazyInit<PairsTradingPopup> pairsTradingPopupOpt;
    /**
     * View flags kept outside the entry state. PairsTradingPopup shows or hides its chart and
     * builder panels when these change, and resets both to false when the window closes.
     */
    private final BooleanProperty showChart = new SimpleBooleanProperty(this, "showChart");
    private final BooleanProperty showBuilder = new SimpleBooleanProperty(this, "showBuilder");

    @Inject
    public PairsTradingController(PairsTradingEntryManager pairsTradingEntryManager, AppSession appSession, Provider<PairsTradingPopup> pairsTradingPopupProvider) {
        this.pairsTradingEntryManager = pairsTradingEntryManager;
        // Only wraps the provider here; no popup is built until get() is first called from
        // showPopup.
        this.pairsTradingPopupOpt = new LazyInit<>(pairsTradingPopupProvider::get);

        // The manager hands back a general entry state; this controller requires it to be the
        // pairs subtype, and the cast fails with ClassCastException otherwise.
        var entryState = (PairsTradingEntryState) pairsTradingEntryManager.getEntryState();

        leftLegAdapter.setEntry(entryState.getLeftLeg());
        rightLegAdapter.setEntry(entryState.getRightLeg());
        // Every adapter targets the same state object, so all of them describe one pairs order and
        // see the manager's updates to it.
        chartEquationDxSymbol.setTargetBoule(entryState);
        chartEquationDescription.setTargetBoule(entryState);
        rightQuote.setTargetBoule(entryState);
        leftQuote.setTargetBoule(entryState);
        ratioPriceThresholdLocked.setTargetBoule(entryState);
        computedRatioPriceThreshold.setTargetBoule(entryState);
        ratioPriceThreshold.setTargetBoule(entryState);
        ratioPriceComparator.setTargetBoule(entryState);
        preflightResult.setTargetBoule(entryState);
        visualState.setTargetBoule(entryState);
        errorMessage.setTargetBoule(entryState);
        confirmDisabled.setTargetBoule(entryState);
        pairsEquation.setTargetBoule(entryState);
        symbolAndQuantityFieldsDisabled.setTargetBoule(entryState);
        edit.setTargetBoule(entryState);

        // Restore the last used securities and remember any new choice in the preferences
        var pairsTradingPrefs = appSession.getPairsTradingPreferences();
        // Each leg starts with the security saved in the preferences, and the adapter is pointed
        // at that leg again once the security has been set.
        var leftLeg = entryState.getLeftLeg();
        leftLeg.setSecurity(pairsTradingPrefs.getLeftSecurity());
        leftLegAdapter.setEntry(leftLeg);
        // The listener is added only after the saved security is restored, so restoring does not
        // write back; each later change of the left security is saved.
        leftLegAdapter.securityProperty().addListener((observable, oldValue, newValue) -> pairsTradingPrefs.setLeftSecurity(newValue));
        var rightLeg = entryState.getRightLeg();
        rightLeg.setSecurity(pairsTradingPrefs.getRightSecurity());
        rightLegAdapter.setEntry(rightLeg);
        // Same restore-then-listen order for the right leg, saving into its own preference slot.
        rightLegAdapter.securityProperty().addListener((observable, oldValue, newValue) -> pairsTradingPrefs.setRightSecurity(newValue));
    }

    public void showPopup() {
        // The first call builds the popup through the provider; later calls reuse the same window.
        var pairsTradingPopup = pairsTradingPopupOpt.get();
        if (pairsTradingPopup.isShowing()) {
            // An open window is only raised, so repeated calls do not move it.
            pairsTradingPopup.toFront();
        } else {
            // A hidden window is shown centred relative to the application's main window.
            PopupUtil.showRelativeCenter(pairsTradingPopup, AsyncErrorListener.window);
        }
    }

    public void adjustQuantity(OrderEntryLegAdapter adapter, NumericDirection numericDirection) {
        // The manager works on leg entries, not on UI adapters, so the adapter is unwrapped first.
        pairsTradingEntryManager.adjustQuantity(adapter.getEntry(), numericDirection);
    }

    public void swap() {
        pairsTradingEntryManager.swap();
    }

    public void adjustPairQuantityUp(boolean large) {
        // The flag only picks which manager step to use; the step sizes themselves are set in the
        // manager.
        if (large) {
            pairsTradingEntryManager.adjustPairQuantityUpLarge();
        } else {
            pairsTradingEntryManager.adjustPairQuantityUp();
        }
    }

    public void adjustPairQuantityDown(boolean large) {
        // Mirrors adjustPairQuantityUp, choosing the large or normal downward step.
        if (large) {
            pairsTradingEntryManager.adjustPairQuantityDownLarge();
        } else {
            pairsTradingEntryManager.adjustPairQuantityDown();
        }
    }

    public OrderEntryLegAdapter getLeftLegAdapter() {
        return leftLegAdapter;
    }

    public OrderEntryLegAdapter getRightLegAdapter() {
        return rightLegAdapter;
    }

    public String getChartEquationDxSymbol() {
        return chartEquationDxSymbol.get();
    }

    public ReadOnlyProperty<String> chartEquationDxSymbolProperty() {
        return chartEquationDxSymbol;
    }

    public String getChartEquationDescription() {
        return chartEquationDescription.get();
    }

    public ReadOnlyProperty<String> chartEquationDescriptionProperty() {
        return chartEquationDescription;
    }

    public Quote getLeftQuote() {
        return leftQuote.get();
    }

    public ReadOnlyProperty<Quote> leftQuoteProperty() {
        return leftQuote;
    }

    public Quote getRightQuote() {
        return rightQuote.get();
    }

    public ReadOnlyProperty<Quote> rightQuoteProperty() {
        return rightQuote;
    }

    public Cost getComputedRatioPriceThreshold() {
        return computedRatioPriceThreshold.get();
    }

    public ReadOnlyProperty<Cost> computedRatioPriceThresholdProperty() {
        return computedRatioPriceThreshold;
    }

    public double getRatioPriceThreshold() {
        // Expects the state to hold a threshold number; the value is unboxed to a primitive
        // double.
        return ratioPriceThreshold.get().doubleValue();
    }

    public ReadOnlyProperty<Number> ratioPriceThresholdProperty() {
        return ratioPriceThreshold;
    }

    public boolean getRatioPriceThresholdLocked() {
        // Unboxes the Boolean adapter value, so the state must hold a non-null lock flag.
        return ratioPriceThresholdLocked.get();
    }

    public Property<Boolean> ratioPriceThresholdLockedProperty() {
        return ratioPriceThresholdLocked;
    }

    public void setRatioPriceThresholdLocked(boolean ratioPriceThresholdLocked) {
        this.ratioPriceThresholdLocked.setValue(ratioPriceThresholdLocked);
    }

    public ConditionalOrderComparator getRatioPriceComparator() {
        return ratioPriceComparator.get();
    }

    public Property<ConditionalOrderComparator> ratioPriceComparatorProperty() {
        return ratioPriceComparator;
    }

    public void setRatioPriceComparator(ConditionalOrderComparator ratioPriceComparator) {
        this.ratioPriceComparator.setValue(ratioPriceComparator);
    }

    @Override
    public ReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult;
    }

    public OrderEntryVisualState getVisualState() {
        return visualState.get();
    }

    public ReadOnlyProperty<OrderEntryVisualState> visualStateProperty() {
        return visualState;
    }

    public PairsTradingEntryManager getPairsTradingEntryManager() {
        return pairsTradingEntryManager;
    }

    @Override
    public ReadOnlyProperty<String> errorMessageProperty() {
        return errorMessage;
    }

    @Override
    public Cost getTotalTradeCost() {
        // Read from the manager on each call rather than through an adapter, so no change events
        // are offered for it.
        return pairsTradingEntryManager.getTotalTradeCost();
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.get();
    }

    /**
     * Returns the concrete adapter type rather than a ReadOnlyProperty like the other accessors.
     */
    public ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> confirmDisabledProperty() {
        return confirmDisabled;
    }

    public PairsEquation getPairsEquation() {
        return pairsEquation.get();
    }

    public ReadOnlyProperty<PairsEquation> pairsEquationProperty() {
        return pairsEquation;
    }

    public void toggleLegAction(OrderEntryLegAdapter adapter) {
        // Unwraps the adapter to its leg entry and lets the manager change that leg's action.
        getPairsTradingEntryManager().toggleLegAction(adapter.getEntry());
    }

    public boolean isShowChart() {
        return showChart.get();
    }

    public BooleanProperty showChartProperty() {
        return showChart;
    }

    public void setShowChart(boolean showChart) {
        this.showChart.set(showChart);
    }

    public void toggleShowChart() {
        // Flips the flag; the popup's listener then shows or hides the chart panel.
        this.showChart.set(!this.showChart.get());
    }

    public boolean isShowBuilder() {
        return showBuilder.get();
    }

    public BooleanProperty showBuilderProperty() {
        return showBuilder;
    }

    public void setShowBuilder(boolean showBuilder) {
        this.showBuilder.set(showBuilder);
    }

    public void toggleShowBuilder() {
        // Flips the flag; the popup's listener then shows or hides the builder panel.
        this.showBuilder.set(!this.showBuilder.get());
    }

    public boolean isSymbolAndQuantityFieldsDisabled() {
        return symbolAndQuantityFieldsDisabled.get();
    }

    public ReadOnlyProperty<Boolean> symbolAndQuantityFieldsDisabledProperty() {
        return symbolAndQuantityFieldsDisabled;
    }

    public boolean isEdit() {
        return edit.get();
    }

    public ReadOnlyProperty<Boolean> editProperty() {
        return edit;
    }

    public PairsTradingEntryState getEntryState() {
        // Same cast as in the constructor, repeated on each call.
        return (PairsTradingEntryState) pairsTradingEntryManager.getEntryState();
    }

    public void placeOrder(Window owner) {
        var manager = getPairsTradingEntryManager();
        // The edit flag is read before the order is sent, so the notification title reflects the
        // mode at the moment of placing even if the state changes before the request completes.
        var isEdit = isEdit();
        var requestState = manager.placeOrder();
        // Runs once the request finishes; only a successful load shows the notification, and any
        // other outcome shows nothing here.
        requestState.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                // The notification sits centred on the given owner window and closes itself after
                // one second.
                HackNotifications.create()
                        .owner(owner)
                        .position(Pos.CENTER)
                        .title(isEdit ? "Placed edit order" : "Placed order")
                        .hideAfter(Duration.seconds(1f))
                        .show();
            }
        });
    }
}
