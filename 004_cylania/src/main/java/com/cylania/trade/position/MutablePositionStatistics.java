/*
 * Write side of PositionStatistics: one setter per stored figure, so a holder can fill in the
 * costs, gains, Greeks, fees and beta values that the getters later report. Gain, year gain, gain
 * change and day gain change get no setter here.
 */
package com.cylania.trade.position;

import com.cylania.trade.model.Cost;
import com.cylania.util.Percent;

import java.util.Date;

public interface MutablePositionStatistics extends PositionStatistics {
  public void setPop(Percent pop);

  public void setExtrinsicValue(Cost extrinsicValue);

  public void setNotable(boolean notable);

  public void setUpcomingEarnings(boolean upcomingEarnings);

  public void setInTheMoney(boolean inTheMoney);

  public void setCost(Cost cost);

  public void setCostPerQuantity(Cost costPerQuantity);

  public void setCurrentValue(Cost currentValue);

  public void setCurrentValuePerQuantity(Cost currentValuePerQuantity);

  public void setRealizedGain(Cost realizedGain);

  public void setGainPerQuantity(Cost gainPerQuantity);

  public void setDayGain(Cost dayGain);

  public void setDayGainPerQuantity(Cost dayGainPerQuantity);

  public void setUnrealizedDayGain(Cost unrealizedDayGain);

  public void setRealizedDayGain(Cost realizedDayGain);

  /**
   * Stamps when the realized day gain and its closed variant were last updated.
   */
  public void setRealizedDayGainDate(Date realizedDayGainDate);

  public void setRealizedDayGainClosed(Cost realizedDayGainClosed);
  
  /**
   * Each Greek has a net setter for the whole row and a per-quantity setter, both plain doubles
   * set independently.
   */
  public void setDeltaNet(double deltaNet);

  public void setDeltaPerQuantity(double deltaPerQuantity);

  public void setThetaNet(double thetaNet);

  public void setThetaPerQuantity(double thetaPerQuantity);

  public void setGammaNet(double gammaNet);

  public void setGammaPerQuantity(double gammaPerQuantity);

  public void setVegaNet(double vegaNet);

  public void setVegaPerQuantity(double vegaPerQuantity);

  public void setCommissions(Cost commissions);

  public void setFees(Cost fees);

  public void setBeta(double beta);

  public void setBetaWeight(double betaWeight);

  public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet);

  /**
   * Deliverable quantity is the divisor and multiplier that PositionComputers uses for
   * per-quantity and total figures.
   */
  public void setDeliverableQuantity(double deliverableQuantity);
}
