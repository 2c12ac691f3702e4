/*
 * Asynchronous contract shared by the local and background calculators.
 */
package com.cylania.fiftypercentpop;

import java.util.concurrent.CompletableFuture;

/**
 * Runs one probability-of-reaching-target calculation; the result arrives through the returned
 * future, which may complete on another thread.
 */
public interface FiftyPercentPopCalculator {
    /**
     * A null result on completion means no value was computed.
     */
    CompletableFuture<FiftyPercentPopResult> calculate(FiftyPercentPopInput input);
}
