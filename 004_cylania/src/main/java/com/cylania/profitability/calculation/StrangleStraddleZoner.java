/*
 * Prices a strangle or straddle as three zones, with breakevens at the lower leg's strike minus,
 * and the upper leg's strike plus, the opening price per unit.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

public class StrangleStraddleZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        List<OrderEntryLeg> firstLegs = actx.getOpeningOrderLegs();
        if (firstLegs.size() != 2)
            return ProfitabilityResult.CANNOT_CALCULATE;

        OrderEntryLeg leftOption = firstLegs.get(0);
        OrderEntryLeg rightOption = firstLegs.get(1);

        double leftInflection = leftOption.getStrikePrice() - actx.getOrderOpeningPrice();
        // Example: strikes 45 and 55 with opening price 4 give 41 and 59; equal strikes, as in a
        // straddle, split symmetrically around the one strike.
        double rightInflection = rightOption.getStrikePrice() + actx.getOrderOpeningPrice();
        List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(leftInflection, rightInflection);
        zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
        zones.get(1).setExtremeCost(actx.getOpeningTotalOrderCost());
        zones.get(2).setExtremeCost(actx.getExpirationGainAtInfinity());
        return new ProfitabilityResult(actx, zones);
    }
}
