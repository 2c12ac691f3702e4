/*
 * Runs its stages in constructor order on one shared context and stops after the first one whose
 * process returns false.
 */
package com.cylania.pipeline;

public class Pipeline<T> {

    private final Stage<T>[] stages;

    public Pipeline(Stage<T>... stages) {

        this.stages = stages;
    }

    public void evaluate(T context) {

        for(Stage<T> stage : stages) {

            boolean shouldContinue = stage.process(context);
            if(!shouldContinue) { return; }
        }
    }
}
