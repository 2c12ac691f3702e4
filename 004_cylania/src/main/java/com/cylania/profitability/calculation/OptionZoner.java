/*
 * Prices a single-option order as three zones: a put splits at its breakeven and strike, and any
 * other option at its strike and breakeven, with the middle zone carrying the opening cost as its
 * premium extreme.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

public class OptionZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        List<OrderEntryLeg> firstLegs = actx.getOpeningOrderLegs();
        if (firstLegs.size() != 1)
            return ProfitabilityResult.CANNOT_CALCULATE;

        OrderEntryLeg leg = firstLegs.get(0);
        double inflection;
        List<ProfitabilityZone> zones;
        if (leg.isPut())
        {
            // Example: put strike 50 and opening price 3 give breakeven 47, so the zones split at
            // 47 and 50.
            inflection = leg.getStrikePrice() - actx.getOrderOpeningPrice();
            zones = ProfitabilityZone.fromInflections(inflection, leg.getStrikePrice());
            zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
            zones.get(1).setPremiumExtremeCost(actx.getOpeningTotalOrderCost());
            zones.get(2).setExtremeCost(actx.getOpeningTotalOrderCost());
        }
        else
        {
            // Example: call strike 50 and opening price 3 split the zones at 50 and 53; the high
            // zone takes the direction at infinity.
            inflection = leg.getStrikePrice() + actx.getOrderOpeningPrice();
            zones = ProfitabilityZone.fromInflections(leg.getStrikePrice(), inflection);
            zones.get(0).setExtremeCost(actx.getOpeningTotalOrderCost());
            zones.get(1).setPremiumExtremeCost(actx.getOpeningTotalOrderCost());
            zones.get(2).setExtremeCost(actx.getExpirationGainAtInfinity());
        }
        return new ProfitabilityResult(actx, zones);
    }
}
