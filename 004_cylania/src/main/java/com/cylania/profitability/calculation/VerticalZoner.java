/*
 * Prices a vertical spread as two zones split at one breakeven; getInflectionPrice returns NaN for
 * fewer than two opening legs, which calculate turns into CANNOT_CALCULATE.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

public class VerticalZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        double inflection = getInflectionPrice(actx);
        if (Double.isNaN(inflection))
            return ProfitabilityResult.CANNOT_CALCULATE;

        List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(inflection);
        zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
        // The high zone is probed at twice the breakeven, for example 204 for a breakeven of 102.
        zones.get(1).setExtremeCost(actx.getExpirationGainAt(2 * inflection));
        return new ProfitabilityResult(actx, zones);
    }

    private double getInflectionPrice(Context actx)
    {
        double inflection = Double.NaN;
        List<OrderEntryLeg> firstLegs = actx.getOpeningOrderLegs();
        if (firstLegs.size() < 2)
            return inflection;

        OrderEntryLeg leg1 = firstLegs.get(0);
        OrderEntryLeg leg2 = firstLegs.get(1);
        // Only the first leg's type is checked, so any non-call first leg takes the put branch.
        if (leg1.isCall()) // assume both sides to be same type
        {
            double workingStrike = Math.min(leg1.getStrikePrice(), leg2.getStrikePrice());
            // Example: call strikes 100 and 105 with opening price 2 give 102.
            inflection = workingStrike + actx.getOrderOpeningPrice();
        }
        else
        {
            double workingStrike = Math.max(leg1.getStrikePrice(), leg2.getStrikePrice());
            // Example: put strikes 100 and 105 with opening price 2 give 103.
            inflection = workingStrike - actx.getOrderOpeningPrice();
        }
        return inflection;
    }
}
