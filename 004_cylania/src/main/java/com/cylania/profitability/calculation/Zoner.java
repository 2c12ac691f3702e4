/*
 * Turns a Context into a ProfitabilityResult of priced price zones.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;

public interface Zoner
{
    ProfitabilityResult calculate(Context calculationContext);
}
