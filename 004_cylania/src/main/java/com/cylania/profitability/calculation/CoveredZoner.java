/*
 * Prices a covered position as two zones split at one breakeven, the opening price per deliverable
 * unit, pricing the low zone at spot 0 and the high zone by its direction at infinity.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.List;

public class CoveredZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        List<OrderEntryLeg> firstLegs = actx.getOpeningOrderLegs();
        if (firstLegs.size() < 2)
            return ProfitabilityResult.CANNOT_CALCULATE;

        OrderEntryLeg option = SecurityEntriesUtil.getFirstOptionEntry(firstLegs);

        double inflection = actx.getOrderOpeningPrice();
        List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(inflection);
        zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
        // A zero net stock-and-call quantity falls back to the gain at twice the first option's
        // strike.
        zones.get(1).setExtremeCost(actx.getExpirationGainAtInfinity(2 * option.getStrikePrice()));
        return new ProfitabilityResult(actx, zones);
    }
}
