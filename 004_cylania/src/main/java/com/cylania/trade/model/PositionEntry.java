/*
 * Holds one account's open position in one security and derives its money figures through a chain
 * of computed properties. The setters for quantity, prices, position type, current value and
 * realized gain create a change event from the old and new values, assign the field, then fire the
 * event. Each computed property names the keys that trigger it, so a change ripples along the
 * chain, for example averagePrice to costPerQuantity to cost. Greeks, fees, flags and realized day
 * gains live in a PositionStatisticsAdapter, and the getters and setters forward to it. Entries
 * are identified by security and account alone.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionComputers;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.trade.util.PositionUtil;
import com.cylania.util.KeyAccessor;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PositionEntry extends SecurityEntry implements BouleablePositionStatistics, BelongsToAccount {
    /**
     * Keys a position by its security; the setter throws because the security field is final and
     * fixed at construction.
     */
    public static final KeyAccessor<Security, PositionEntry> KEY_ACCESSOR = new KeyAccessor<Security, PositionEntry>() {
        @Override
        public Security get(PositionEntry object) {
            return object.getSecurity();
        }

        @Override
        public void set(PositionEntry object, Security value) {
            throw new UnsupportedOperationException(); // this should not be settable
        }
    };

    /**
     * Change-event keys fired by this entry's setters and its own computed properties; the
     * remaining keys come from PositionStatistics.Property.
     */
    public enum Property implements Key {
        quantity, averagePrice, positionType, closeValue, closePrice, lastPrice, securityImmutable
    }

    /**
     * Backs every statistic this class does not store itself; it is created in the constructor
     * around this entry.
     */
    private final PositionStatisticsAdapter adapter;

    // computed properties
    private final ComputedProperty<Cost, PositionEntry> cost;
    /**
     * Computed by costComputer for this security and recomputed whenever quantity or
     * costPerQuantity fires, so it also follows averagePrice and positionType changes one step
     * later.
     */
    @Override
    public Cost getCost() {
        return cost.get();
    }

    // cost per quantity
    private final ComputedProperty<Cost, PositionEntry> costPerQuantity =
            ComputedProperty.build(Cost.ZERO, this)
                    .property(PositionStatistics.Property.costPerQuantity)
                    .triggers(Property.averagePrice, Property.positionType)
                    .computer(PositionComputers.COST_PER_QUANTITY_COMPUTER);

    /**
     * Starts at Cost.ZERO and is recomputed on averagePrice or positionType changes; its own
     * change in turn retriggers cost.
     */
    @Override
    public Cost getCostPerQuantity() {
        return costPerQuantity.get();
    }

    // realized gain
    private Cost realizedGain = Cost.ZERO;
    @Override
    public Cost getRealizedGain() {
        return realizedGain;
    }
    /**
     * The event is built while the old value is still in the field and fired after assignment, so
     * observers read the new gain. Unlike setLastPrice, there is no early return for an unchanged
     * value.
     */
    public void setRealizedGain(Cost realizedGain) {
        ChangeEvent event = willTrigger(PositionStatistics.Property.realizedGain,
                this.realizedGain, realizedGain);
        this.realizedGain = realizedGain;
        trigger(event);
    }

    @Override
    public Cost getYearGain() {
        return adapter.getYearGain();
    }

    // gain per quantity
    private final ComputedProperty<Cost, PositionEntry> gainPerQuantity =
            ComputedProperty.build(Cost.ZERO, this)
                    .property(PositionStatistics.Property.gainPerQuantity)
                    .triggers(PositionStatistics.Property.gain, Property.quantity)
                    .computer(PositionComputers.GAIN_PER_QUANTITY_COMPUTER);

    /**
     * Recomputed when gain or quantity fires; gain itself is read from the adapter.
     */
    @Override
    public Cost getGainPerQuantity() {
        return gainPerQuantity.get();
    }

    // day gain
    private final ComputedProperty<Cost, PositionEntry> dayGain;

    /**
     * Recomputed when unrealizedDayGain, realizedDayGainClosed or realizedDayGain fires, using a
     * computer built for this security.
     */
    @Override
    public Cost getDayGain() {
        return dayGain.get();
    }

    private final ComputedProperty<Cost, PositionEntry> dayGainPerQuantity =
            ComputedProperty.build(Cost.ZERO, this)
                    .property(PositionStatistics.Property.dayGainPerQuantity)
                    .triggers(PositionStatistics.Property.dayGain, Property.quantity)
                    .computer(PositionComputers.DAY_GAIN_PER_QUANTITY_COMPUTER);

    /**
     * Follows dayGain and quantity, so a day gain change reaches this per-quantity figure one step
     * later in the chain.
     */
    @Override
    public Cost getDayGainPerQuantity() {
        return dayGainPerQuantity.get();
    }

    // unrealized day gain
    private final ComputedProperty<Cost, PositionEntry> unrealizedDayGain =
            ComputedProperty.build(Cost.ZERO, this)
                    .property(PositionStatistics.Property.unrealizedDayGain)
                    .triggers(PositionStatistics.Property.currentValuePerQuantity, Property.closeValue)
                    .computer(PositionComputers.UNREALIZED_DAY_GAIN_COMPUTER);

    /**
     * Driven by currentValuePerQuantity and closeValue. It therefore moves with a lastPrice change
     * (futures) or a currentValue change (others), as well as with a closePrice or quantity
     * change.
     */
    @Override
    public Cost getUnrealizedDayGain() {
        return unrealizedDayGain.get();
    }

    // close value
    private final ComputedProperty<Cost, PositionEntry> closeValue =
            ComputedProperty.build(Cost.ZERO, this)
                    .property(Property.closeValue)
                    .triggers(Property.closePrice, Property.quantity)
                    .computer(PositionComputers.CLOSE_VALUE_COMPUTER);

    /**
     * Declared without an initializer because its triggers depend on whether the entry is futures,
     * which the constructor decides.
     */
    private final ComputedProperty<Cost, PositionEntry> currentValuePerQuantity;

    /**
     * Follows closePrice and quantity; setting closePrice to its current value fires nothing and
     * leaves this unchanged.
     */
    public Cost getCloseValue() {
        return closeValue.get();
    }

    @Override
    public Cost getCurrentValuePerQuantity() {
        return currentValuePerQuantity.get();
    }

    /**
     * quantity, closePrice and lastPrice start as NaN to mark them unset; any arithmetic on NaN
     * yields NaN.
     */
    private double quantity = Double.NaN;
    private double closePrice = Double.NaN;
    private double lastPrice = Double.NaN;
    /**
     * Null until setPositionType runs. Before then, isCredit and isDebit throw
     * NullPointerException and isValid returns false.
     */
    private PositionType positionType;
    /**
     * Kept in step with positionType by setPositionType; starts as NO_COST.
     */
    private CostEffect costEffect = CostEffect.NO_COST;
    private double averagePrice = 0;
    private Cost currentValue = Cost.ZERO;
    /**
     * Null means the creation time is unknown, and getDaysSinceCreated then returns -1. Setting it
     * fires no event.
     */
    private Date createdAt;
    /**
     * Set from the account's capital requirements report; null until known.
     */
    private Cost marginRequirement;
    private final Account account;
    private final Security security;

    public PositionEntry(Account account, Security security) {
        this.security = security;
        this.account = account;
        // The adapter comes first, then the computed properties that need security.
        // costPerQuantity, gainPerQuantity, dayGainPerQuantity, unrealizedDayGain and closeValue
        // were already built by field initializers before this body ran.
        this.adapter = new PositionStatisticsAdapter(this);

        // Futures take their per-quantity value from lastPrice and other securities from
        // currentValue; both also react to quantity.
        if (isFutures()) {
            currentValuePerQuantity = ComputedProperty.build(Cost.ZERO, this)
                    .property(PositionStatistics.Property.currentValuePerQuantity)
                    .triggers(Property.lastPrice, Property.quantity)
                    .computer(PositionComputers.FUTURES_CURRENT_VALUE_PER_QUANTITY_COMPUTER);
        } else {
            currentValuePerQuantity = ComputedProperty.build(Cost.ZERO, this)
                    .property(PositionStatistics.Property.currentValuePerQuantity)
                    .triggers(PositionStatistics.Property.currentValue, Property.quantity)
                    .computer(PositionComputers.CURRENT_VALUE_PER_QUANTITY_COMPUTER);
        }

        // Built here rather than at the field, because its computer is made for this entry's
        // security, and the security field is only assigned at the top of this constructor.
        dayGain = ComputedProperty.build(Cost.ZERO, this)
                .property(PositionStatistics.Property.dayGain)
                .triggers(PositionStatistics.Property.unrealizedDayGain,
                        PositionStatistics.Property.realizedDayGainClosed,
                        PositionStatistics.Property.realizedDayGain)
                .computer(PositionComputers.dayGainComputer(security));

        cost = ComputedProperty.build(Cost.ZERO, this)
                .property(PositionStatistics.Property.cost)
                .triggers(Property.quantity, PositionStatistics.Property.costPerQuantity)
                .computer(PositionComputers.costComputer(security));
    }

    @Override
    public Account getAccount() {
        return account;
    }

    /**
     * A short position counts as credit and a long one as debit; NO_POSITION and UNKNOWN make both
     * false.
     */
    @Override
    public boolean isCredit() {
        return positionType.isShort();
    }

    @Override
    public boolean isDebit() {
        return positionType.isLong();
    }

    @Override
    public Security getUnderlyingSecurity() {
        return getSecurity().getUnderlyingSecurity();
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    public void setQuantity(double quantity) {
        // Zero passes, and so does NaN, because NaN < 0 is false; direction lives in positionType,
        // not in the sign.
        if (quantity < 0) {
            throw new IllegalArgumentException(
                    "Quantity cannot be negative! Short positions are a position quantity + PositionEffect.SHORT");
        }
        ChangeEvent event = willTrigger(Property.quantity, getQuantity(), quantity);
        this.quantity = quantity;
        trigger(event);
    }

    @Override
    public double getQuantity() {
        return quantity;
    }

    public double getClosePrice() {
        return closePrice;
    }

    /**
     * Prices the close on the side opposite the position's cost effect. It returns Cost.ZERO when
     * that effect is NO_COST or the close price fails NumberUtil.isValid. Otherwise, for a close
     * price of 12.5, it returns new Cost(12.5, opposite effect).
     */
    public Cost getClosePriceCost() {
        double closePrice = getClosePrice();
        final CostEffect closeCostEffect = getCloseCostEffect();
        return CostEffect.NO_COST != closeCostEffect && NumberUtil.isValid(closePrice)
                ? new Cost(closePrice, closeCostEffect)
                : Cost.ZERO;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        // Skips unchanged prices so that no event fires. NaN is never equal to itself, so setting
        // NaN over NaN still fires.
        if (this.lastPrice == lastPrice) {
            return;
        }
        ChangeEvent event = willTrigger(Property.lastPrice, this.lastPrice, lastPrice);
        this.lastPrice = lastPrice;
        trigger(event);
    }

    /**
     * The opposite of the cost effect derived from positionType, so it changes whenever
     * setPositionType runs.
     */
    public CostEffect getCloseCostEffect() {
        return getCostEffect().getOpposite();
    }

    public void setClosePrice(double closePrice) {
        // Same early return as setLastPrice, with the same NaN exception.
        if (this.closePrice == closePrice) {
            return;
        }
        ChangeEvent event = willTrigger(Property.closePrice, this.closePrice, closePrice);
        this.closePrice = closePrice;
        trigger(event);
    }

    @Override
    public PositionType getPositionType() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        ChangeEvent event = willTrigger(Property.positionType, this.positionType, positionType);
        this.positionType = positionType;
        // Updated before the event fires, so observers of positionType already see the matching
        // cost effect.
        this.costEffect = PositionUtil.getCostEffect(positionType);
        trigger(event);
    }

    @Override
    public CostEffect getCostEffect() {
        return costEffect;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(double averagePrice) {
        // No equality shortcut here, unlike the price setters; costPerQuantity listens to this
        // key.
        ChangeEvent averagePriceEvent = willTrigger(Property.averagePrice, this.averagePrice, averagePrice);
        this.averagePrice = averagePrice;
        trigger(averagePriceEvent);
    }

    @Override
    public Cost getCurrentValue() {
        return currentValue;
    }

    /**
     * For non-futures entries this change retriggers currentValuePerQuantity. A PositionEntries
     * holding this entry also sums this value into totalCurrentValue.
     */
    public void setCurrentValue(Cost currentValue) {
        ChangeEvent event = willTrigger(PositionStatistics.Property.currentValue, this.currentValue, currentValue);
        this.currentValue = currentValue;
        trigger(event);
    }

    @Override
    public PositionEffect getPositionEffect() {
        // Every entry reports OPEN.
        return PositionEffect.OPEN;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, then equal security and account. Quantity, prices and
        // type play no part, so two entries for the same security in one account are equal.
        if (o == null || getClass() != o.getClass()) return false;
        PositionEntry that = (PositionEntry) o;
        return Objects.equals(security, that.security)
                && Objects.equals(account, that.account);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two methods consistent.
        return Objects.hash(security, account);
    }

    @Override
    public Cost getGain() {
        return adapter.getGain();
    }

    @Override
    public Percent getGainChange() {
        return adapter.getGainChange();
    }

    @Override
    public Percent getDayGainChange() {
        return adapter.getDayGainChange();
    }

    @Override
    public double getDeltaNet() {
        return adapter.getDeltaNet();
    }

    public void setDeltaNet(double delta) {
        adapter.setDeltaNet(delta);
    }

    @Override
    public double getDeltaPerQuantity() {
        return adapter.getDeltaPerQuantity();
    }

    public void setDeltaPerQuantity(double deltaPerQuantity) {
        adapter.setDeltaPerQuantity(deltaPerQuantity);
    }

    @Override
    public double getThetaNet() {
        return adapter.getThetaNet();
    }

    public void setThetaNet(double theta) {
        adapter.setThetaNet(theta);
    }

    @Override
    public double getThetaPerQuantity() {
        return adapter.getThetaPerQuantity();
    }

    public void setThetaPerQuantity(double thetaPerQuantity) {
        adapter.setThetaPerQuantity(thetaPerQuantity);
    }

    @Override
    public double getGammaNet() {
        return adapter.getGammaNet();
    }

    public void setGammaNet(double gamma) {
        adapter.setGammaNet(gamma);
    }

    @Override
    public double getGammaPerQuantity() {
        return adapter.getGammaPerQuantity();
    }

    public void setGammaPerQuantity(double gammaPerQuantity) {
        adapter.setGammaPerQuantity(gammaPerQuantity);
    }

    @Override
    public double getVegaNet() {
        return adapter.getVegaNet();
    }

    public void setVegaNet(double vega) {
        adapter.setVegaNet(vega);
    }

    @Override
    public double getVegaPerQuantity() {
        return adapter.getVegaPerQuantity();
    }

    public void setVegaPerQuantity(double vegaPerQuantity) {
        adapter.setVegaPerQuantity(vegaPerQuantity);
    }

    @Override
    public Percent getPop() {
        return adapter.getPop();
    }

    public void setPop(Percent pop) {
        adapter.setPop(pop);
    }

    @Override
    public Cost getExtrinsicValue() {
        return adapter.getExtrinsicValue();
    }

    public void setExtrinsicValue(Cost cost) {
        adapter.setExtrinsicValue(cost);
    }

    public void setInTheMoney(boolean inTheMoney) {
        adapter.setInTheMoney(inTheMoney);
    }

    @Override
    public boolean isInTheMoney() {
        return adapter.isInTheMoney();
    }

    @Override
    public boolean isInTheMoneyDanger() {
        // True only for an option-like short position that the adapter marks in the money; if any
        // of the three is false, the result is false.
        return isInTheMoney() && isShort() && isOptionLike();
    }

    @Override
    public int getDaysSinceCreated() {
        if (null == createdAt) {
            return -1;
        }
        // Truncates to whole days: an entry created 36 hours ago gives 1, and one created 20 hours
        // ago gives 0.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - createdAt.getTime());
    }

    @Override
    public Cost getMarginRequirement() {
        return marginRequirement;
    }

    /**
     * Stored without a change event, unlike the setters for quantity or prices.
     */
    public void setMarginRequirement(Cost marginRequirement) {
        this.marginRequirement = marginRequirement;
    }

    @Override
    public boolean isNotable() {
        return adapter.isNotable();
    }

    public void setNotable(boolean isNotable) {
        adapter.setNotable(isNotable);
    }

    @Override
    public boolean hasUpcomingEarnings() {
        return adapter.hasUpcomingEarnings();
    }

    public void setUpcomingEarnings(boolean hasUpcomingEarnings) {
        adapter.setUpcomingEarnings(hasUpcomingEarnings);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public Cost getCommissions() {
        return adapter.getCommissions();
    }

    public void setCommissions(Cost commissions) {
        adapter.setCommissions(commissions);
    }

    @Override
    public Cost getFees() {
        return adapter.getFees();
    }

    public void setFees(Cost fees) {
        adapter.setFees(fees);
    }

    public boolean isValid() {
        // Requires a quantity accepted by NumberUtil.isValid and a type of LONG or SHORT;
        // NO_POSITION, UNKNOWN and null all fail.
        return NumberUtil.isValid(quantity)
                && (PositionType.LONG == positionType || PositionType.SHORT == positionType);
    }

    @Override
    public double getBeta() {
        return adapter.getBeta();
    }

    public void setBeta(double beta) {
        adapter.setBeta(beta);
    }

    @Override
    public double getBetaWeight() {
        return adapter.getBetaWeight();
    }

    public void setBetaWeight(double betaWeight) {
        adapter.setBetaWeight(betaWeight);
    }

    @Override
    public double getBetaWeightedDeltaNet() {
        return adapter.getBetaWeightedDeltaNet();
    }

    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        adapter.setBetaWeightedDeltaNet(betaWeightedDeltaNet);
    }

    @Override
    public Cost getRealizedDayGain() {
        return adapter.getRealizedDayGain();
    }

    @Override
    public Date getRealizedDayGainDate() {
        return adapter.getRealizedDayGainDate();
    }

    public void setRealizedDayGain(Cost realizedDayGain) {
        adapter.setRealizedDayGain(realizedDayGain);
    }

    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        adapter.setRealizedDayGainDate(realizedDayGainDate);
    }

    @Override
    public Cost getRealizedDayGainClosed() {
        return adapter.getRealizedDayGainClosed();
    }

    public void setRealizedDayGainClosed(Cost realizedDayGainClosed) {
        adapter.setRealizedDayGainClosed(realizedDayGainClosed);
    }

    @Override
    public String toString() {
        // Prints only account, security, quantity and type; no computed property is read.
        return "PositionEntry{" +
                "account=" + account +
                ", security=" + security +
                ", quantity=" + quantity +
                ", positionType=" + positionType +
                '}';
    }
}
