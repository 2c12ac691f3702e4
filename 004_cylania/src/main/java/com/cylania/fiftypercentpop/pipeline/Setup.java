/*
 * Initializes a run from the input. The spot price starts at the current stock price, and days to
 * expiration become the nearest expiration among the entries. It builds a weekend-free time path
 * from the current date over those days, and sets the order volatility to the input volatility
 * along with its time-adjusted form.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.TimePathGenerator;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.util.SecurityEntriesUtil;

public class Setup implements Stage {

    @Override
    public boolean process(Context context, FiftyPercentPopResult result) {
        FiftyPercentPopInput input = context.input;
        input.spotPrice = input.currentStockPrice;
        input.daysToExpiration = SecurityEntriesUtil.getLowestDaysToExpiration(input.securityEntries);
        context.timePath = TimePathGenerator.generateTimePathForDaysExcludingWeekends((int)input.daysToExpiration, input.currentDate);

        context.orderImpliedVolatilty = input.volatility;
        context.timeAdjustedtVolatility = BlackScholes.timeAdjustedVolatilityForDays(input.volatility, input.daysToExpiration);

        return true;
    }
}
