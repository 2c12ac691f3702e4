/*
 * Holds the observable properties that every order entry screen shares, and derives button
 * visibility and disabled controls from two inputs: the visual step and the edit flag. The
 * constructor observes those two properties, so any change to either reruns updateDerivedStates;
 * subclasses add order-based reasons to disable controls through the two overridable hooks.
 * setPreflightResult keeps the result, its confirmation notes and the warning flag in step with
 * one call. Read-only property accessors let the screen observe values without being able to write
 * them.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.util.ConfirmationNoteUtil;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.List;

/**
 * What every order entry screen (grid, crypto, futures roll, pairs) shows besides its order: the
 * step it is in (new, edit, confirmation), whether it edits a sent order, the preflight check and
 * its notes, the error message, whether the price is locked against the market and which controls
 * are off. The property keys of all the screens' states are here, so each state's observers use
 * one key set.
 *
 * @param <O> the kind of order the screen puts together
 */
public abstract class CommonOrderEntryState<O extends RequestState> extends BouleObject {

    /**
     * The base class creates properties for only part of the first group (originalOrderStatus is
     * not among them); the remaining keys are there for subclasses to register their own
     * properties.
     */
    public enum Property implements Key {
        // every screen
        visualState,
        isEdit,
        originalOrderStatus,
        cancelButtonVisible,
        clearButtonVisible,
        confirmDisabled,
        errorMessage,
        preflightResult,
        confirmationNotes,
        hasPreflightWarningMessage,
        priceLocked,
        limitPriceInputDisabled,
        symbolAndQuantityFieldsDisabled,
        disableMutators,
        priceFormatter,
        // single underlying screens
        security,
        quote,
        orderTypes,
        orderEntryPricing,
        stopTriggerInputVisible,
        // grid
        priceOffsetMultiplier,
        priceOffsetMultiplierChoices,
        priceOffsetDisabled,
        // crypto
        cryptoAccount,
        dollarAmountText,
        dollarAmountInputDisabled,
        quantityCoinText,
        quantityFieldDisabled,
        showSecuritySellShortMessage,
        // futures roll
        positionEntry,
        sourceContract,
        destinationContract,
        limitCost,
        // pairs
        pairsEquation,
        leftQuote,
        rightQuote,
        leftNbboQuote,
        rightNbboQuote,
        ratioPriceComparator,
        ratioPriceThreshold,
        ratioPriceThresholdLocked,
        computedRatioPriceThreshold,
        chartEquationDxSymbol,
        chartEquationDescription,
        showCryptoWarning,
        showLiquidityWarning
    }

    /**
     * Starts in NEW and never holds null, because setVisualState maps null to NEW.
     */
    private final BouleProperty<OrderEntryVisualState> visualState = new BouleProperty<>(this, Property.visualState, OrderEntryVisualState.NEW);
    private final BouleBooleanProperty edit = new BouleBooleanProperty(this, Property.isEdit, false);
    /**
     * Cancel starts hidden and clear starts visible, which matches what updateDerivedStates gives
     * for NEW without edit; that method first runs only when one of its inputs changes.
     */
    private final BouleBooleanProperty cancelButtonVisible = new BouleBooleanProperty(this, Property.cancelButtonVisible, false);
    private final BouleBooleanProperty clearButtonVisible = new BouleBooleanProperty(this, Property.clearButtonVisible, true);
    private final BouleBooleanProperty confirmDisabled = new BouleBooleanProperty(this, Property.confirmDisabled, false);
    private final BouleProperty<String> errorMessage = new BouleProperty<>(this, Property.errorMessage);
    private final BouleProperty<PreflightResult> preflightResult = new BouleProperty<>(this, Property.preflightResult);
    /**
     * Empty rather than null, so readers can iterate the list without a null check.
     */
    private final BouleProperty<List<ConfirmationNote>> confirmationNotes =
            new BouleProperty<>(this, Property.confirmationNotes, Collections.emptyList());
    private final BouleBooleanProperty hasPreflightWarningMessage = new BouleBooleanProperty(this, Property.hasPreflightWarningMessage, false);
    private final BouleBooleanProperty priceLocked = new BouleBooleanProperty(this, Property.priceLocked, false);
    private final BouleBooleanProperty limitPriceInputDisabled = new BouleBooleanProperty(this, Property.limitPriceInputDisabled, false);
    private final BouleBooleanProperty symbolAndQuantityFieldsDisabled =
            new BouleBooleanProperty(this, Property.symbolAndQuantityFieldsDisabled, false);
    private final BouleBooleanProperty disableMutators = new BouleBooleanProperty(this, Property.disableMutators, false);
    /**
     * Holds a Security that the screen uses only for its price format.
     */
    private final BouleProperty<Security> priceFormatter = new BouleProperty<>(this, Property.priceFormatter);

