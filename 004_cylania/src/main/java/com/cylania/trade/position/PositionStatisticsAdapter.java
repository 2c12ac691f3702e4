/*
 * Keeps one position's statistics (cost, value, gains, option Greeks, beta figures and flags) in
 * plain fields, and derives four more values, yearGain, gain, gainChange and dayGainChange,
 * through computed properties bound to a target. Every setter that notifies follows the same
 * order: ask target for a ChangeEvent with the old and new value, store the new value, then hand
 * that event back to target. The constructor wires the computed properties with trigger keys taken
 * from the properties these setters report, so the derived values depend on the events raised
 * here. Security lookups are forwarded to target unchanged.
 */
package com.cylania.trade.position;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.DateUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.Date;
import java.util.Objects;

public class PositionStatisticsAdapter implements MutablePositionStatistics {

    /**
     * The statistics object that builds the change events and receives them back after each store.
     * It is also the source that every computer reads from, and it may not be null.
     */
    protected final BouleablePositionStatistics target;
    /**
     * Throws a NullPointerException before any field is set when target is null. Each computed
     * property starts from its build value: Cost.ZERO for the two Cost results and Percent.NaN for
     * the two percentages.
     */
    public PositionStatisticsAdapter(BouleablePositionStatistics target) {
        Objects.requireNonNull(target);
        this.target = target;
        // Year gain lists realizedGain and gain among its triggers. Gain is itself a computed
        // property, so year gain depends on events for another derived value as well as for a
        // stored one.
        yearGain = ComputedProperty
                .build(Cost.ZERO, target)
                .property(Property.yearGain)
                .triggers(Property.realizedGain, Property.gain)
                .computer(PositionComputers.YEAR_GAIN_COMPUTER)
        ;
        // The gain computer receives the Security object that target returns at construction time.
        // If target later returns a different security, this computer does not see it.
        gain = ComputedProperty
                .build(Cost.ZERO, target)
                .property(Property.gain)
                .triggers(Property.currentValue, Property.cost, Property.currentValuePerQuantity)
                .computer(PositionComputers.gainComputer(target.getSecurity()))
        ;
        // Lists gain and cost, the same two keys that gainChangeComputer reads.
        gainChange = ComputedProperty
                .build(Percent.NaN, target)
                .property(Property.gainChange)
                .triggers(Property.gain, Property.cost)
                .computer(gainChangeComputer)
        ;
        // Lists dayGain and currentValue, the two values that dayGainChangeComputer divides.
        dayGainChange = ComputedProperty
                .build(Percent.NaN, target)
                .property(Property.dayGainChange)
                .triggers(Property.dayGain, Property.currentValue)
                .computer(dayGainChangeComputer)
        ;
    }

