package com.cylania.trade.position;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.Percent;

import java.util.Date;

/**
 * Read-only view of per-position values; most Cost values may be null until they are computed.
 */
public interface PositionStatistics {
  /**
   * Keys naming each statistic; hasUpcomingEarnings is spelled differently from its setter.
   */
  public enum Property implements Key {
    pop,
    extrinsicValue,
    notable,
    hasUpcomingEarnings,
    cost,
    costPerQuantity,
    currentValue,
    currentValuePerQuantity,
    realizedGain,
    yearGain,
    gain,
    gainPerQuantity,
    gainChange,
    dayGain,
    dayGainPerQuantity,
    dayGainChange,
    realizedDayGain,
    realizedDayGainDate,
    unrealizedDayGain,
    realizedDayGainClosed,
    deltaNet,
    deltaPerQuantity,
    thetaNet,
    thetaPerQuantity,
    gammaNet,
    gammaPerQuantity,
    vegaNet,
    vegaPerQuantity,
    inTheMoney,
    inTheMoneyDanger,
    commissions,
    fees,
    beta,
    betaWeight,
    betaWeightedDeltaNet
  }

  public Security getSecurity();

  public Security getUnderlyingSecurity();

  /**
   * @return The probability of profit (as a percentage value).
   */
  public Percent getPop();

  /**
   * @return The value of the option associated with extrinsic (i.e. time) value.
   */
  public Cost getExtrinsicValue();

  /**
   * @return <code>true</code> if the stock is considered a notable; otherwise
   *         <code>false</code>
   */
  public boolean isNotable();

  /**
   * @return <code>true</code> if the stock has upcoming earnings; otherwise
   *         <code>false</code>
   */
  public boolean hasUpcomingEarnings();
  
  /**
   * @return The computed cost/basis, $ 
   */
  public Cost getCost();

  /**
   * @return Cost per quantity
   */
  public Cost getCostPerQuantity();
  
  /**
   * @return The actual value of the security as if it were sold at last (bid/ask for options)/last (shares)
   */
  public Cost getCurrentValue();

  /**
   * @return Current value per quantity
   */
  public Cost getCurrentValuePerQuantity();
  
  /**
   * @return The accrued gain/loss that has been realized by selling the position
   */
  public Cost getRealizedGain();
  
  /**
   * @return Realized gain plus unrealized gain
   */
  public Cost getYearGain();
  
  /**
   * @return The gain/loss unrealized by means of current value less cost
   */
  public Cost getGain();
  
  /**
   * @return Unrealized gain per quantity
   */
  public Cost getGainPerQuantity();
  
  /**
   * @return The gain/total-cost as a percentage value
   */
  public Percent getGainChange();

  /**
   * @return Unrealized + Realized day gain
   */
  public Cost getDayGain();

  /**
   * @return Day gain per quantity
   */
  public Cost getDayGainPerQuantity();


  
  /**
   * Unrealized part of the day gain; a null value makes the non-futures day gain null.
   */
  public Cost getUnrealizedDayGain();
  /**
   * Realized part of the day gain; futures add it directly into the day gain.
   */
  public Cost getRealizedDayGain();

  /**
   * @return The date at which the realized day gain / realized day gain closed was last updated
   */
  public Date getRealizedDayGainDate();

  /**
   * @return The (simplified) realized gain for the day. Used for running total, excludes all closing commissions.
   * @see #getRealizedDayGain()
   */
  public Cost getRealizedDayGainClosed();

  
  /**
   * @return The gain/day-value as a percentage value
   */
  public Percent getDayGainChange();
  
  /**
   * @return The computed delta value, for this row (shares * quantity)
   */
  public double getDeltaNet();

  /**
   * @return The delta value for one option (single strike/quantity)
   */
  public double getDeltaPerQuantity();
  
  /**
   * @return The computed theta value, for this row (shares * quantity)
   */
  public double getThetaNet();
  
  /**
   * @return The theta value for one option (single strike/quantity)
   */
  public double getThetaPerQuantity();
  
  /**
   * @return The computed gamma value, for this row (shares * quantity)
   */
  public double getGammaNet();
  
  /**
   * @return The gamma value for one option (single strike/quantity)
   */
  public double getGammaPerQuantity();
  
  /**
   * @return The computed vega value, for this row (shares * quantity)
   */
  public double getVegaNet();
  
  /**
   * @return The vega value for one option (single strike/quantity)
   */
  public double getVegaPerQuantity();

  /**
   * @return true if the position is in the money.
   */
  public boolean isInTheMoney();

  /**
   * True for a short option in the money, which may be assigned. Only single positions and their
   * underlying groups tell; other statistics are never in danger.
   */
  default boolean isInTheMoneyDanger() {
    return false;
  }

  /**
   * The gain realized today.
   */
  default Cost getRealizedToday() {
    return getRealizedDayGain();
  }

  /**
   * Whole days since the position was opened; -1 where no opening date applies (sums of
   * positions).
   */
  default int getDaysSinceCreated() {
    return -1;
  }

  /**
   * The margin the position holds; null while the capital requirements are not known.
   */
  default Cost getMarginRequirement() {
    return null;
  }

  /**
   * @return The total commissions spent
   */
  public Cost getCommissions();

  /**
   * @return The total fees spent
   */
  public Cost getFees();

  /**
   * @return The beta value of the underlying symbol
   */
  public double getBeta();
  
  /**
   * @return The beta weighting of the underlying symbol withe respect to the index
   */
  public double getBetaWeight();

  /**
   * @return The beta weighted delta value
   */
  public double getBetaWeightedDeltaNet();

  /**
   * Divisor for all per-quantity values; safeDivide is used because it can be zero.
   */
  public double getDeliverableQuantity();
}
