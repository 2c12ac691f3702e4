/*
 * Request data for a probability-of-profit run, on top of the inherited Black-Scholes inputs:
 * legs, opening cost, stock price, date, target fraction and ideal range count.
 */
package com.cylania.fiftypercentpop;

import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Cost;

import java.util.Date;
import java.util.List;

public class FiftyPercentPopInput extends BlackScholes.Input {
  public List<RequestEntry> securityEntries;
  public Cost initialCost;
  public double currentStockPrice;
  public double targetFractionOfCost = 0.5;
  public int idealRangeCount = 60;
  public Date currentDate;
  
}
