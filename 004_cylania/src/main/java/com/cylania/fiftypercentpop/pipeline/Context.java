/*
 * Holds the mutable state shared by the stages of one pipeline run: the input, the result, the
 * simulation settings, the time path, and the volatilities that stages overwrite in turn.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.pricing.BlackScholes;

import java.util.Random;

public class Context {
    public FiftyPercentPopInput input;
    public BlackScholes.Input blackScholesInput;
    public FiftyPercentPopResult result;
    public int stepsPerDay;
    public int numOfPaths;
    public Random random;
    public double[] timePath;
    public double timeAdjustedtVolatility;
    public double orderImpliedVolatilty;

    public int getSeed() {
        return random.nextInt();
    }
}
