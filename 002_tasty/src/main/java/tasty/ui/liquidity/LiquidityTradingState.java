/*
 * Holds the editable allocation as observable properties and turns it into an order on demand.
 * Every amount setter clamps to a minimum and then recomputes all six display texts, so the texts
 * match the latest amounts. Asset type and symbol changes instead reset the amounts to their
 * minimums. Futures amounts move through an estimated contract count, derived from the selected
 * quote each time it is read, while options amounts move in fixed steps. The manager drives the
 * review flow by storing a preflight result and visual state here, and clear resets everything
 * after a placement.
 */
package tasty.ui.liquidity;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.NumberFormatUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import tasty.ui.orderentry.OrderEntryVisualState;

/**
 * The allocation being entered for the liquidity pool of the selected futures product: the asset
 * type the pool trades (options or futures), the amount allocated, the most that fills per round
 * and the time in force, with their texts and minimums; plus the review state and its preflight.
 *
 * <p>A futures allocation is a whole number of contracts (the estimated quantity), each worth the
 * selected contract's price times its multiplier; an options allocation is an amount in steps.
 *
 * <p>The allocation goes out as an order on the pool's security: one opening leg whose quantity is
 * the allocation amount in whole currency units, limit-priced at the maximum fill per round.
 */
public class LiquidityTradingState extends BouleObject {

    /**
     * Keys identifying each property of this object. Every BouleProperty below is created with its
     * own key.
     */
    public enum Property implements Key {
        assetType, allocationAmount, maxFillPerRound, timeInForce, preflightResult, visualState,
        allocationAmountText, estimatedQuantityText, maxFillPerRoundText,
        minAllocationAmountText, minEstimatedQuantityText, minMaxFillPerRoundText
    }

    /**
     * Floor for an options allocation, and its starting value through resetAmounts. Futures use
     * one contract's value as the floor instead.
     */
    public static final double MIN_OPTIONS_ALLOCATION_AMOUNT = 1_000;
    public static final double OPTIONS_ALLOCATION_STEP = 100;
    /**
     * Floor and starting value of the maximum fill per round, for both asset types.
     */
    public static final double MIN_MAX_FILL_PER_ROUND = 100;
    public static final double MAX_FILL_PER_ROUND_STEP = 100;
    public static final int MIN_ESTIMATED_QUANTITY = 1;
    static final AssetType DEFAULT_ASSET_TYPE = AssetType.FUTURES_OPTION;
    /**
     * The only accepted time-in-force values. setTimeInForce ignores any other.
     */
    static final List<TimeInForce> TIME_IN_FORCE_OPTIONS = Collections.unmodifiableList(Arrays.asList(TimeInForce.DAY, TimeInForce.GTC));

    private final SelectedSecurityManager selectedSecurityManager;

    private final BouleProperty<AssetType> assetType = new BouleProperty<>(this, Property.assetType, DEFAULT_ASSET_TYPE);
    private final BouleProperty<Double> allocationAmount = new BouleProperty<>(this, Property.allocationAmount, MIN_OPTIONS_ALLOCATION_AMOUNT);
    private final BouleProperty<Double> maxFillPerRound = new BouleProperty<>(this, Property.maxFillPerRound, MIN_MAX_FILL_PER_ROUND);
    private final BouleProperty<TimeInForce> timeInForce = new BouleProperty<>(this, Property.timeInForce, TimeInForce.DAY);
    private final BouleProperty<PreflightResult> preflightResult = new BouleProperty<>(this, Property.preflightResult);
    private final BouleProperty<OrderEntryVisualState> visualState = new BouleProperty<>(this, Property.visualState, OrderEntryVisualState.NEW);
    /**
     * The texts stay null until the constructor's resetAmounts calls updateTexts.
     */
    private final BouleProperty<String> allocationAmountText = new BouleProperty<>(this, Property.allocationAmountText);
    private final BouleProperty<String> estimatedQuantityText = new BouleProperty<>(this, Property.estimatedQuantityText);
    private final BouleProperty<String> maxFillPerRoundText = new BouleProperty<>(this, Property.maxFillPerRoundText);
    private final BouleProperty<String> minAllocationAmountText = new BouleProperty<>(this, Property.minAllocationAmountText);
    private final BouleProperty<String> minEstimatedQuantityText = new BouleProperty<>(this, Property.minEstimatedQuantityText);
    private final BouleProperty<String> minMaxFillPerRoundText = new BouleProperty<>(this, Property.minMaxFillPerRoundText);

