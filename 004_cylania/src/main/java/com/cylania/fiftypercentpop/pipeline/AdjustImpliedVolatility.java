/*
 * Raises the input volatility by ten percent and stores it as the order volatility, then
 * recomputes the time-adjusted volatility from it, replacing whatever earlier stages stored in
 * those context fields.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.pricing.BlackScholes;

public class AdjustImpliedVolatility implements Stage {
    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        FiftyPercentPopInput input = context.input;
        // apply a nudge to the given volatility
        context.orderImpliedVolatilty = input.volatility * 1.1;
        context.timeAdjustedtVolatility = BlackScholes.timeAdjustedVolatility(context.orderImpliedVolatilty, input.daysToExpiration);
        return true;
    }
}
