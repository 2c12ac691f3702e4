/*
 * Chooses the reference security for beta calculations on an account's positions. calcBetaInfo
 * collects the distinct underlyings in the options list. A single underlying becomes its own beta
 * security; otherwise SPY is used, and calcBetaVol then takes SPY's implied volatility index
 * instead of the parent class's computation.
 */
package com.cylania.pop;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountPopCalculationParams<T extends PositionEntry> extends PopCalculationParams<T> {

    public AccountPopCalculationParams(List<T> options, List<T> stocks, Cost totalCost, Map<Security, Quote> quoteMap) {
        super(options, stocks, totalCost, quoteMap, null);
    }

    public AccountPopCalculationParams(List<T> options, List<T> stocks, Cost totalCost, Map<Security, Quote> quoteMap, Quote betaQuote) {
        super(options, stocks, totalCost, quoteMap, betaQuote);
    }

    @Override
    protected void calcBetaInfo() {

        Set<Security> symbols = new HashSet<>(options.size());

        for(T securityEntry : options) {
            symbols.add(securityEntry.getUnderlyingSecurity());
        }

        // An empty options list gives a set of size zero and so falls through to SPY.
        // options.get(0) is reached only when the list holds at least one entry.
        if(1 == symbols.size()) {
            betaSecurity = options.get(0).getUnderlyingSecurity();
            useSpyForBeta = false;
        } else {
            betaSecurity = Security.stock("SPY");
            useSpyForBeta = true;
        }

        betaQuote = (UnderlyingQuote) quoteMap.get(betaSecurity);

        // If quoteMap has no quote for the chosen security, betaQuote stays null and betaVol is
        // set to NaN.
        betaVol = null != betaQuote ? calcBetaVol() : Percent.NaN;
    }

    @Override
    protected Percent calcBetaVol() {

        if(useSpyForBeta) {
            if(null == betaQuote) { return Percent.NaN; }

            return betaQuote.getImpliedVolatilityIndex();
        }

        return super.calcBetaVol();
    }

}
