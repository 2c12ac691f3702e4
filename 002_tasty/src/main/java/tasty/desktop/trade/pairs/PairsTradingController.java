/*
 * Drives a pairs-trading order ticket by exposing the state of a PairsTradingEntryManager as
 * JavaFX properties and passing user actions back to that manager: quantity steps, swapping,
 * toggling leg actions and placing orders. The constructor points each property adapter and both
 * leg adapters at the manager's one PairsTradingEntryState, so the view and the manager read and
 * write the same object. The left and right securities are loaded from the session's pairs-trading
 * preferences at start and are written back whenever a leg's security changes. Chart and builder
 * visibility are local boolean properties that the entry state does not hold. After a placed
 * order's request has loaded, a short notification is shown and an analytics event is logged.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Quote;
import com.cylania.util.RequestState;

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

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.ComplexOrderEntryController;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.util.LazyInit;
import com.cylania.javafx.util.PopupUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderentry.complex.PairsTradingEntryManager;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

/**
 * Dagger's Reusable scope lets an instance be cached and handed to several injection points, but
 * it does not promise a single instance, so nothing should rely on this controller's identity.
 */
@Reusable
public class PairsTradingController implements ComplexOrderEntryController {
    /**
     * Each leg adapter is given this controller as its bean and starts with no entry; the
     * constructor attaches it to one OrderEntryLeg of the entry state.
     */
    private final OrderEntryLegAdapter leftLegAdapter = new OrderEntryLegAdapter(this);
    private final OrderEntryLegAdapter rightLegAdapter = new OrderEntryLegAdapter(this);
    /**
     * Each read-only adapter mirrors one getter of PairsTradingEntryState under a property key,
     * and stays unbound until setTargetBoule runs in the constructor.
     */
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, String> chartEquationDxSymbol = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.chartEquationDxSymbol, PairsTradingEntryState::getChartEquationDxSymbol);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, String> chartEquationDescription = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.chartEquationDescription, PairsTradingEntryState::getChartEquationDescription);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Quote> leftQuote = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.leftQuote, PairsTradingEntryState::getLeftQuote);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Quote> rightQuote = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.rightQuote, PairsTradingEntryState::getRightQuote);
    /**
     * This writable adapter reads and sets the ratio-threshold lock on the pairs state, but it is
     * keyed on the shared CommonOrderEntryState priceLocked property rather than on a
     * pairs-specific one.
     */
    private final PropertyAdapter<PairsTradingEntryState, Boolean> ratioPriceThresholdLocked = new PropertyAdapter<>(this, CommonOrderEntryState.Property.priceLocked, PairsTradingEntryState::isRatioPriceThresholdLocked, PairsTradingEntryState::setRatioPriceThresholdLocked);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Cost> computedRatioPriceThreshold = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.computedRatioPriceThreshold, PairsTradingEntryState::getComputedRatioPriceThreshold);
    /**
     * It is typed as Number, so getRatioPriceThreshold below has to unbox it.
     */
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Number> ratioPriceThreshold = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.ratioPriceThreshold, PairsTradingEntryState::getRatioPriceThreshold);
    private final PropertyAdapter<PairsTradingEntryState, ConditionalOrderComparator> ratioPriceComparator = new PropertyAdapter<>(this, PairsTradingEntryState.Property.ratioPriceComparator, PairsTradingEntryState::getRatioPriceComparator, PairsTradingEntryState::setRatioPriceComparator);
    /**
     * These adapters read fields declared on CommonOrderEntryState through method references,
     * which compile against PairsTradingEntryState because that type is usable wherever
     * CommonOrderEntryState is expected.
     */
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, PreflightResult> preflightResult = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.preflightResult, CommonOrderEntryState::getPreflightResult);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, OrderEntryVisualState> visualState = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.visualState, CommonOrderEntryState::getVisualState);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, String> errorMessage = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.errorMessage, CommonOrderEntryState::getErrorMessage);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> confirmDisabled = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.confirmDisabled, CommonOrderEntryState::isConfirmDisabled);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, PairsEquation> pairsEquation = new ReadOnlyPropertyAdapter<>(this, PairsTradingEntryState.Property.pairsEquation, PairsTradingEntryState::getPairsEquation);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> symbolAndQuantityFieldsDisabled = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.symbolAndQuantityFieldsDisabled, CommonOrderEntryState::isSymbolAndQuantityFieldsDisabled);
    private final ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> edit = new ReadOnlyPropertyAdapter<>(this, CommonOrderEntryState.Property.isEdit, CommonOrderEntryState::isEdit);
    private final PairsTradingEntryManager pairsTradingEntryManager;
    /**
     * The popup is held behind a LazyInit, so it is not built while the controller is being
     * constructed.
     */
    private final LazyInit<PairsTradingPopup> pairsTradingPopupOpt;
    private final AnalyticsManager analyticsManager;
    /**
     * View-only toggles that this controller owns; no listener writes them to preferences or to
     * the entry state.
     */
    private final BooleanProperty showChart = new SimpleBooleanProperty(this, "showChart");
    private final BooleanProperty showBuilder = new SimpleBooleanProperty(this, "showBuilder");

    @Inject
    public PairsTradingController(PairsTradingEntryManager pairsTradingEntryManager,
                                  AppSession appSession,
                                  Provider<PairsTradingPopup> pairsTradingPopupProvider,
                                  AnalyticsManager analyticsManager) {
        this.pairsTradingEntryManager = pairsTradingEntryManager;
        this.analyticsManager = analyticsManager;

        // The method reference defers the provider call until pairsTradingPopupOpt.get() is first
        // used in showPopup.
        pairsTradingPopupOpt = new LazyInit<>(pairsTradingPopupProvider::get);

        // Every adapter below must target this same instance; binding any one of them to another
        // state would make the view show values from two different tickets.
        PairsTradingEntryState entryState = pairsTradingEntryManager.getEntryState();
        leftLegAdapter.setEntry(entryState.getLeftLeg());
        rightLegAdapter.setEntry(entryState.getRightLeg());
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

        // The preference values are applied to the legs before the listeners are attached, so
        // loading the saved securities does not echo straight back into the preferences.
        PairsTradingPreferences pairsTradingPrefs = appSession.getPairsTradingPreferences();
        OrderEntryLeg leftLeg = entryState.getLeftLeg();
        leftLeg.setSecurity(pairsTradingPrefs.getLeftSecurity());
        // The entry is set again after the saved security is applied, which points the adapter's
        // securityProperty at the updated leg before the listener is added.
        leftLegAdapter.setEntry(leftLeg);
        // From here on, each value the left leg's security takes, including null, is stored as the
        // saved left security.
        leftLegAdapter.securityProperty().addListener((observable, oldValue, newValue) -> {
            pairsTradingPrefs.setLeftSecurity(newValue);
        });
        OrderEntryLeg rightLeg = entryState.getRightLeg();
        rightLeg.setSecurity(pairsTradingPrefs.getRightSecurity());
        rightLegAdapter.setEntry(rightLeg);
        // Same write-back as the left leg, kept in its own preference slot so the two sides never
        // overwrite each other.
        rightLegAdapter.securityProperty().addListener((observable, oldValue, newValue) -> {
            pairsTradingPrefs.setRightSecurity(newValue);
        });
    }

    /**
     * A popup that is already showing is only brought to the front, not repositioned; otherwise it
     * is centred relative to AsyncErrorListener.window.
     */
    public void showPopup() {
        PairsTradingPopup pairsTradingPopup = pairsTradingPopupOpt.get();
        if (pairsTradingPopup.isShowing()) {
            pairsTradingPopup.toFront();
        } else {
            PopupUtil.showRelativeCenter(pairsTradingPopup, AsyncErrorListener.window);
        }
    }

    /**
     * The manager receives the leg that the adapter currently wraps, not the adapter, so it acts
     * on the shared entry state.
     */
    public void adjustQuantity(OrderEntryLegAdapter adapter, NumericDirection numericDirection) {
        pairsTradingEntryManager.adjustQuantity(adapter.getEntry(), numericDirection);
    }

    public void swap() {
        pairsTradingEntryManager.swap();
    }

    /**
     * The flag only chooses between the manager's large and normal step; the step sizes themselves
     * come from the manager.
     */
    public void adjustPairQuantityUp(boolean large) {
        if (large) {
            pairsTradingEntryManager.adjustPairQuantityUpLarge();
        } else {
            pairsTradingEntryManager.adjustPairQuantityUp();
        }
    }

    public void adjustPairQuantityDown(boolean large) {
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

    /**
     * The Number is unboxed with doubleValue, so if the state's threshold is null this throws
     * NullPointerException instead of returning a default.
     */
    public double getRatioPriceThreshold() {
        return ratioPriceThreshold.get().doubleValue();
    }

    public ReadOnlyProperty<Number> ratioPriceThresholdProperty() {
        return ratioPriceThreshold;
    }

    public boolean getRatioPriceThresholdLocked() {
        return ratioPriceThresholdLocked.get();
    }

    public Property<Boolean> ratioPriceThresholdLockedProperty() {
        return ratioPriceThresholdLocked;
    }

    /**
     * Writing through the adapter updates the lock on the entry state, because the adapter was
     * constructed with a setter.
     */
    public void setRatioPriceThresholdLocked(boolean ratioPriceThresholdLocked) {
        this.ratioPriceThresholdLocked.setValue(ratioPriceThresholdLocked);
    }

    public ConditionalOrderComparator getRatioPriceComparator() {
        return ratioPriceComparator.get();
    }

    public Property<ConditionalOrderComparator> ratioPriceComparatorProperty() {
        return ratioPriceComparator;
    }

    /**
     * Like the lock, this writes through to PairsTradingEntryState via the adapter's setter.
     */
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
        // Delegates straight to the manager, so the cost is not cached in a property and is worked
        // out on each call.
        return pairsTradingEntryManager.getTotalTradeCost();
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.get();
    }

    public ReadOnlyPropertyAdapter<PairsTradingEntryState, Boolean> confirmDisabledProperty() {
        return confirmDisabled;
    }

    public PairsEquation getPairsEquation() {
        return pairsEquation.get();
    }

    public ReadOnlyProperty<PairsEquation> pairsEquationProperty() {
        return pairsEquation;
    }

    /**
     * Resolves the adapter to its current leg and lets the manager flip that leg's action.
     */
    public void toggleLegAction(OrderEntryLegAdapter adapter) {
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

    /**
     * Flips the current value, so two calls restore the original visibility.
     */
    public void toggleShowChart() {
        showChart.set(!showChart.get());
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
        showBuilder.set(!showBuilder.get());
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

    /**
     * Returns the manager's state, which is the same object the adapters were bound to in the
     * constructor.
     */
    public PairsTradingEntryState getEntryState() {
        return pairsTradingEntryManager.getEntryState();
    }

    /**
     * Both public entry points go through one private method and differ only in the force flag
     * they hand to the manager.
     */
    public void forceOrder(Window owner) {
        placeOrder(owner, true);
    }

    public void placeOrder(Window owner) {
        placeOrder(owner, false);
    }

    private void placeOrder(Window owner, boolean force) {
        PairsTradingEntryManager manager = getPairsTradingEntryManager();
        // The edit flag is read before the request is sent, so the notification title reflects
        // whether this was an edit at the moment of submission, even if the state changes before
        // completion.
        boolean isEdit = isEdit();
        RequestState requestState = manager.placeOrder(force);
        // Only a request that finishes loaded produces the notification and the analytics event;
        // any other completion does nothing here.
        requestState.addCompleteListener((rs) -> {
            if (rs.isLoaded()) {
                HackNotifications.create()
                        .owner(owner)
                        .position(Pos.CENTER)
                        .title(isEdit ? "Placed edit order" : "Placed order")
                        .hideAfter(Duration.seconds(1))
                        .show();
                // The order type is logged under the fixed tag "PAIRS" together with the completed
                // request state.
                analyticsManager.logOrderPlaced("PAIRS", rs);
            }
        });
    }
}
