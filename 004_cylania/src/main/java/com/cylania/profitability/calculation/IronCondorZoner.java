/*
 * Prices an iron condor as three zones around two breakevens taken from the middle two sorted
 * opening legs, each shifted outward by the opening price per unit.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

public class IronCondorZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        List<OrderEntryLeg> firstLegs = actx.getOpeningOrderLegs();
        if (firstLegs.size() < 3)
            return ProfitabilityResult.CANNOT_CALCULATE;

        // Example: sorted strikes 90, 95, 105, 110 with opening price 2 give breakevens 93 and
        // 107, and the high zone is probed at 214.
        double leftInflection = firstLegs.get(1).getStrikePrice() - actx.getOrderOpeningPrice();
        double rightInflection = firstLegs.get(2).getStrikePrice() + actx.getOrderOpeningPrice();

        List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(leftInflection, rightInflection);
        zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
        zones.get(1).setExtremeCost(actx.getOpeningTotalOrderCost());
        zones.get(2).setExtremeCost(actx.getExpirationGainAt(2 * rightInflection));
        return new ProfitabilityResult(actx, zones);
    }
}
