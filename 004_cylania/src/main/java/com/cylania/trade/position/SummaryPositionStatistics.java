/*
 * Holds summary statistics for one position's security, keeping gain and year gain in its own
 * fields and sending every other property through a PositionStatisticsAdapter. The security and
 * its underlying are fixed at construction. Changes to gain and yearGain are announced through the
 * BouleObject willTrigger/trigger pair, and only when the value actually differs. clear() resets
 * the adapter-backed values to zero, NaN or false. It leaves gain, yearGain and the realized and
 * unrealized day-gain values as they are.
 */
package com.cylania.trade.position;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.Percent;

import java.util.Date;

public class SummaryPositionStatistics
  extends BouleObject
  implements MutableBouleablePositionStatistics
{
  /**
   * Backs every property except the security, its underlying, gain and yearGain; it is built with
   * a reference to this object.
   */
  private final PositionStatisticsAdapter adapter;

  private final Security security;

  /**
   * Resolved once in the constructor and never refreshed afterwards.
   */
  private final Security underlyingSecurity;

  /**
   * Starts at Cost.ZERO rather than null, so the first equals check in setGain has a receiver.
   */
  private Cost gain;

  private Cost yearGain;

  public SummaryPositionStatistics(Security security) {
    // The adapter must exist before any delegating accessor is called, so it is created first.
    adapter = new PositionStatisticsAdapter(this);
    gain = Cost.ZERO;
    yearGain = Cost.ZERO;

    this.security = security;
    // A null security is accepted and gives a null underlying instead of throwing.
    underlyingSecurity = (null == security) ? null : security.getUnderlyingSecurity();
  }

  @Override
  public Security getSecurity() { return this.security; }

  @Override
  public Security getUnderlyingSecurity() { return underlyingSecurity; }

  /**
   * From here on most accessors hand straight to the adapter; this class adds no equality check or
   * event of its own for those properties.
   */
  @Override
  public Percent getPop() { return adapter.getPop(); }

  @Override
  public void setPop(Percent pop) { adapter.setPop(pop); }

  @Override
  public Cost getExtrinsicValue() { return adapter.getExtrinsicValue(); }

  @Override
  public void setExtrinsicValue(Cost extrinsicValue) {
    adapter.setExtrinsicValue(extrinsicValue);
  }

  @Override
  public boolean isNotable() { return adapter.isNotable(); }

  @Override
  public void setNotable(boolean isNotable) {
    adapter.setNotable(isNotable);
  }

  @Override
  public boolean hasUpcomingEarnings() { return adapter.hasUpcomingEarnings(); }

  @Override
  public void setUpcomingEarnings(boolean hasUpcomingEarnings) {
    adapter.setUpcomingEarnings(hasUpcomingEarnings);
  }

  @Override
  public Cost getCost() { return adapter.getCost(); }

  @Override
  public void setCost(Cost cost) {
    adapter.setCost(cost);
  }

  @Override
  public Cost getCostPerQuantity() { return adapter.getCostPerQuantity(); }

  @Override
  public void setCostPerQuantity(Cost costPerQuantity) {
    adapter.setCostPerQuantity(costPerQuantity);
  }

  @Override
  public Cost getCurrentValue() { return adapter.getCurrentValue(); }

  @Override
  public void setCurrentValue(Cost currentValue) {
    adapter.setCurrentValue(currentValue);
  }

  @Override
  public Cost getCurrentValuePerQuantity() {
    return adapter.getCurrentValuePerQuantity();
  }

  @Override
  public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
    adapter.setCurrentValuePerQuantity(currentValuePerQuantity);
  }

  @Override
  public Cost getRealizedGain() { return adapter.getRealizedGain(); }

  @Override
  public void setRealizedGain(Cost realizedGain) {
    adapter.setRealizedGain(realizedGain);
  }

  /**
   * Read from the local field, not from the adapter.
   */
  @Override
  public Cost getYearGain() { return yearGain; }

  public void setYearGain(Cost yearGain) {
    // An equal value returns without an event; for example, setting Cost.ZERO on a new object
    // fires nothing.
    if (this.yearGain.equals(yearGain)) return;

    // The event is built while the field still holds the old value. It is fired only after the
    // assignment, so listeners see the new value in place.
    ChangeEvent evt = willTrigger(
      PositionStatistics.Property.yearGain, this.yearGain, yearGain
    );

    this.yearGain = yearGain;
    trigger(evt);
  }

  @Override
  public Cost getGain() { return gain; }

  /**
   * Follows the same compare, build event, assign, trigger order as setYearGain, using
   * Property.gain.
   */
  public void setGain(Cost gain) {
    if (this.gain.equals(gain)) return;

    ChangeEvent evt = willTrigger(
      PositionStatistics.Property.gain, this.gain, gain
    );

    this.gain = gain;
    trigger(evt);
  }

  @Override
  public Cost getGainPerQuantity() {
    return adapter.getGainPerQuantity();
  }

  @Override
  public void setGainPerQuantity(Cost gainPerQuantity) {
    adapter.setGainPerQuantity(gainPerQuantity);
  }

  /**
   * Has no setter here; the value comes only from the adapter.
   */
  @Override
  public Percent getGainChange() { return adapter.getGainChange(); }

  @Override
  public Cost getDayGain() { return adapter.getDayGain(); }

  @Override
  public void setDayGain(Cost dayGain) {
    adapter.setDayGain(dayGain);
  }

  @Override
  public Cost getDayGainPerQuantity() {
    return adapter.getDayGainPerQuantity();
  }

  @Override
  public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
    adapter.setDayGainPerQuantity(dayGainPerQuantity);
  }

  @Override
  public Percent getDayGainChange() { return adapter.getDayGainChange(); }

  @Override
  public Cost getUnrealizedDayGain() {
    return adapter.getUnrealizedDayGain();
  }

  @Override
  public void setUnrealizedDayGain(Cost unrealizedDayGain) {
    adapter.setUnrealizedDayGain(unrealizedDayGain);
  }

  @Override
  public Cost getRealizedDayGain() {
    return adapter.getRealizedDayGain();
  }

  @Override
  public void setRealizedDayGain(Cost realizedDayGain) {
    adapter.setRealizedDayGain(realizedDayGain);
  }

  @Override
  public Date getRealizedDayGainDate() {
    return adapter.getRealizedDayGainDate();
  }

  @Override
  public void setRealizedDayGainDate(Date realizedDayGainDate) {
    adapter.setRealizedDayGainDate(realizedDayGainDate);
  }

  @Override
  public Cost getRealizedDayGainClosed() {
    return adapter.getRealizedDayGainClosed();
  }

  @Override
  public void setRealizedDayGainClosed(Cost realizedDayGainClosed) {
    adapter.setRealizedDayGainClosed(realizedDayGainClosed);
  }

  @Override
  public double getDeltaNet() { return adapter.getDeltaNet(); }

  @Override
  public void setDeltaNet(double delta) {
    adapter.setDeltaNet(delta);
  }

  @Override
  public double getDeltaPerQuantity() {
    return adapter.getDeltaPerQuantity();
  }

  @Override
  public void setDeltaPerQuantity(double deltaPerQuantity) {
    adapter.setDeltaPerQuantity(deltaPerQuantity);
  }

  @Override
  public double getThetaNet() { return adapter.getThetaNet(); }

  @Override
  public void setThetaNet(double theta) {
    adapter.setThetaNet(theta);
  }

  @Override
  public double getThetaPerQuantity() {
    return adapter.getThetaPerQuantity();
  }

  @Override
  public void setThetaPerQuantity(double thetaPerQuantity) {
    adapter.setThetaPerQuantity(thetaPerQuantity);
  }

  @Override
  public double getGammaNet() { return adapter.getGammaNet(); }

  @Override
  public void setGammaNet(double gamma) {
    adapter.setGammaNet(gamma);
  }

  @Override
  public double getGammaPerQuantity() {
    return adapter.getGammaPerQuantity();
  }

  @Override
  public void setGammaPerQuantity(double gammaPerQuantity) {
    adapter.setGammaPerQuantity(gammaPerQuantity);
  }

  @Override
  public double getVegaNet() { return adapter.getVegaNet(); }

  @Override
  public void setVegaNet(double vega) {
    adapter.setVegaNet(vega);
  }

  @Override
  public double getVegaPerQuantity() {
    return adapter.getVegaPerQuantity();
  }

  @Override
  public void setVegaPerQuantity(double vegaPerQuantity) {
    adapter.setVegaPerQuantity(vegaPerQuantity);
  }

  @Override
  public boolean isInTheMoney() { return adapter.isInTheMoney(); }

  @Override
  public void setInTheMoney(boolean inTheMoney) {
    adapter.setInTheMoney(inTheMoney);
  }

  @Override
  public Cost getCommissions() { return adapter.getCommissions(); }

  @Override
  public void setCommissions(Cost commissions) {
    adapter.setCommissions(commissions);
  }

  @Override
  public Cost getFees() { return adapter.getFees(); }

  @Override
  public void setFees(Cost fees) {
    adapter.setFees(fees);
  }

  @Override
  public double getBeta() { return adapter.getBeta(); }

  @Override
  public void setBeta(double beta) {
    adapter.setBeta(beta);
  }

  @Override
  public double getBetaWeight() { return adapter.getBetaWeight(); }

  @Override
  public void setBetaWeight(double betaWeight) {
    adapter.setBetaWeight(betaWeight);
  }

  @Override
  public double getBetaWeightedDeltaNet() {
    return adapter.getBetaWeightedDeltaNet();
  }

  @Override
  public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
    adapter.setBetaWeightedDeltaNet(betaWeightedDeltaNet);
  }

  @Override
  public double getDeliverableQuantity() {
    return adapter.getDeliverableQuantity();
  }

  @Override
  public void setDeliverableQuantity(double quantity) {
    adapter.setDeliverableQuantity(quantity);
  }

  /**
   * Costs go to Cost.ZERO, numeric values such as greeks, beta and deliverable quantity go to
   * Double.NaN rather than 0, flags go to false and pop goes to Percent.NaN. Gain, yearGain,
   * unrealized and realized day gain, its date and its closed value are not touched.
   */
  public void clear() {
    setBeta(Double.NaN);
    setBetaWeight(Double.NaN);
    setBetaWeightedDeltaNet(Double.NaN);
    setCommissions(Cost.ZERO);
    setCost(Cost.ZERO);
    setCostPerQuantity(Cost.ZERO);
    setCurrentValue(Cost.ZERO);
    setCurrentValuePerQuantity(Cost.ZERO);
    setDayGain(Cost.ZERO);
    setDayGainPerQuantity(Cost.ZERO);
    setDeliverableQuantity(Double.NaN);
    setDeltaNet(Double.NaN);
    setDeltaPerQuantity(Double.NaN);
    setExtrinsicValue(Cost.ZERO);
    setFees(Cost.ZERO);
    setGainPerQuantity(Cost.ZERO);
    setGammaNet(Double.NaN);
    setGammaPerQuantity(Double.NaN);
    setInTheMoney(false);
    setNotable(false);
    setPop(Percent.NaN);
    setRealizedGain(Cost.ZERO);
    setThetaNet(Double.NaN);
    setThetaPerQuantity(Double.NaN);
    setUpcomingEarnings(false);
    setVegaNet(Double.NaN);
    setVegaPerQuantity(Double.NaN);
  }
}
