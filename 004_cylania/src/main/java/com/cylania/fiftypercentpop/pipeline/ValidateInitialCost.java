/*
 * Stops the pipeline with an error message when the input has no initial cost, so later stages can
 * rely on it being set.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopResult;

public class ValidateInitialCost implements Stage {

    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        if (null == context.input.initialCost) {
            result.setErrorMessage("Cost is not present or order type is market");
            return false;
        }
        return true;
    }
}
