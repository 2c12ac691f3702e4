/*
 * Forces the target fraction of cost into the range 0.01 to 0.99 by writing the bound back into
 * the input, so later stages read the clamped value; values already inside the range pass
 * unchanged.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;

public class ClampTargetFractionOfCost implements Stage {

    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        FiftyPercentPopInput input = context.input;
        if (input.targetFractionOfCost > .99) {
            input.targetFractionOfCost = .99;
        }
        if (input.targetFractionOfCost < .01) {
            input.targetFractionOfCost = .01;
        }
        return true;
    }
}