    @Inject
    public LiquidityTradingState(SelectedSecurityManager selectedSecurityManager) {
        this.selectedSecurityManager = selectedSecurityManager;
        // A new symbol changes the contract value, so the amounts return to the new minimum. Time
        // in force and the review state are kept.
        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, event -> resetAmounts());
        resetAmounts();
    }

    // =========================  POOL  =========================

    public Security getSelectedSecurity() {
        return selectedSecurityManager.getSelectedSecurity();
    }

    /**
     * The pool of the selected futures product for the chosen asset type, named by the product
     * ("/ES") for futures and "." before it ("./ES") for options (see TwSymbolUtil); null without a
     * supported selection.
     */
    public LiquidityPoolSecurity getLiquidityPoolSecurity() {
        final Security selected = getSelectedSecurity();
        if (!LiquidityPoolSecurity.supportsSecurity(selected)) {
            return null;
        }
        // A new security object is built on every call, and its pool kind follows the asset type
        // at that moment.
        return new LiquidityPoolSecurity((getAssetType().isOptionLike() ? "." : "") + selected.getRootSymbol(), selected, getAssetType());
    }

    /**
     * What one futures contract of the selected product is worth: its mid (else last) price times
     * its multiplier; NaN while there is no price.
     */
    public double getContractValue() {
        final Security selected = getSelectedSecurity();
        final Quote quote = selectedSecurityManager.getSelectedQuote();
        if (null == selected || null == quote) {
            return Double.NaN;
        }
        final double price = quote.getMidOrLast();
        // A multiplier of 0 or less counts as 1. For example, a price of 5000 with multiplier 50
        // gives 250,000.
        final int multiplier = Math.max(1, selected.getMultiplier());
        // A zero or negative price gives NaN, the same as a missing quote, so callers treat both
        // as having no contract value.
        return price > 0 ? price * multiplier : Double.NaN;
    }

    private boolean isFutures() {
        return !getAssetType().isOptionLike();
    }

    // =========================  ASSET TYPE  =========================

    public AssetType getAssetType() {
        return assetType.get();
    }

    public void setAssetType(AssetType value) {
        // Ignoring null and the current value avoids resetting amounts the user already entered.
        if (null == value || value == getAssetType()) {
            return;
        }
        assetType.set(value);
        resetAmounts();
    }

    public BouleReadOnlyProperty<AssetType> assetTypeProperty() {
        return assetType.getReadOnlyProperty();
    }

    // =========================  ALLOCATION AMOUNT  =========================

    public double getAllocationAmount() {
        return allocationAmount.get();
    }

    public void setAllocationAmount(double value) {
        if (Double.isNaN(value)) {
            return;
        }
        // Values below the minimum are raised to it, e.g. an options amount of 900 becomes 1,000.
        // There is no upper bound and no rounding to the step.
        allocationAmount.set(Math.max(getMinAllocationAmount(), value));
        updateTexts();
    }

    public double getMinAllocationAmount() {
        if (isFutures()) {
            final double contractValue = getContractValue();
            // Without a contract value the futures minimum is 0, so amounts are clamped only at 0
            // until a quote arrives.
            return Double.isNaN(contractValue) ? 0 : MIN_ESTIMATED_QUANTITY * contractValue;
        }
        return MIN_OPTIONS_ALLOCATION_AMOUNT;
    }

    /**
     * One more contract for futures, one more step for options.
     */
    public void incrementAllocationAmount() {
        if (isFutures()) {
            // Futures step by a whole contract from the floored count, so a fractional amount
            // snaps to a multiple of the contract value. For example, 625,000 at 250,000 per
            // contract is 2.5, floored to 2, giving 3 × 250,000 = 750,000. Without a contract
            // value nothing changes.
            setEstimatedQuantity(getEstimatedQuantity() + 1);
        } else {
            setAllocationAmount(getAllocationAmount() + OPTIONS_ALLOCATION_STEP);
        }
    }

    public void decrementAllocationAmount() {
        if (isFutures()) {
            // Decrementing from 1 contract stays at 1, because setEstimatedQuantity raises the
            // count to MIN_ESTIMATED_QUANTITY. An options decrement below 1,000 is clamped back
            // up.
            setEstimatedQuantity(getEstimatedQuantity() - 1);
        } else {
            setAllocationAmount(getAllocationAmount() - OPTIONS_ALLOCATION_STEP);
        }
    }

    // =========================  ESTIMATED QUANTITY  =========================

    /**
     * The whole number of futures contracts the allocation covers; 0 while a contract has no value.
     */
    public int getEstimatedQuantity() {
        final double contractValue = getContractValue();
        if (Double.isNaN(contractValue)) {
            return 0;
        }
        // The small epsilon stops a rounding error such as 2.9999999999 from flooring to 2 when
        // the amount is an exact multiple, so 750,000 / 250,000 gives 3.
        return (int) Math.floor(getAllocationAmount() / contractValue + 1e-9);
    }

    private void setEstimatedQuantity(int quantity) {
        final double contractValue = getContractValue();
        if (Double.isNaN(contractValue)) {
            return;
        }
        // The count is raised to at least one contract before it is converted back to an amount.
        // setAllocationAmount then applies the amount minimum as well.
        setAllocationAmount(Math.max(MIN_ESTIMATED_QUANTITY, quantity) * contractValue);
    }

    /**
     * Sets the allocation to the typed number of contracts.
     *
     * @throws IllegalArgumentException when the text is no whole number
     */
    public void updateAllocationAmountByEstimatedQuantity(String text) {
        if (null == text) {
            throw new IllegalArgumentException("No quantity");
        }
        // Commas and outer spaces are stripped before parsing, so " 1,200 " gives 1200. Text that
        // is not a number makes parseInt throw NumberFormatException, which is an
        // IllegalArgumentException. A typed 0 or negative count becomes one contract, and without
        // a contract value nothing changes.
        setEstimatedQuantity(Integer.parseInt(text.replace(",", "").trim()));
    }

    public String getEstimatedQuantityText() {
        return estimatedQuantityText.get();
    }

    public BouleReadOnlyProperty<String> estimatedQuantityTextProperty() {
        return estimatedQuantityText.getReadOnlyProperty();
    }

    // =========================  MAX FILL PER ROUND  =========================

    public double getMaxFillPerRound() {
        return maxFillPerRound.get();
    }

    public void setMaxFillPerRound(double value) {
        if (Double.isNaN(value)) {
            return;
        }
        // Raised to at least 100, with no upper bound and no snapping to the step.
        maxFillPerRound.set(Math.max(MIN_MAX_FILL_PER_ROUND, value));
        updateTexts();
    }

    public void incrementMaxFillPerRound() {
        setMaxFillPerRound(getMaxFillPerRound() + MAX_FILL_PER_ROUND_STEP);
    }

    public void decrementMaxFillPerRound() {
        setMaxFillPerRound(getMaxFillPerRound() - MAX_FILL_PER_ROUND_STEP);
    }

    // =========================  TIME IN FORCE  =========================

    public TimeInForce getTimeInForce() {
        return timeInForce.get();
    }

    public void setTimeInForce(TimeInForce value) {
        // Values not among the options, including null, are ignored without notice.
        if (TIME_IN_FORCE_OPTIONS.contains(value)) {
            timeInForce.set(value);
        }
    }

    public BouleReadOnlyProperty<TimeInForce> timeInForceProperty() {
        return timeInForce.getReadOnlyProperty();
    }

    public List<TimeInForce> getTimeInForceOptions() {
        return TIME_IN_FORCE_OPTIONS;
    }

    // =========================  TEXTS  =========================

    public String getAllocationAmountText() {
        return allocationAmountText.get();
    }

    public BouleReadOnlyProperty<String> allocationAmountTextProperty() {
        return allocationAmountText.getReadOnlyProperty();
    }

    public String getMaxFillPerRoundText() {
        return maxFillPerRoundText.get();
    }

    public BouleReadOnlyProperty<String> maxFillPerRoundTextProperty() {
        return maxFillPerRoundText.getReadOnlyProperty();
    }

    public String getMinAllocationAmountText() {
        return minAllocationAmountText.get();
    }

    public BouleReadOnlyProperty<String> minAllocationAmountTextProperty() {
        return minAllocationAmountText.getReadOnlyProperty();
    }

    public String getMinEstimatedQuantityText() {
        return minEstimatedQuantityText.get();
    }

    public BouleReadOnlyProperty<String> minEstimatedQuantityTextProperty() {
        return minEstimatedQuantityText.getReadOnlyProperty();
    }

    public String getMinMaxFillPerRoundText() {
        return minMaxFillPerRoundText.get();
    }

    public BouleReadOnlyProperty<String> minMaxFillPerRoundTextProperty() {
        return minMaxFillPerRoundText.getReadOnlyProperty();
    }

    private void updateTexts() {
        allocationAmountText.set(NumberFormatUtil.currency(getAllocationAmount()));
        // Dashes stand in for the count while there is no contract value, since
        // getEstimatedQuantity would report 0.
        estimatedQuantityText.set(Double.isNaN(getContractValue()) ? "--" : NumberFormatUtil.formatInteger(getEstimatedQuantity()));
        maxFillPerRoundText.set(NumberFormatUtil.currency(getMaxFillPerRound()));
        minAllocationAmountText.set(NumberFormatUtil.currency(getMinAllocationAmount()));
        minEstimatedQuantityText.set(NumberFormatUtil.formatInteger(MIN_ESTIMATED_QUANTITY));
        minMaxFillPerRoundText.set(NumberFormatUtil.currency(MIN_MAX_FILL_PER_ROUND));
    }

    /**
     * The smallest allocation and max fill of the current asset type and product.
     */
    private void resetAmounts() {
        // Writes the properties directly, skipping the setters' clamping, because the values are
        // already the minimums. updateTexts then refreshes every text once.
        allocationAmount.set(getMinAllocationAmount());
        maxFillPerRound.set(MIN_MAX_FILL_PER_ROUND);
        updateTexts();
    }

    // =========================  REVIEW  =========================

    public OrderEntryVisualState getVisualState() {
        return visualState.get();
    }

    public void setVisualState(OrderEntryVisualState value) {
        // Null falls back to NEW, so the visual state is never null.
        visualState.set(null == value ? OrderEntryVisualState.NEW : value);
    }

    public BouleReadOnlyProperty<OrderEntryVisualState> visualStateProperty() {
        return visualState.getReadOnlyProperty();
    }

    /**
     * Back from the review to the entry, dropping the preflight.
     */
    public void cancelReviewState() {
        // Only the confirmation view returns to NEW, and any other state is kept. The preflight is
        // dropped in every case.
        if (getVisualState() == OrderEntryVisualState.CONFIRMATION) {
            setVisualState(OrderEntryVisualState.NEW);
        }
        setPreflightResult(null);
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    public void setPreflightResult(PreflightResult value) {
        preflightResult.set(value);
    }

    public BouleReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult.getReadOnlyProperty();
    }

    /**
     * Back to a new allocation of the current asset type with the smallest amounts.
     */
    public void clear() {
        // Time in force goes back to DAY, which resetAmounts alone would keep. The asset type is
        // kept.
        timeInForce.set(TimeInForce.DAY);
        setPreflightResult(null);
        setVisualState(OrderEntryVisualState.NEW);
        resetAmounts();
    }

    /**
     * The allocation as an order on the pool's security; null without a supported selection.
     */
    public OrderEntry toOrderEntry() {
        final LiquidityPoolSecurity pool = getLiquidityPoolSecurity();
        if (null == pool) {
            return null;
        }
        final OrderEntry orderEntry = new OrderEntry();
        final OrderEntryLeg leg = new OrderEntryLeg(pool);
        // The allocation always goes out as a single buy-to-open leg.
        leg.setAction(Action.BUY_TO_OPEN);
        // The quantity is the amount floored to whole units, e.g. 1,234.56 sends 1,234.
        leg.setQuantity(Math.floor(getAllocationAmount()));
        orderEntry.getLegs().add(leg);
        orderEntry.setOrderType(OrderType.LIMIT);
        orderEntry.setLimitPrice(getMaxFillPerRound());
        orderEntry.setTimeInForce(getTimeInForce());
        return orderEntry;
    }
}
