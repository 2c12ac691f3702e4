/*
 * Holds the observable state of a pairs entry and derives the PAIRS order from it. The manager
 * writes quotes, equation, chart, warnings, the computed ratio and the right reference price
 * through package-private setters; views read them through getters and read-only properties.
 * getOrder builds fresh limit orders from the legs, threshold and reference price on every call,
 * and getTotalTradeCost prices that order. The lock and edit flags live in the base class and are
 * reached through setPriceLocked and setEdit.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;

import java.util.Arrays;

import tasty.ui.orderentry.CommonOrderEntryState;

/**
 * A pairs trade being entered: a left and a right leg (one bought, one sold) that are sent
 * together once the ratio of their prices (left over right, per unit) reaches the threshold in the
 * direction of the comparator. The threshold follows the current ratio until it is locked.
 *
 * <p>The orders carry the ratio in their limit prices: the right order at the right price the
 * ratio was computed from, the left one at the threshold times that price.
 */
public class PairsTradingEntryState extends CommonOrderEntryState<ComplexOrderEntry> {

    /**
     * Final and never replaced, because the manager attaches its observers to these legs once, in
     * its constructor.
     */
    private final OrderEntryLeg leftLeg = new OrderEntryLeg();
    private final OrderEntryLeg rightLeg = new OrderEntryLeg();

    private final BouleProperty<Quote> leftQuote = new BouleProperty<>(this, Property.leftQuote);
    private final BouleProperty<Quote> rightQuote = new BouleProperty<>(this, Property.rightQuote);
    private final BouleProperty<Quote> leftNbboQuote = new BouleProperty<>(this, Property.leftNbboQuote);
    private final BouleProperty<Quote> rightNbboQuote = new BouleProperty<>(this, Property.rightNbboQuote);
    private final BouleProperty<PairsEquation> pairsEquation = new BouleProperty<>(this, Property.pairsEquation);
    /**
     * Defaults to lte, and setRatioPriceComparator maps null back to it.
     */
    private final BouleProperty<ConditionalOrderComparator> ratioPriceComparator =
            new BouleProperty<>(this, Property.ratioPriceComparator, ConditionalOrderComparator.lte);
    /**
     * NaN means no threshold yet; getOrder returns null for it and formatPrice shows it as
     * missing.
     */
    private final BouleProperty<Double> ratioPriceThreshold = new BouleProperty<>(this, Property.ratioPriceThreshold, Double.NaN);
    private final BouleProperty<Cost> computedRatioPriceThreshold = new BouleProperty<>(this, Property.computedRatioPriceThreshold);
    private final BouleProperty<String> chartEquationDxSymbol = new BouleProperty<>(this, Property.chartEquationDxSymbol);
    private final BouleProperty<String> chartEquationDescription = new BouleProperty<>(this, Property.chartEquationDescription);
    private final BouleBooleanProperty showCryptoWarning = new BouleBooleanProperty(this, Property.showCryptoWarning, false);
    private final BouleBooleanProperty showLiquidityWarning = new BouleBooleanProperty(this, Property.showLiquidityWarning, false);
    private final BouleProperty<ComplexOrderStatus> originalOrderStatus = new BouleProperty<>(this, Property.originalOrderStatus);

    /** The right price (per unit) the ratio was last computed from. */
    private double rightReferencePrice = Double.NaN;

    /**
     * A new entry buys the left leg and sells the right.
     */
    public PairsTradingEntryState() {
        leftLeg.setAction(Action.BUY_TO_OPEN);
        rightLeg.setAction(Action.SELL_TO_OPEN);
    }

    // =========================  LEGS  =========================

    public OrderEntryLeg getLeftLeg() {
        return leftLeg;
    }

    public OrderEntryLeg getRightLeg() {
        return rightLeg;
    }

    public Quote getLeftQuote() {
        return leftQuote.get();
    }

    void setLeftQuote(Quote quote) {
        leftQuote.set(quote);
    }

    public Quote getRightQuote() {
        return rightQuote.get();
    }

    void setRightQuote(Quote quote) {
        rightQuote.set(quote);
    }