    /**
     * Called before a field changes, with the old and new values, so target builds the event while
     * the previous state is still in place.
     */
    protected ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
        return target.willTrigger(key, oldValue, newValue);
    }

    /**
     * Called only after the field is stored, so anything the event reaches through target reads
     * the new value from the getters.
     */
    protected void trigger(ChangeEvent event) {
        target.trigger(event);
    }

    @Override
    public Security getSecurity() {
        return target.getSecurity();
    }

    @Override
    public Security getUnderlyingSecurity() {
        return target.getUnderlyingSecurity();
    }

    private Percent pop = Percent.NaN;
    @Override
    public Percent getPop() {
        return pop;
    }
    @Override
    public void setPop(Percent pop) {
        // The pop, extrinsicValue and realizedGain setters have no equality check, so they hand an
        // event to target even when the value does not change.
        final ChangeEvent event = willTrigger(Property.pop, this.pop, pop);
        this.pop = pop;
        trigger(event);
    }

    private Cost extrinsicValue = Cost.ZERO;
    @Override
    public Cost getExtrinsicValue() {
        return extrinsicValue;
    }
    @Override
    public void setExtrinsicValue(Cost extrinsicValue) {
        final ChangeEvent event = willTrigger(Property.extrinsicValue, this.extrinsicValue, extrinsicValue);
        this.extrinsicValue = extrinsicValue;
        trigger(event);
    }

    private boolean isNotable = false;
    @Override
    public boolean isNotable() {
        return isNotable;
    }
    @Override
    public void setNotable(boolean isNotable) {
        // Equal booleans return early, so no event is created or fired for a repeated value.
        if (this.isNotable == isNotable) return;
        final ChangeEvent event = willTrigger(Property.notable, this.isNotable, isNotable);
        this.isNotable = isNotable;
        trigger(event);
    }

    /** whether this position has upcoming earnings */
    private boolean hasUpcomingEarnings = false;
    @Override
    public boolean hasUpcomingEarnings() {
        return hasUpcomingEarnings;
    }
    @Override
    public void setUpcomingEarnings(boolean hasUpcomingEarnings) {
        if (this.hasUpcomingEarnings == hasUpcomingEarnings) return;
        final ChangeEvent event = willTrigger(Property.hasUpcomingEarnings, this.hasUpcomingEarnings, hasUpcomingEarnings);
        this.hasUpcomingEarnings = hasUpcomingEarnings;
        trigger(event);
    }

    private Cost cost = Cost.ZERO;
    /** {@inheritDoc} */
    @Override
    public Cost getCost() {
        return cost;
    }

    /** {@inheritDoc} */
    @Override
    public void setCost(Cost cost) {
        // Compares with the current Cost's equals, so setting an equal cost is a no-op. The
        // current value starts as Cost.ZERO.
        if (this.cost.equals(cost)) return;
        final ChangeEvent event = willTrigger(Property.cost, this.cost, cost);
        this.cost = cost;
        trigger(event);
    }

    private Cost costPerQuantity = Cost.ZERO;
    /** {@inheritDoc} */
    @Override
    public Cost getCostPerQuantity() {
        return costPerQuantity;
    }
    /** {@inheritDoc} */
    @Override
    public void setCostPerQuantity(Cost costPerQuantity) {
        if (this.costPerQuantity.equals(costPerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.costPerQuantity, this.costPerQuantity, costPerQuantity);
        this.costPerQuantity = costPerQuantity;
        trigger(event);
    }

    private Cost currentValue = Cost.ZERO;
    /** {@inheritDoc} */
    @Override
    public Cost getCurrentValue() {
        return currentValue;
    }
    /** {@inheritDoc} */
    @Override
    public void setCurrentValue(Cost currentValue) {
        // Unlike the other Cost setters, this one accepts null on either side. Null to null
        // returns without an event, and a null current value with a non-null argument always
        // fires. A null current value makes dayGainChangeComputer return Percent.NaN.
        if ((null == this.currentValue && null == currentValue) || (null != this.currentValue && this.currentValue.equals(currentValue))) return;
        final ChangeEvent event = willTrigger(Property.currentValue, this.currentValue, currentValue);
        this.currentValue = currentValue;
        trigger(event);
    }

    private Cost currentValuePerQuantity = Cost.ZERO;
    /** {@inheritDoc} */
    @Override
    public Cost getCurrentValuePerQuantity() {
        return currentValuePerQuantity;
    }
    /** {@inheritDoc} */
    @Override
    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        if (this.currentValuePerQuantity.equals(currentValuePerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.currentValuePerQuantity, this.currentValuePerQuantity, currentValuePerQuantity);
        this.currentValuePerQuantity = currentValuePerQuantity;
        trigger(event);
    }

    private Cost realizedGain = Cost.ZERO;
    private final ComputedProperty<Cost, BouleablePositionStatistics> yearGain;
    private final ComputedProperty<Cost, BouleablePositionStatistics> gain;

    @Override
    public Cost getRealizedGain() {
        return realizedGain;
    }
    @Override
    public void setRealizedGain(Cost realizedGain) {
        // realizedGain is a trigger of yearGain, and this setter raises an event on every call,
        // equal value or not.
        final ChangeEvent event = willTrigger(Property.realizedGain, this.realizedGain, realizedGain);
        this.realizedGain = realizedGain;
        trigger(event);
    }

    @Override
    public Cost getYearGain() {
        // Returns the value held by the yearGain property rather than a stored field; this class
        // has no setter for it.
        return yearGain.get();
    }

    @Override
    public Cost getGain() {
        // Like yearGain, gain is only read through its computed property and has no setter here.
        return gain.get();
    }

    private Cost gainPerQuantity = Cost.ZERO;
    @Override
    public Cost getGainPerQuantity() {
        return gainPerQuantity;
    }
    @Override
    public void setGainPerQuantity(Cost gainPerQuantity) {
        if (this.gainPerQuantity.equals(gainPerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.gainPerQuantity, this.gainPerQuantity, gainPerQuantity);
        this.gainPerQuantity = gainPerQuantity;
        trigger(event);
    }

    /**
     * Divides gain by cost and negates the quotient when gain is a debit, then converts it with
     * Percent.fromDecimal. Example: a gain of 50 as a credit over a cost of 200 gives 0.25; the
     * same gain as a debit gives -0.25. A null or zero cost yields Percent.ZERO rather than NaN.
     */
    public static final Computer<Percent, BouleablePositionStatistics> gainChangeComputer = new Computer<Percent, BouleablePositionStatistics>() {
        @Override
        public Percent compute(BouleablePositionStatistics src) {
            final Cost cost = src.getCost();
            if (null == cost || cost.isZero()) {
                return Percent.ZERO;
            }
            final Cost gain = src.getGain();
            // Gain is checked for null only after cost, so a null cost with a null gain still
            // gives Percent.ZERO, not NaN.
            if (null == gain) return Percent.NaN;
            double decimal = gain.getValue() / cost.getValue();
            if (gain.isDebit()) decimal *= -1;
            return Percent.fromDecimal(decimal);
        }
    };
    private final ComputedProperty<Percent, BouleablePositionStatistics> gainChange;

    @Override
    public Percent getGainChange() {
        return gainChange.get();
    }

    private Cost dayGain = Cost.ZERO;
    @Override
    public Cost getDayGain() {
        return dayGain;
    }
    @Override
    public void setDayGain(Cost dayGain) {
        // A dayGain equal to the stored one fires nothing. A different dayGain raises an event for
        // a key listed as a trigger of dayGainChange.
        if (this.dayGain.equals(dayGain)) return;
        final ChangeEvent event = willTrigger(Property.dayGain, this.dayGain, dayGain);
        this.dayGain = dayGain;
        trigger(event);
    }

    private Cost unrealizedDayGain = Cost.ZERO;
    @Override
    public Cost getUnrealizedDayGain() {
        return unrealizedDayGain;
    }
    @Override
    public void setUnrealizedDayGain(Cost unrealizedDayGain) {
        // unrealizedDayGain, realizedDayGainDate and realizedDayGainClosed all fire on every call,
        // with no equality check.
        final ChangeEvent event = willTrigger(Property.unrealizedDayGain, this.unrealizedDayGain, unrealizedDayGain);
        this.unrealizedDayGain = unrealizedDayGain;
        trigger(event);
    }

    private Cost realizedDayGain = Cost.ZERO;
    @Override
    public Cost getRealizedDayGain() {
        // Returns Cost.ZERO when a date is set and DateUtil.isSameDay says it is not the current
        // day by new Date(). With no date set, the stored value is returned whatever its age.
        // Example: a gain stored with yesterday's date reads as zero today, while the field still
        // holds it.
        if (null != realizedDayGainDate && !DateUtil.isSameDay(getRealizedDayGainDate(), new Date())) {
            return Cost.ZERO;
        }
        return realizedDayGain;
    }
    @Override
    public void setRealizedDayGain(Cost realizedDayGain) {
        // A null argument is stored as Cost.ZERO, so this setter never leaves the field null. The
        // event fires even when the value is unchanged.
        if (null == realizedDayGain) realizedDayGain = Cost.ZERO;
        final ChangeEvent event = willTrigger(Property.realizedDayGain, this.realizedDayGain, realizedDayGain);
        this.realizedDayGain = realizedDayGain;
        trigger(event);
    }

    /**
     * Only affects getRealizedDayGain, where null turns the same-day check off. Setting the date
     * fires its own event but leaves the stored gain as it is.
     */
    private Date realizedDayGainDate = null;
    @Override
    public Date getRealizedDayGainDate() {
        return realizedDayGainDate;
    }
    @Override
    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        final ChangeEvent event = willTrigger(Property.realizedDayGainDate, this.realizedDayGainDate, realizedDayGainDate);
        this.realizedDayGainDate = realizedDayGainDate;
        trigger(event);
    }

    private Cost realizedDayGainClosed = Cost.ZERO;
    @Override
    public Cost getRealizedDayGainClosed() {
        return realizedDayGainClosed;
    }
    @Override
    public void setRealizedDayGainClosed(Cost realizedDayGainClosed) {
        final ChangeEvent event = willTrigger(Property.realizedDayGainClosed, this.realizedDayGainClosed, realizedDayGainClosed);
        this.realizedDayGainClosed = realizedDayGainClosed;
        trigger(event);
    }

    private Cost dayGainPerQuantity = Cost.ZERO;
    @Override
    public Cost getDayGainPerQuantity() {
        return dayGainPerQuantity;
    }
    @Override
    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        if (this.dayGainPerQuantity.equals(dayGainPerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.dayGainPerQuantity, this.dayGainPerQuantity, dayGainPerQuantity);
        this.dayGainPerQuantity = dayGainPerQuantity;
        trigger(event);
    }

    /**
     * Divides dayGain by currentValue, negates the result when dayGain is a debit, and converts it
     * with Percent.fromDecimal. Example: a day gain of 30 as a debit over a current value of 600
     * gives -0.05.
     */
    public static final Computer<Percent, BouleablePositionStatistics> dayGainChangeComputer = new Computer<Percent, BouleablePositionStatistics>() {
        @Override
        public Percent compute(BouleablePositionStatistics src) {
            final Cost dayGain = src.getDayGain();
            final Cost value = src.getCurrentValue();

            // Only a null current value is handled here, returning Percent.NaN before any
            // division.
            if (null == value) return Percent.NaN;

            double decimal = dayGain.getValue() / value.getValue();
            if (dayGain.isDebit()) decimal *= -1;
            return Percent.fromDecimal(decimal);
        }
    };
    private final ComputedProperty<Percent, BouleablePositionStatistics> dayGainChange;

    @Override
    public Percent getDayGainChange() {
        return dayGainChange.get();
    }

    private double delta = 0;
    @Override
    public double getDeltaNet() {
        return delta;
    }
    @Override
    public void setDeltaNet(double delta) {
        // The double setters skip the event when NumberUtil.isEqual reports the two values equal,
        // comparing through that helper rather than with ==.
        if (NumberUtil.isEqual(this.delta, delta)) return;
        final ChangeEvent event = willTrigger(Property.deltaNet, this.delta, delta);
        this.delta = delta;
        trigger(event);
    }

    /**
     * Starts at 1, while every other Greek field starts at 0, so a per-quantity delta that was
     * never set reads as 1.
     */
    private double deltaPerQuantity = 1;
    @Override
    public double getDeltaPerQuantity() {
        return deltaPerQuantity;
    }
    @Override
    public void setDeltaPerQuantity(double deltaPerQuantity) {
        if (NumberUtil.isEqual(this.deltaPerQuantity, deltaPerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.deltaPerQuantity, this.deltaPerQuantity, deltaPerQuantity);
        this.deltaPerQuantity = deltaPerQuantity;
        trigger(event);
    }

    private double theta = 0;
    @Override
    public double getThetaNet() {
        return theta;
    }
    @Override
    public void setThetaNet(double theta) {
        if (NumberUtil.isEqual(this.theta, theta)) return;
        final ChangeEvent event = willTrigger(Property.thetaNet, this.theta, theta);
        this.theta = theta;
        trigger(event);
    }

    private double thetaPerQuantity = 0;
    @Override
    public double getThetaPerQuantity() {
        return thetaPerQuantity;
    }
    @Override
    public void setThetaPerQuantity(double thetaPerQuantity) {
        if (NumberUtil.isEqual(this.thetaPerQuantity, thetaPerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.thetaPerQuantity, this.thetaPerQuantity, thetaPerQuantity);
        this.thetaPerQuantity = thetaPerQuantity;
        trigger(event);
    }

    private double gamma = 0;
    @Override
    public double getGammaNet() {
        return gamma;
    }
    @Override
    public void setGammaNet(double gamma) {
        if (NumberUtil.isEqual(this.gamma, gamma)) return;
        final ChangeEvent event = willTrigger(Property.gammaNet, this.gamma, gamma);
        this.gamma = gamma;
        trigger(event);
    }

    private double gammaPerQuantity = 0;
    @Override
    public double getGammaPerQuantity() {
        return gammaPerQuantity;
    }
    @Override
    public void setGammaPerQuantity(double gammaPerQuantity) {
        if (NumberUtil.isEqual(this.gammaPerQuantity, gammaPerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.gammaPerQuantity, this.gammaPerQuantity, gammaPerQuantity);
        this.gammaPerQuantity = gammaPerQuantity;
        trigger(event);
    }

    private double vega = 0;
    @Override
    public double getVegaNet() {
        return vega;
    }
    @Override
    public void setVegaNet(double vega) {
        if (NumberUtil.isEqual(this.vega, vega)) return;
        final ChangeEvent event = willTrigger(Property.vegaNet, this.vega, vega);
        this.vega = vega;
        trigger(event);
    }

    private double vegaPerQuantity = 0;
    @Override
    public double getVegaPerQuantity() {
        return vegaPerQuantity;
    }
    @Override
    public void setVegaPerQuantity(double vegaPerQuantity) {
        if (NumberUtil.isEqual(this.vegaPerQuantity, vegaPerQuantity)) return;
        final ChangeEvent event = willTrigger(Property.vegaPerQuantity, this.vegaPerQuantity, vegaPerQuantity);
        this.vegaPerQuantity = vegaPerQuantity;
        trigger(event);
    }

    private boolean inTheMoney = false;
    @Override
    public boolean isInTheMoney() {
        return inTheMoney;
    }
    @Override
    public void setInTheMoney(boolean inTheMoney) {
        // Repeated booleans return early, as in setNotable and setUpcomingEarnings.
        if (this.inTheMoney == inTheMoney) return;
        final ChangeEvent event = willTrigger(Property.inTheMoney, this.inTheMoney, inTheMoney);
        this.inTheMoney = inTheMoney;
        trigger(event);
    }

    private Cost commissions = Cost.ZERO;
    @Override
    public Cost getCommissions() {
        return commissions;
    }
    @Override
    public void setCommissions(Cost commissions) {
        // The commissions and fees setters have no equality check, so every call raises an event.
        final ChangeEvent event = willTrigger(Property.commissions, this.commissions, commissions);
        this.commissions = commissions;
        trigger(event);
    }

    private Cost fees = Cost.ZERO;
    @Override
    public Cost getFees() {
        return fees;
    }
    @Override
    public void setFees(Cost fees) {
        final ChangeEvent event = willTrigger(Property.fees, this.fees, fees);
        this.fees = fees;
        trigger(event);
    }

    /**
     * The beta fields start as NaN, and their setters have no equality check, so each call fires
     * an event, including a repeated NaN.
     */
    private double beta = Double.NaN;
    @Override
    public double getBeta() {
        return beta;
    }
    @Override
    public void setBeta(double beta) {
        final ChangeEvent event = willTrigger(Property.beta, this.beta, beta);
        this.beta = beta;
        trigger(event);
    }

    private double betaWeight = Double.NaN;
    @Override
    public double getBetaWeight() {
        return betaWeight;
    }
    @Override
    public void setBetaWeight(double betaWeight) {
        final ChangeEvent event = willTrigger(Property.betaWeight, this.betaWeight, betaWeight);
        this.betaWeight = betaWeight;
        trigger(event);
    }

    private double betaWeightedDeltaNet = Double.NaN;
    @Override
    public double getBetaWeightedDeltaNet() {
        return betaWeightedDeltaNet;
    }
    @Override
    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        final ChangeEvent event = willTrigger(Property.betaWeightedDeltaNet, this.betaWeightedDeltaNet, betaWeightedDeltaNet);
        this.betaWeightedDeltaNet = betaWeightedDeltaNet;
        trigger(event);
    }

    /**
     * Starts at 0. Its setter is the only setter in this class that raises no event through
     * target, so nothing is notified when the quantity changes.
     */
    private double quantity;
    @Override
    public double getDeliverableQuantity() {
        return quantity;
    }
    @Override
    public void setDeliverableQuantity(double quantity) {
        this.quantity = quantity;
    }
}
