package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Cost;

public class PathResult {

  /**
   * Shared result for paths that never win; its cost is null and its step count is -1.
   */
  public static final PathResult FALSE = new PathResult(false, -1, null, 0);
  
  public final boolean isWinner;
  public final int stepsToWinner;
  public final Cost cost;
  public final double stockPrice;
  /**
   * Theoretical value of the position at the path's last step; null when it could not be
   * valued there.
   */
  public final Cost finalCost;
  
  public PathResult(boolean isWinner, int stepsToWinner, Cost cost, double stockPrice) {
    this(isWinner, stepsToWinner, cost, stockPrice, null);
  }

  public PathResult(boolean isWinner, int stepsToWinner, Cost cost, double stockPrice, Cost finalCost) {
    this.isWinner = isWinner;
    this.stepsToWinner = stepsToWinner;
    this.cost = cost;
    this.stockPrice = stockPrice;
    this.finalCost = finalCost;
  }
  
}
