/*
 * Combines the statistics of many positions into one summary. adjust is called once per source
 * position and folds its costs, gains, Greeks and flags into running totals. apply then copies
 * those totals onto a MutablePositionStatistics target. Flags are OR-ed, Cost values are combined
 * through Cost.adjust or Cost.nullSafeAdjust, and Greeks are summed as doubles, with net delta
 * scaled by the caller's beta weight. Each source's deliverable quantity is recorded so that apply
 * can reduce the quantities to a greatest common divisor, from which computePerQuantity derives
 * per-unit figures. The instance keeps its totals between calls, so adjust must run for every
 * source before apply.
 */
package com.cylania.trade.position;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.ListUtil;
import com.cylania.util.MathUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SimplePositionStatistics implements PositionStatistics {

    /**
     * The summary carries no security of its own, so both security getters return null and callers
     * reading a summary must handle null there.
     */
    @Override
    public Security getSecurity() {
        return null;
    }

    @Override
    public Security getUnderlyingSecurity() {
        return null;
    }

    /**
     * Holds one entry per adjust call, cast to int, so a deliverable quantity of 100.7 is stored
     * as 100. It is never cleared, so reusing an instance keeps earlier sources in the divisor.
     */
    private final List<Integer> quantities = new ArrayList<>();
    /**
     * betaWeight scales only the source's net delta; the source's beta-weighted delta, theta,
     * gamma and vega are added as they are.
     */
    public void adjust(final PositionStatistics source, double betaWeight) {
        // Flags can only be raised here, never cleared: a single notable, earnings or in-the-money
        // source is enough to set the summary flag.
        if(source.isNotable()) setNotable(true);
        if(source.hasUpcomingEarnings()) setUpcomingEarnings(true);
        if(source.isInTheMoney()) setInTheMoney(true);
        cost = cost.adjust(source.getCost());
        quantities.add((int) source.getDeliverableQuantity());
        // Current value, year gain, gain, day gain and unrealized day gain go through
        // Cost.nullSafeAdjust, while the other Cost totals call adjust directly on the running
        // field, which starts at Cost.ZERO.
        currentValue = Cost.nullSafeAdjust(currentValue, source.getCurrentValue());
        // This accumulated sum is overwritten in computePerQuantity whenever apply finds a
        // non-zero common quantity.
        currentValuePerQuantity = currentValuePerQuantity.adjust(source.getCurrentValuePerQuantity());
        realizedGain = realizedGain.adjust(source.getRealizedGain());
        yearGain = Cost.nullSafeAdjust(yearGain, source.getYearGain());
        gain = Cost.nullSafeAdjust(gain, source.getGain());
        dayGain = Cost.nullSafeAdjust(dayGain, source.getDayGain());
        realizedDayGain = realizedDayGain.adjust(source.getRealizedDayGain());
        unrealizedDayGain = Cost.nullSafeAdjust(unrealizedDayGain, source.getUnrealizedDayGain());
        realizedDayGainClosed = realizedDayGainClosed.adjust(source.getRealizedDayGainClosed());
        // Both delta totals skip a source whose net delta fails NumberUtil.isValid. For example,
        // sources with delta 0.5 and 0.3 at betaWeight 2 give deltaNet (0.5 + 0.3) × 2 = 1.6.
        if(NumberUtil.isValid(source.getDeltaNet())) {
            deltaNet += source.getDeltaNet() * betaWeight;
            betaWeightedDeltaNet += source.getBetaWeightedDeltaNet();
        }
        // Unlike delta, these sums have no validity check and no weighting.
        thetaNet += source.getThetaNet();
        gammaNet += source.getGammaNet();
        vegaNet += source.getVegaNet();
        extrinsicValue = extrinsicValue.adjust(source.getExtrinsicValue());
        commissions = commissions.adjust(source.getCommissions());
        fees = fees.adjust(source.getFees());
    }

    /**
     * Pushes the totals onto the target in a fixed order: shared fields first, then summary-only
     * fields, then the per-quantity values, and the beta-weighted delta last.
     */
    public void apply(MutablePositionStatistics entries) {
        entries.setPop(pop);
        entries.setExtrinsicValue(extrinsicValue);
        entries.setNotable(notable);
        entries.setUpcomingEarnings(upcomingEarnings);
        entries.setInTheMoney(inTheMoney);
        // Realized gain, commissions, fees, gain and year gain reach the target only when it is a
        // SummaryPositionStatistics; other targets keep their own values for these fields.
        if(entries instanceof SummaryPositionStatistics) {
            entries.setRealizedGain(realizedGain);
            entries.setCommissions(commissions);
            entries.setFees(fees);
            ((SummaryPositionStatistics) entries).setGain(gain);
            ((SummaryPositionStatistics) entries).setYearGain(yearGain);
        }
        entries.setCost(cost);
        entries.setCurrentValue(currentValue);
        entries.setDayGain(dayGain);
        entries.setRealizedDayGain(realizedDayGain);
        entries.setUnrealizedDayGain(unrealizedDayGain);
        entries.setRealizedDayGainClosed(realizedDayGainClosed);
        entries.setDeltaNet(deltaNet);
        entries.setThetaNet(thetaNet);
        entries.setGammaNet(gammaNet);
        entries.setVegaNet(vegaNet);
        // With no adjusted sources, gcdQuantity keeps its earlier value and the target's
        // deliverable quantity and per-quantity fields are left untouched.
        if(!quantities.isEmpty()) {
            int[] gcdQuantities = ListUtil.toArray(quantities);
            // For quantities 100, 200 and 300 the common divisor is 100, so each per-quantity
            // figure becomes a total divided by 100.
            gcdQuantity = MathUtil.gcd(gcdQuantities);
            computePerQuantity(entries);
        }
        entries.setBetaWeightedDeltaNet(betaWeightedDeltaNet);

        entries.getGain();
        entries.getGainChange();
        entries.getDayGain();
        entries.getDeltaNet();
    }

    /**
     * Uses gcdQuantity as last set by apply. Called directly before apply, it sees the initial 0
     * and only sets the deliverable quantity. Each result is cached in this object's field and
     * also pushed to entries, so the two stay in step.
     */
    public void computePerQuantity(MutablePositionStatistics entries) {
        entries.setDeliverableQuantity(gcdQuantity);
        // A zero divisor stops here after the quantity is set, which leaves the target's
        // per-quantity values as they were instead of dividing by zero.
        if(NumberUtil.isZero(gcdQuantity)) return;

        // Example: cost 5000 with gcdQuantity 100 gives costPerQuantity 50, and net delta 150
        // gives deltaPerQuantity 1.5.
        costPerQuantity = cost.divide(gcdQuantity);
        entries.setCostPerQuantity(costPerQuantity);
        currentValuePerQuantity = currentValue.divide(gcdQuantity);
        entries.setCurrentValuePerQuantity(currentValuePerQuantity);
        gainPerQuantity = gain.divide(gcdQuantity);
        entries.setGainPerQuantity(gainPerQuantity);
        dayGainPerQuantity = dayGain.divide(gcdQuantity);
        entries.setDayGainPerQuantity(dayGainPerQuantity);
        // The Greeks use plain double division on the totals built in adjust, so deltaPerQuantity
        // carries the betaWeight scaling applied there.
        deltaPerQuantity = deltaNet / gcdQuantity;
        entries.setDeltaPerQuantity(deltaPerQuantity);
        thetaPerQuantity = thetaNet / gcdQuantity;
        entries.setThetaPerQuantity(thetaPerQuantity);
        gammaPerQuantity = gammaNet / gcdQuantity;
        entries.setGammaPerQuantity(gammaPerQuantity);
        vegaPerQuantity = vegaNet / gcdQuantity;
        entries.setVegaPerQuantity(vegaPerQuantity);
    }

    /**
     * Starts as Percent.NaN and changes only through setPop; adjust never combines probabilities
     * from sources, and apply copies this value as it stands.
     */
    private Percent pop = Percent.NaN;
    /**
     * Gets the probability of profit.
     *
     * @return the {@link Percent} probability of profit.
     */
    @Override
    public Percent getPop() {
        return pop;
    }

    public void setPop(Percent pop) {
        this.pop = pop;
    }

    private Cost extrinsicValue = Cost.ZERO;
    /**
     * Gets the extrinsic value.
     *
     * @return a {@link Cost} instance representing the extrinsic value.
     */
    @Override
    public Cost getExtrinsicValue() {
        return extrinsicValue;
    }

    public void setExtrinsicValue(Cost extrinsicValue) {
        this.extrinsicValue = extrinsicValue;
    }

    private boolean notable = false;
    /**
     * Gets whether or not this object is "notable."
     *
     * @return {@code true} if this object is notable.
     */
    @Override
    public boolean isNotable() {
        return notable;
    }

    public void setNotable(boolean notable) {
        this.notable = notable;
    }

    private boolean upcomingEarnings = false;
    /**
     * Gets whether upcoming earnings may affect this statistic.
     *
     * @return {@code true} if there are upcoming earnings.
     */
    @Override
    public boolean hasUpcomingEarnings() {
        return upcomingEarnings;
    }

    public void setUpcomingEarnings(boolean upcomingEarnings) {
        this.upcomingEarnings = upcomingEarnings;
    }

    /**
     * Running total over all sources; computePerQuantity divides it by gcdQuantity to get
     * costPerQuantity.
     */
    private Cost cost = Cost.ZERO;
    @Override
    public Cost getCost() {
        return cost;
    }

    public void setCost(Cost cost) {
        this.cost = cost;
    }

    private Cost costPerQuantity = Cost.ZERO;
    @Override
    public Cost getCostPerQuantity() {
        return costPerQuantity;
    }

    public void setCostPerQuantity(Cost costPerQuantity) {
        this.costPerQuantity = costPerQuantity;
    }

    private Cost currentValue = Cost.ZERO;
    @Override
    public Cost getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Cost currentValue) {
        this.currentValue = currentValue;
    }

    private Cost currentValuePerQuantity = Cost.ZERO;
    @Override
    public Cost getCurrentValuePerQuantity() {
        return currentValuePerQuantity;
    }

    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        this.currentValuePerQuantity = currentValuePerQuantity;
    }

    private Cost realizedGain = Cost.ZERO;
    /**
     * Gets the total realized gain.
     *
     * @return a {@link Cost} object to represent the realized gain
     */
    @Override
    public Cost getRealizedGain() {
        return realizedGain;
    }

    public void setRealizedGain(Cost realizedGain) {
        this.realizedGain = realizedGain;
    }

    private Cost yearGain = Cost.ZERO;
    /**
     * Gets the year-to-date gain.
     *
     * @return the year-to-date gain.
     */
    @Override
    public Cost getYearGain() {
        return yearGain;
    }

    public void setYearGain(Cost yearGain) {
        this.yearGain = yearGain;
    }

    private Cost gain = Cost.ZERO;
    @Override
    public Cost getGain() {
        return gain;
    }

    public void setGain(Cost gain) {
        this.gain = gain;
    }

    private Cost gainPerQuantity = Cost.ZERO;
    @Override
    public Cost getGainPerQuantity() {
        return gainPerQuantity;
    }

    public void setGainPerQuantity(Cost gainPerQuantity) {
        this.gainPerQuantity = gainPerQuantity;
    }

    /**
     * Neither adjust nor apply touches this field, so it stays Percent.ZERO unless it is set
     * directly; the same holds for dayGainChange.
     */
    private Percent gainChange = Percent.ZERO;
    @Override
    public Percent getGainChange() {
        return gainChange;
    }

    public void setGainChange(Percent gainChange) {
        this.gainChange = gainChange;
    }

    private Cost dayGain = Cost.ZERO;
    @Override
    public Cost getDayGain() {
        return dayGain;
    }

    public void setDayGain(Cost dayGain) {
        this.dayGain = dayGain;
    }

    private Cost dayGainPerQuantity = Cost.ZERO;
    @Override
    public Cost getDayGainPerQuantity() {
        return dayGainPerQuantity;
    }

    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        this.dayGainPerQuantity = dayGainPerQuantity;
    }

    private Percent dayGainChange = Percent.ZERO;
    @Override
    public Percent getDayGainChange() {
        return dayGainChange;
    }

    public void setDayGainChange(Percent dayGainChange) {
        this.dayGainChange = dayGainChange;
    }

    private Cost unrealizedDayGain = Cost.ZERO;
    @Override
    public Cost getUnrealizedDayGain() {
        return unrealizedDayGain;
    }

    public void setUnrealizedDayGain(Cost unrealizedDayGain) {
        this.unrealizedDayGain = unrealizedDayGain;
    }

    private Cost realizedDayGain = Cost.ZERO;
    /**
     * Starts null and is not carried over by adjust or apply; only setRealizedDayGainDate changes
     * it.
     */
    private Date realizedDayGainDate;
    @Override
    public Cost getRealizedDayGain() {
        return realizedDayGain;
    }

    public void setRealizedDayGain(Cost realizedDayGain) {
        this.realizedDayGain = realizedDayGain;
    }

    @Override
    public Date getRealizedDayGainDate() {
        return realizedDayGainDate;
    }

    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        this.realizedDayGainDate = realizedDayGainDate;
    }

    private Cost realizedDayGainClosed = Cost.ZERO;
    @Override
    public Cost getRealizedDayGainClosed() {
        return realizedDayGainClosed;
    }

    public void setRealizedDayGainClosed(Cost realizedDayGainClosed) {
        this.realizedDayGainClosed = realizedDayGainClosed;
    }

    private double deltaNet = 0.;
    @Override
    public double getDeltaNet() {
        return deltaNet;
    }

    public void setDeltaNet(double deltaNet) {
        this.deltaNet = deltaNet;
    }

    private double deltaPerQuantity = 0.;
    @Override
    public double getDeltaPerQuantity() {
        return deltaPerQuantity;
    }

    public void setDeltaPerQuantity(double deltaPerQuantity) {
        this.deltaPerQuantity = deltaPerQuantity;
    }

    private double thetaNet = 0.;
    @Override
    public double getThetaNet() {
        return thetaNet;
    }

    public void setThetaNet(double thetaNet) {
        this.thetaNet = thetaNet;
    }

    private double thetaPerQuantity = 0.;
    @Override
    public double getThetaPerQuantity() {
        return thetaPerQuantity;
    }

    public void setThetaPerQuantity(double thetaPerQuantity) {
        this.thetaPerQuantity = thetaPerQuantity;
    }

    private double gammaNet = 0.;
    @Override
    public double getGammaNet() {
        return gammaNet;
    }

    public void setGammaNet(double gammaNet) {
        this.gammaNet = gammaNet;
    }

    private double gammaPerQuantity = 0.;
    @Override
    public double getGammaPerQuantity() {
        return gammaPerQuantity;
    }

    public void setGammaPerQuantity(double gammaPerQuantity) {
        this.gammaPerQuantity = gammaPerQuantity;
    }

    private double vegaNet = 0.;
    @Override
    public double getVegaNet() {
        return vegaNet;
    }

    public void setVegaNet(double vegaNet) {
        this.vegaNet = vegaNet;
    }

    private double vegaPerQuantity = 0.;
    @Override
    public double getVegaPerQuantity() {
        return vegaPerQuantity;
    }

    public void setVegaPerQuantity(double vegaPerQuantity) {
        this.vegaPerQuantity = vegaPerQuantity;
    }

    private boolean inTheMoney = false;
    /**
     * Gets whether or not this position is currently at least partially in the money.
     *
     * @return {@code true} if at least partially in the money.
     */
    @Override
    public boolean isInTheMoney() {
        return inTheMoney;
    }

    public void setInTheMoney(boolean inTheMoney) {
        this.inTheMoney = inTheMoney;
    }

    private Cost commissions = Cost.ZERO;
    @Override
    public Cost getCommissions() {
        return commissions;
    }

    public void setCommissions(Cost commissions) {
        this.commissions = commissions;
    }

    private Cost fees = Cost.ZERO;
    @Override
    public Cost getFees() {
        return fees;
    }

    public void setFees(Cost fees) {
        this.fees = fees;
    }

    /**
     * beta and betaWeight start as NaN and are not filled in by adjust or apply; the betaWeight
     * argument to adjust is separate from this field.
     */
    private double beta = Double.NaN;
    @Override
    public double getBeta() {
        return beta;
    }

    public void setBeta(double beta) {
        this.beta = beta;
    }

    private double betaWeight = Double.NaN;
    @Override
    public double getBetaWeight() {
        return betaWeight;
    }

    public void setBetaWeight(double betaWeight) {
        this.betaWeight = betaWeight;
    }

    /**
     * Summed from the sources in adjust, and copied to the target last in apply, after the
     * per-quantity values.
     */
    private double betaWeightedDeltaNet = 0;
    @Override
    public double getBetaWeightedDeltaNet() {
        return betaWeightedDeltaNet;
    }

    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        this.betaWeightedDeltaNet = betaWeightedDeltaNet;
    }

    /**
     * Set only inside apply from the recorded quantities, and stays 0 until apply sees at least
     * one source.
     */
    private double gcdQuantity = 0.;
    /**
     * Gets the greatest common divisor of the adjusted deliverable quantities.
     *
     * @return the common deliverable quantity
     */
    @Override
    public double getDeliverableQuantity() {
        return gcdQuantity;
    }
}
