/*
 * Holds the outcome of one simulation run: a per-path result array sized at construction, plus
 * aggregate figures and diagnostics that the pipeline stages fill in one by one through the
 * setters. A run counts as successful as long as no error message has been set. The Percent and
 * spot-price fields start as NaN so that a value never set can be told apart from a real zero. The
 * cost, histogram and context fields start as null.
 */
package com.cylania.fiftypercentpop;

import com.cylania.fiftypercentpop.pipeline.Context;
import com.cylania.trade.model.Cost;
import com.cylania.util.Percent;

public class FiftyPercentPopResult {

  /**
   * Fixed at construction and always equal to the length of pathResults.
   */
  private final int numOfPaths;
  /**
   * Each slot stays null until a caller stores a PathResult in it.
   */
  private final PathResult[] pathResults;

  private Cost adjustedInitialCost;
  /** Theoretical cost of the initial arguments */
  private Cost theoreticalCost;
  private Cost targetCost;
  private Percent probabilityOfMakingTarget = Percent.NaN;
  private Percent targetFractionOfCost = Percent.NaN;
  private int stepsPerDay;
  private int winnerCount;
  private long totalMillisecondsToCompute;
  private Histogram priceHistogram;
  private Histogram winningStepsHistogram;
  private double theoreticalSpotPrice = Double.NaN;
  private String errorMessage;
  private double theoreticalPriceMovementForOneDay = Double.NaN;
  /**
   * Average result of the worst paths (the tail beyond the confidence level), as a gain or loss
   * per unit; null until computed or when no path could be valued at its end.
   */
  private Cost conditionalValueAtRisk;
  /**
   * Points back to the Context that produced this result; calc sets both directions of the link.
   */
  private Context context;

  /**
   * A negative path count makes the array allocation throw NegativeArraySizeException.
   */
  public FiftyPercentPopResult(int numOfPaths) {
    this.numOfPaths = numOfPaths;
    pathResults = new PathResult[numOfPaths];
  }

  public int getNumOfPaths() {
    return numOfPaths;
  }

  /**
   * Returns the live array rather than a copy, so callers fill and read the slots in place.
   */
  public PathResult[] getPathResults() {
    return pathResults;
  }

  public Cost getTargetCost() {
    return targetCost;
  }

  public void setTargetCost(Cost targetCost) {
    this.targetCost = targetCost;
  }

  public Percent getProbabilityOfMakingTarget() {
    return probabilityOfMakingTarget;
  }

  public void setProbabilityOfMakingTarget(Percent probabilityOfMakingTarget) {
    this.probabilityOfMakingTarget = probabilityOfMakingTarget;
  }

  public Percent getTargetFractionOfCost() {
    return targetFractionOfCost;
  }

  public void setTargetFractionOfCost(Percent targetFractionOfCost) {
    this.targetFractionOfCost = targetFractionOfCost;
  }

  public int getStepsPerDay() {
    return stepsPerDay;
  }

  public void setStepsPerDay(int stepsPerDay) {
    this.stepsPerDay = stepsPerDay;
  }

  public int getWinnerCount() {
    return winnerCount;
  }

  public void setWinnerCount(int winnerCount) {
    this.winnerCount = winnerCount;
  }

  public long getTotalMillisecondsToCompute() {
    return totalMillisecondsToCompute;
  }

  public void setTotalMillisecondsToCompute(long totalMillisecondsToCompute) {
    this.totalMillisecondsToCompute = totalMillisecondsToCompute;
  }

  public Histogram getPriceHistogram() {
    return priceHistogram;
  }

  public void setPriceHistogram(Histogram priceHistogram) {
    this.priceHistogram = priceHistogram;
  }

  public Histogram getWinningStepsHistogram() {
    return winningStepsHistogram;
  }

  public void setWinningStepsHistogram(Histogram winningStepsHistogram) {
    this.winningStepsHistogram = winningStepsHistogram;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * Only a null message counts as success, so even an empty error string marks the run as failed.
   */
  public boolean isSuccess() {
    return null == errorMessage;
  }

  public Cost getTheoreticalCost() {
    return theoreticalCost;
  }
  
  public void setTheoreticalCost(Cost theoreticalCost) {
    this.theoreticalCost = theoreticalCost;
  }

  public double getTheoreticalSpotPrice() {
    return theoreticalSpotPrice;
  }

  public void setTheoreticalSpotPrice(double theoreticalSpotPrice) {
    this.theoreticalSpotPrice = theoreticalSpotPrice;
  }

  public double getTheoreticalPriceMovementForOneDay() {
    return theoreticalPriceMovementForOneDay;
  }
  
  public void setTheoreticalPriceMovementForOneDay(double theoreticalPriceMovementForOneDay) {
    this.theoreticalPriceMovementForOneDay = theoreticalPriceMovementForOneDay;
  }

  public Cost getAdjustedInitialCost() {
    return adjustedInitialCost;
  }

  public void setAdjustedInitialCost(Cost adjustedInitialCost) {
    this.adjustedInitialCost = adjustedInitialCost;
  }

  public Cost getConditionalValueAtRisk() {
    return conditionalValueAtRisk;
  }

  public void setConditionalValueAtRisk(Cost conditionalValueAtRisk) {
    this.conditionalValueAtRisk = conditionalValueAtRisk;
  }

  public Context getContext() {
    return context;
  }

  public void setContext(Context context) {
    this.context = context;
  }

}