    public BouleReadOnlyProperty<Quote> leftNbboQuoteProperty() {
        return leftNbboQuote.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Quote> rightNbboQuoteProperty() {
        return rightNbboQuote.getReadOnlyProperty();
    }

    /**
     * Set when a review begins and cleared by the manager's reset.
     */
    void setNbboQuotes(Quote left, Quote right) {
        leftNbboQuote.set(left);
        rightNbboQuote.set(right);
    }

    public PairsEquation getPairsEquation() {
        return pairsEquation.get();
    }

    void setPairsEquation(PairsEquation equation) {
        pairsEquation.set(equation);
    }

    // =========================  RATIO  =========================

    public ConditionalOrderComparator getRatioPriceComparator() {
        return ratioPriceComparator.get();
    }

    public void setRatioPriceComparator(ConditionalOrderComparator comparator) {
        ratioPriceComparator.set(null == comparator ? ConditionalOrderComparator.lte : comparator);
    }

    public double getRatioPriceThreshold() {
        return ratioPriceThreshold.get();
    }

    void setRatioPriceThreshold(double threshold) {
        ratioPriceThreshold.set(threshold);
    }

    public boolean isRatioPriceThresholdLocked() {
        // The lock is the base class's price lock, whose priceLocked property the manager observes
        // to recompute the ratio.
        return isPriceLocked();
    }

    public void setRatioPriceThresholdLocked(boolean locked) {
        setPriceLocked(locked);
    }

    public Cost getComputedRatioPriceThreshold() {
        return computedRatioPriceThreshold.get();
    }

    /**
     * The computed ratio and the price behind it are stored together, so getOrder's right limit
     * matches the ratio it came from. The price is a plain field, so changing it notifies no
     * observer.
     */
    void setComputedRatioPriceThreshold(Cost computed, double rightPrice) {
        computedRatioPriceThreshold.set(computed);
        rightReferencePrice = rightPrice;
    }

    double getRightReferencePrice() {
        return rightReferencePrice;
    }

    public String getChartEquationDxSymbol() {
        return chartEquationDxSymbol.get();
    }

    public String getChartEquationDescription() {
        return chartEquationDescription.get();
    }

    void setChartEquation(String dxSymbol, String description) {
        chartEquationDxSymbol.set(dxSymbol);
        chartEquationDescription.set(description);
    }

    // =========================  SUPPORT  =========================

    public boolean isShowCryptoWarning() {
        return showCryptoWarning.getValue();
    }

    public boolean isShowLiquidityWarning() {
        return showLiquidityWarning.getValue();
    }

    void setWarnings(boolean crypto, boolean liquidity) {
        showCryptoWarning.setValue(crypto);
        showLiquidityWarning.setValue(liquidity);
        // Lets the base class recompute its derived states now that the warnings, which
        // isMutatorsDisabledByOrder reads, have changed.
        updateDerivedStates();
    }

    /**
     * Crypto and liquidity pool securities cannot be traded in pairs: the controls are off.
     */
    @Override
    protected boolean isMutatorsDisabledByOrder() {
        return isShowCryptoWarning() || isShowLiquidityWarning();
    }

    // =========================  EDIT  =========================

    public ComplexOrderStatus getOriginalOrderStatus() {
        return originalOrderStatus.get();
    }

    void setOriginalOrderStatus(ComplexOrderStatus status) {
        originalOrderStatus.set(status);
        // Edit mode is on exactly while an original order is set.
        setEdit(null != status);
    }

    // =========================  ORDER  =========================

    /**
     * The pairs order: the left and the right leg each as a limit order, priced so that their
     * limit prices stand in the threshold ratio; null while a leg or a price is missing.
     */
    @Override
    public ComplexOrderEntry getOrder() {
        final double threshold = getRatioPriceThreshold();
        final double rightPrice = getRightReferencePrice();
        // The negated comparisons reject NaN as well as zero and negative values.
        if (null == leftLeg.getSecurity() || null == rightLeg.getSecurity()
                || !(threshold > 0) || !(rightPrice > 0)) {
            return null;
        }
        // A threshold of 1.18 with a right price of 380 gives a left limit of 448.40 and a right
        // limit of 380.
        final OrderEntry left = singleLegOrder(leftLeg, threshold * rightPrice);
        final OrderEntry right = singleLegOrder(rightLeg, rightPrice);
        final ComplexOrderEntry entry = new ComplexOrderEntry(ComplexOrderType.PAIRS, null, Arrays.asList(left, right));
        entry.setRatioPriceComparator(getRatioPriceComparator());
        return entry;
    }

    private static OrderEntry singleLegOrder(OrderEntryLeg leg, double limitPrice) {
        final OrderEntry order = new OrderEntry();
        // The legs are copied, so later edits to the entry legs do not change an order already
        // built.
        final OrderEntryLeg copy = new OrderEntryLeg(leg.getSecurity());
        copy.setAction(leg.getAction());
        copy.setQuantity(leg.getQuantity());
        order.getLegs().add(copy);
        order.setOrderType(OrderType.LIMIT);
        // Rounds to cents: 448.404 becomes 448.4.
        order.setLimitPrice(Math.round(limitPrice * 100) / 100.0);
        order.setTimeInForce(TimeInForce.DAY);
        return order;
    }

    /**
     * Both legs at their order prices: the bought side a debit, the sold side a credit, netted.
     */
    @Override
    public Cost getTotalTradeCost() {
        // Rebuilt from getOrder on each call, so the cost follows the current threshold and
        // reference price; null while no order can be built.
        final ComplexOrderEntry order = getOrder();
        if (null == order) {
            return null;
        }
        Cost total = Cost.ZERO;
        for (OrderEntry entry : order.getOrders()) {
            final OrderEntryLeg leg = entry.getLegs().getFirstObject();
            final Security security = leg.getSecurity();
            // Buying 100 at 448.40 with multiplier 1 is a 44840 debit, and selling 118 at 380 is a
            // 44840 credit, netting to zero.
            final double value = entry.getLimitPrice() * leg.getQuantity() * Math.max(1, security.getMultiplier());
            total = total.adjust(leg.getAction().isLong() ? Cost.debit(value) : Cost.credit(value));
        }
        return total;
    }
}