    protected CommonOrderEntryState() {
        // Only these two properties trigger the recomputation.
        addObserver(Property.visualState, event -> updateDerivedStates());
        addObserver(Property.isEdit, event -> updateDerivedStates());
    }

    /**
     * Buttons and disabled controls follow the step and whether a sent order is edited.
     */
    protected void updateDerivedStates() {
        // Example: CONFIRMATION while editing shows cancel, hides clear, and turns off the symbol,
        // quantity, mutator and limit price controls; NEW without edit gives the reverse unless a
        // hook disables something.
        final boolean confirming = getVisualState().isConfirmation();
        cancelButtonVisible.setValue(confirming || isEdit());
        clearButtonVisible.setValue(!confirming && !isEdit());
        symbolAndQuantityFieldsDisabled.setValue(confirming || isEdit());
        // The mutator and limit price controls also depend on the order through the hooks, so when
        // a hook's answer changes this method must be run again, because nothing here observes the
        // order.
        disableMutators.setValue(confirming || isMutatorsDisabledByOrder());
        limitPriceInputDisabled.setValue(confirming || isLimitPriceInputDisabledByOrder());
    }

    /**
     * Orders the screen cannot build on (e.g. unsupported securities) have their controls off.
     */
    protected boolean isMutatorsDisabledByOrder() {
        return false;
    }

    /**
     * Orders without a limit price (market orders) have the limit price field off.
     */
    protected boolean isLimitPriceInputDisabledByOrder() {
        return false;
    }

    /**
     * The order this screen puts together.
     */
    public abstract O getOrder();

    /**
     * What the order costs in all at its limit price; null while it has none.
     */
    public abstract Cost getTotalTradeCost();

    public OrderEntryVisualState getVisualState() {
        return visualState.get();
    }

    public void setVisualState(OrderEntryVisualState state) {
        // Null maps to NEW, so getVisualState callers never receive null.
        visualState.set(null == state ? OrderEntryVisualState.NEW : state);
    }

    public BouleReadOnlyProperty<OrderEntryVisualState> visualStateProperty() {
        return visualState.getReadOnlyProperty();
    }

    /**
     * True while a sent order is being edited (replaced).
     */
    public boolean isEdit() {
        return edit.getValue();
    }

    /**
     * Protected so that only the screen's own state decides edit mode; a change reruns
     * updateDerivedStates through the observer.
     */
    protected void setEdit(boolean isEdit) {
        edit.setValue(isEdit);
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible.getValue();
    }

    public boolean isClearButtonVisible() {
        return clearButtonVisible.getValue();
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.getValue();
    }

    /**
     * The order entry manager writes this from its pause timer and its in-flight flag.
     */
    public void setConfirmDisabled(boolean disabled) {
        confirmDisabled.setValue(disabled);
    }

    public String getErrorMessage() {
        return errorMessage.get();
    }

    /**
     * Null clears the message.
     */
    public void setErrorMessage(String message) {
        errorMessage.set(message);
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    /**
     * Also works out the confirmation notes (errors and warnings) of the check.
     */
    public void setPreflightResult(PreflightResult result) {
        preflightResult.set(result);
        // Notes are built only for a completed check; a null or still-running result gives an
        // empty list.
        final List<ConfirmationNote> notes = null == result || !result.isCompleted()
                ? Collections.emptyList() : ConfirmationNoteUtil.createNotes(result);
        confirmationNotes.set(notes);
        // Unlike the notes, the warning flag is read from the result even while the check is not
        // completed.
        hasPreflightWarningMessage.setValue(null != result && result.hasWarningDetailMessages());
    }

    public BouleReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult.getReadOnlyProperty();
    }

    public List<ConfirmationNote> getConfirmationNotes() {
        return confirmationNotes.get();
    }

    public boolean hasPreflightWarningMessage() {
        return hasPreflightWarningMessage.getValue();
    }

    public boolean isPriceLocked() {
        return priceLocked.getValue();
    }

    /**
     * A locked price stays where the user put it instead of following the market.
     */
    public void setPriceLocked(boolean locked) {
        priceLocked.setValue(locked);
    }

    public boolean isLimitPriceInputDisabled() {
        return limitPriceInputDisabled.getValue();
    }

    public boolean isSymbolAndQuantityFieldsDisabled() {
        return symbolAndQuantityFieldsDisabled.getValue();
    }

    public BouleBooleanReadOnlyProperty disableMutatorsProperty() {
        return disableMutators.getReadOnlyProperty();
    }

    /**
     * The security whose price format the screen's prices take.
     */
    public Security getPriceFormatter() {
        return priceFormatter.get();
    }

    /**
     * Protected so that only subclasses set it, when their security changes.
     */
    protected void setPriceFormatter(Security security) {
        priceFormatter.set(security);
    }
}
