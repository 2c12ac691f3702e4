/*
 * Prices a stock order as two zones split at the opening price per deliverable unit, the low zone
 * at spot 0 and the high zone by its direction at infinity.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;

import java.util.List;

public class StockZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        // Zones are simply breakeven.
        List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(actx.getOrderOpeningPrice());
        zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
        zones.get(1).setExtremeCost(actx.getExpirationGainAtInfinity());

        return new ProfitabilityResult(actx, zones);
    }
}
