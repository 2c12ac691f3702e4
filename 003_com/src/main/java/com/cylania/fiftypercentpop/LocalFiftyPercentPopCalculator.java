/*
 * A FiftyPercentPopCalculator that runs the simulation synchronously on the calling thread.
 * calculate blocks until calc returns and wraps the answer in a completed future. The background
 * calculator uses calc directly inside its task.
 */
package com.cylania.fiftypercentpop;

import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import dagger.Reusable;

/**
 * Computes on the calling thread with its own simulation service; the future it returns is already
 * complete.
 */
@Reusable
public class LocalFiftyPercentPopCalculator implements FiftyPercentPopCalculator {
    /**
     * Each calculator instance creates its own service.
     */
    private final FiftyPercentPopService fiftyPercentPopService = new FiftyPercentPopService();

    @Inject
    public LocalFiftyPercentPopCalculator() {
    }

    /**
     * Runs the simulation in full on the calling thread.
     */
    public FiftyPercentPopResult calc(FiftyPercentPopInput input) {
        return fiftyPercentPopService.calc(input);
    }

    @Override
    public CompletableFuture<FiftyPercentPopResult> calculate(FiftyPercentPopInput input) {
        return CompletableFuture.completedFuture(calc(input));
    }
}
