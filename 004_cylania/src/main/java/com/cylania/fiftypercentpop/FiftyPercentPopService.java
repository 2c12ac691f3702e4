/*
 * Estimates by Monte Carlo how often a position reaches a profit target. calc packs the request,
 * together with this service's path count, steps per day and Random, into a Context. It then runs
 * the fixed, shared pipeline of stages in order and records the elapsed time. The static helpers
 * derive the target cost and pick a winner test from the target's effect. They also walk one
 * simulated price path, valuing every leg with Black-Scholes at each step to find the first step
 * that beats the target. The path count and steps per day are mutable service state read by every
 * later calc call.
 */
package com.cylania.fiftypercentpop;

import com.cylania.fiftypercentpop.pipeline.AdjustInitialCost;
import com.cylania.fiftypercentpop.pipeline.CheckTheoreticalCostEffect;
import com.cylania.fiftypercentpop.pipeline.ClampTargetFractionOfCost;
import com.cylania.fiftypercentpop.pipeline.Context;
import com.cylania.fiftypercentpop.pipeline.Pipeline;
import com.cylania.fiftypercentpop.pipeline.Setup;
import com.cylania.fiftypercentpop.pipeline.ValidateInitialCost;
import com.cylania.fiftypercentpop.pipeline.WalkPaths;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionChainType;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FiftyPercentPopService {

  public static final double DEFAULT_TARGET_FRACTION_OF_COST = 0.5;
  public static final int DEFAULT_IDEAL_RANGE_COUNT = 60;

  /**
   * Wins when the value is a credit strictly above a credit target.
   */
  public static final WinnerDetector CREDIT_WINNER_DETECTOR = new WinnerDetector() {
    @Override
    public boolean didReachTarget(Cost theoCost, Cost targetCost) {
      return theoCost.getEffect() == targetCost.getEffect() && theoCost.getValue() > targetCost.getValue();
    }
  };
  /**
   * Wins when the value is a debit strictly below a debit target, e.g. a debit of 0.40 beats a
   * debit target of 0.50.
   */
  public static final WinnerDetector DEBIT_WINNER_DETECTOR = new WinnerDetector() {
    @Override
    public boolean didReachTarget(Cost theoCost, Cost targetCost) {
      return theoCost.getEffect() == targetCost.getEffect() && theoCost.getValue() < targetCost.getValue();
    }
  };
  
  /**
   * Built once for the class and shared by every calc call; the stages run in the listed order.
   */
  private static final Pipeline pipeline = new Pipeline(Setup.class,
      ValidateInitialCost.class,
      ClampTargetFractionOfCost.class,
      CheckTheoreticalCostEffect.class,
      AdjustInitialCost.class,
      WalkPaths.class);

  private int numOfPaths = 1000;
  private int stepsPerDay = 1;
  private Random random = new Random();
  
  @Inject
  public FiftyPercentPopService() {
    
  }

  public FiftyPercentPopResult calc(FiftyPercentPopInput input) {
    final Context context = new Context();
    context.input = input;
    // The result's array is sized from numOfPaths as it stands now, so setNumOfPaths affects only
    // later calls.
    final FiftyPercentPopResult result = context.result = new FiftyPercentPopResult(numOfPaths);
    context.stepsPerDay = stepsPerDay;
    context.numOfPaths = numOfPaths;
    context.random = random;
    result.setContext(context);

    final long startTime = System.currentTimeMillis();

    pipeline.evaluate(context);
    
    result.setTotalMillisecondsToCompute(System.currentTimeMillis() - startTime);
    return result;
  }

  /**
   * Any effect other than CREDIT or DEBIT falls through to IllegalStateException.
   */
  public static WinnerDetector determineWinnerDetector(Cost targetCost) {
    switch (targetCost.getEffect()) {
      case CREDIT: return CREDIT_WINNER_DETECTOR;
      case DEBIT: return DEBIT_WINNER_DETECTOR;
    }
    throw new IllegalStateException();
  }

  /**
   * The <code>targetFractionOfCost</code> parameter is not inversed.
   * The value shall be larger than 0 percent and less than 100 percent.
   * 0 means the target and the cost are identical, which is not interesting.
   * 100 percent means the debit is worth nothing, which is weird.
   */
  public static Cost calcTargetCost(Cost initialCost, double targetFractionOfCost) {
    // Example: a credit of 1.00 with fraction 0.5 gives a debit target of 0.50; a debit of 2.00
    // with fraction 0.5 gives a credit target of 3.00.
    final double value = initialCost.getValue();
    switch (initialCost.getEffect()) {
      case CREDIT: return Cost.debit(value * (1. - targetFractionOfCost));
      case DEBIT: return Cost.credit(value * (1. + targetFractionOfCost));
    }
    throw new IllegalStateException();
  }

  public static PathResult isWinner(Cost targetCost,
      List<RequestEntry> securityEntries,
      GeometricBrownianMotionPathGenerator pricePathGenerator,
      WinnerDetector winnerDetector,
      BlackScholes.Input commonInput,
      Histogram priceHistogram,
      Histogram winningStepsHistogram) {
    
    final double[] timePath = pricePathGenerator.getTimePath();
    // Each call draws a fresh path from the generator's random stream, while the time grid is
    // shared by every path.
    final double[] pricePath = pricePathGenerator.generatePath();
    
    final int len = timePath.length;
    
    final double maxTime = timePath[timePath.length - 1];
    
    // Every price, including the starting price at index 0, is counted in the price histogram.
    priceHistogram.addValues(pricePath);
    
    // The value at the last step feeds the conditional value at risk, winners and losers alike.
    final Cost finalCost = calcFinalCost(securityEntries, commonInput, pricePath[len - 1], timePath[len - 1]);
    // Step 0 is skipped, so a path can only win after time has passed; the first qualifying step
    // ends the scan.
    for (int i = 1; i < len; i++) {
      final double stockPrice = pricePath[i];
      final double timePoint = timePath[i];
      
      final Cost theoCost = calcFinalCost(securityEntries, commonInput, stockPrice, timePoint);
      // Values of 0.009 or less never win, even if they pass the detector, so a zero value never
      // counts as reaching the target.
      if (theoCost != null && theoCost.getValue() > .009 && winnerDetector.didReachTarget(theoCost, targetCost)) {
        winningStepsHistogram.addValue(i);
        return new PathResult(true, i, theoCost, stockPrice, finalCost);
      }
    }
    // Losers carry step -1, no cost and the last simulated price.
    return new PathResult(false, -1, null, pricePath[len - 1], finalCost);
  }

  /**
   * The theoretical value at a point of a path; null where a leg cannot be valued there (e.g. no
   * time left gives no price).
   */
  private static Cost calcFinalCost(List<RequestEntry> securityEntries, BlackScholes.Input commonInput,
      double stockPrice, double timePoint) {
    // The default branch of calcTheoreticalCost throws IllegalArgumentException for an unknown
    // asset type, so such a leg also yields null here instead of failing the run.
    try {
      return calcTheoreticalCost(securityEntries, commonInput, stockPrice, timePoint);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  public static Cost calcTheoreticalCost(List<RequestEntry> securityEntries,
      final BlackScholes.Input commonInput, final double stockPrice, final double timePoint) {
    // Starts at zero and adjusts the running cost once per leg.
    Cost cost = Cost.ZERO;
    for (RequestEntry securityEntry: securityEntries) {
      switch (securityEntry.getAssetType()) {
        case OPTION:
          double impliedVolatility = securityEntry.getContractImpliedVolatilityAsDecimal();
          if (Double.isNaN(impliedVolatility)) {
            // Also used when the leg's volatility is null, because the getter turns null into NaN.
            impliedVolatility = commonInput.volatility;
          }
          // The leg's remaining life, in year fractions, once timePoint of the path has elapsed.
          final double legTime = securityEntry.getDaysInFractionOfYear() - timePoint;
          BlackScholes.DetailedResult result = BlackScholes.theoreticalPriceDetailedWithTime(
              securityEntry.getCallOrPut().isCall(),
              stockPrice,
              securityEntry.getStrikePrice(),
              impliedVolatility,
              legTime,
              commonInput.interestRate);
          double theoPrice = result.theoreticalPrice * securityEntry.getQuantity();
          // Valued with the opposite of the leg's opening effect, i.e. what closing it would give,
          // e.g. a leg bought as a debit contributes a credit.
          cost = cost.adjust(Math.abs(theoPrice), securityEntry.getCostEffect().getOpposite());
        break;
        case STOCK:
          final double initialStockPrice = commonInput.spotPrice;
          // Profit or loss from the request's spot price, scaled by quantity over the standard
          // chain multiplier; a price drop gives a negative gain, which is booked as a debit.
          final double gain = (stockPrice - initialStockPrice) * securityEntry.getQuantity() / OptionChainType.STANDARD.getMultiplier();
          if (gain < 0) {
            cost = cost.adjust(Math.abs(gain), CostEffect.DEBIT); 
          } else {
            cost = cost.adjust(Math.abs(gain), CostEffect.CREDIT);
          }
        break;
        default: throw new IllegalArgumentException("Unhandled asset type: " + securityEntry.getAssetType());
      }
    }
    return cost;
  }
  
  public int getSeed() {
    // Advances the shared Random on every call, so a Random with a fixed seed set through
    // setRandom yields a repeatable sequence of seeds.
    return random.nextInt();
  }

  public int getNumOfPaths() {
    return numOfPaths;
  }

  public void setNumOfPaths(int numOfPaths) {
    this.numOfPaths = numOfPaths;
  }

  public int getStepsPerDay() {
    return stepsPerDay;
  }

  public void setStepsPerDay(int stepsPerDay) {
    this.stepsPerDay = stepsPerDay;
  }

  public Random getRandom() {
    return random;
  }
  
  public void setRandom(Random random) {
    this.random = random;
  }

  /**
   * Decides whether a path's theoretical value has passed the target.
   */
  public interface WinnerDetector {
    boolean didReachTarget(Cost theoCost, Cost targetCost);
  }

}
