/*
 * Creates one instance of each stage class through its no-argument constructor. It then runs the
 * stages in the given order against one shared context, stopping as soon as a stage returns false.
 */
package com.cylania.fiftypercentpop.pipeline;

public class Pipeline {
    private final Stage[] stages;

    public Pipeline(Class<? extends Stage>... stageClasses) {
        this.stages = new Stage[stageClasses.length];
        int i = 0;
        try {
            for(; i < stageClasses.length; i++) {
                Class<? extends Stage> stageClz = stageClasses[i];
                // A class without an accessible no-argument constructor fails here, and the
                // exception is rethrown unchecked.
                Stage stage = stageClz.newInstance();
                stages[i] = stage;
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void evaluate(Context context) {
        for (Stage stage : stages) {
            boolean shouldContinue = stage.process(context, context.result);
            if (!shouldContinue) {
                return;
            }
        }
    }
}
