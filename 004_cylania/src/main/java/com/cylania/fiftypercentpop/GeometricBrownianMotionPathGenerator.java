/*
 * Simulates stock prices under geometric Brownian motion over a fixed time grid. The Mersenne
 * Twister is seeded once in the constructor, so each generatePath call continues the same random
 * stream. Each uniform draw is mapped to a standard normal by the inverse cumulative distribution.
 * The log price then grows by drift·Δt + σ·√Δt·Z at each step and is exponentiated back into a
 * price. The same seed and the same grid reproduce the same sequence of paths.
 */
package com.cylania.fiftypercentpop;

import cern.jet.random.engine.MersenneTwister64;

import net.finmath.functions.NormalDistribution;

import org.apache.commons.math3.util.FastMath;

public class GeometricBrownianMotionPathGenerator {
  
  private final double[] timePath;

  private final MersenneTwister64 mersenneTwister;

  private final double initialValue;
  private final double riskFreeRate;
  private final double volatility;
  private final double drift;
  
  public GeometricBrownianMotionPathGenerator(double initialValue,
      double volatility,
      double riskFreeRate,
      double[] timePath,
      int seed) {
    this.initialValue = initialValue;
    this.riskFreeRate = riskFreeRate;
    this.volatility = volatility;
    this.timePath = timePath;
    
    this.mersenneTwister = new MersenneTwister64(seed);
    
    // The risk-free rate minus half the variance, the Itô correction in log space. Example: r 0.05
    // and σ 0.2 give a drift of 0.05 − 0.02 = 0.03.
    this.drift = riskFreeRate - volatility*volatility/2.0;
  }
  
  public double[] generatePath() {
    // An empty time path makes the write to path[0] throw ArrayIndexOutOfBoundsException.
    final int numberOfTimeSteps      = timePath.length;
    double[] path = new double[numberOfTimeSteps];

    path[0] = initialValue;
    
    // An initial value of 0 gives a log of −Infinity, so every later price is 0; a negative
    // initial value gives NaN prices.
    double currentState = FastMath.log(initialValue);

    for (int timeIndex=1;timeIndex<numberOfTimeSteps;timeIndex++) {
      // Δt comes from neighbouring grid points, so a wider gap, such as a skipped weekend, gets a
      // proportionally larger variance.
      final double deltaT = timePath[timeIndex]-timePath[timeIndex-1];
      final double sqrtDeltaT   = FastMath.sqrt(deltaT);

      final double timeAdjVol = volatility * sqrtDeltaT;
      
      final double uniformIncrement   = mersenneTwister.nextDouble();
      final double brownianIncrement = NormalDistribution.inverseCumulativeDistribution(uniformIncrement);
      final double diffusionOfComponent = timeAdjVol * brownianIncrement;
      
      // Exact log-Euler discretization (Euler on log value).
      final double driftTimeDeltaT = drift*deltaT;
      final double increment = diffusionOfComponent + driftTimeDeltaT;

      currentState = currentState + increment;
      
      path[timeIndex] = applyStateSpaceTransform(currentState);
    }
    return path;
  }

  /**
   * A protected hook that maps the log state to the stored price; overriding it changes every
   * price after index 0.
   */
  protected double applyStateSpaceTransform(double logState) {
    return FastMath.exp(logState);
  }

  public double[] getTimePath() {
    return timePath;
  }

  public double getDrift() {
    return drift;
  }

  public double getVolatility() {
    return volatility;
  }

  public double getInitialValue() {
    return initialValue;
  }

  public double getRiskFreeRate() {
    return riskFreeRate;
  }

}
