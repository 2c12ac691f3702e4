/*
 * A FiftyPercentPopCalculator that runs the local simulation as a task of the background execution
 * service. It calls the local calculator's synchronous calc directly and returns the future the
 * background service creates for that task.
 */
package com.cylania.fiftypercentpop;

import com.cylania.util.BackgroundExecutionService;

import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import dagger.Reusable;

/**
 * Hands each calculation to the background executor, so the simulation never runs on the caller's
 * (UI) thread.
 */
@Reusable
public class BackgroundExecutionFiftyPercentPopCalculator implements FiftyPercentPopCalculator {
    private final BackgroundExecutionService backgroundExecutionService;
    /**
     * Used for its calc method, not its calculate method, so the simulation runs inside the
     * background task rather than on the caller's thread.
     */
    private final LocalFiftyPercentPopCalculator calculator;

    @Inject
    public BackgroundExecutionFiftyPercentPopCalculator(BackgroundExecutionService backgroundExecutionService,
                                                        LocalFiftyPercentPopCalculator calculator) {
        this.backgroundExecutionService = backgroundExecutionService;
        this.calculator = calculator;
    }

    @Override
    public CompletableFuture<FiftyPercentPopResult> calculate(FiftyPercentPopInput input) {
        // The input is captured by the task, so the caller must not change it after this call.
        return backgroundExecutionService.backgroundCallable(() -> calculator.calc(input));
    }
}
