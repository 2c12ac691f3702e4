/*
 * Sums the delta of a set of positions, optionally weighting each by its beta relative to a
 * reference underlying. Each position's delta is its direction effect times a quote delta times
 * its deliverable quantity. A stock counts with a delta of 1, an option uses its quote's delta,
 * and anything else gives NaN. Weights compare beta and last price against the reference. A
 * missing quote weights a position to zero.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Collection;
import java.util.Map;

public class DeltaUtil {

    /**
     * Weight used when a quote is missing or the weight works out to NaN, which drops that
     * position from a beta-weighted sum.
     */
    public static final double DEFAULT_BETA = 0.0;
    
    private DeltaUtil() {}
        
    public static double calc(UnderlyingQuote betaQuote, Collection<? extends SecurityEntry> securityEntries, Map<Security, ? extends Quote> quoteLookup) {
        double sum = 0.0;
        for (SecurityEntry securityEntry : securityEntries) {
            Security security = securityEntry.getSecurity();
            // The lookup must hold an UnderlyingQuote for each underlying security, or this cast
            // throws.
            UnderlyingQuote underlyingQuote = (UnderlyingQuote) quoteLookup.get(security.getUnderlyingSecurity());
            
            // Without a reference quote every position weighs 1, giving a plain delta sum.
            double weight = (null == betaQuote) ? 1.0 : getWeight(betaQuote, underlyingQuote);
            sum += weight * calc(securityEntry, quoteLookup.get(security));
        }
        return sum;
    }
    
    public static double calc(Collection<? extends SecurityEntry> securityEntries, Map<Security, ? extends Quote> quoteLookup) {
        return calc(null, securityEntries, quoteLookup);
    }
    
    /**
     * The sign comes from the position's direction effect, so short positions subtract from the
     * total.
     */
    public static double calc(SecurityEntry securityEntry, Quote quote) {
        double positionEffect = PositionUtil.getDirectionEffect(securityEntry);
        double quoteDelta;
        if (securityEntry.isStock()) {
            quoteDelta = 1.0;
        } else if (quote instanceof OptionQuote) {
            OptionQuote optionQuote = (OptionQuote) quote;
            quoteDelta = optionQuote.getDelta();
        } else {
            // A non-stock entry without an option quote gives NaN, which makes the whole sum NaN.
            return Double.NaN;
        }
        return positionEffect * quoteDelta * securityEntry.getDeliverableQuantity();
    }
    
    /**
     * <p>Translates beta of a stock to another underlying. For example, translates beta for SPY delta value
     * given SPY's beta is relative to ticker symbol /ES.</p>
     * 
     * @return Never NaN. Will return {@link DeltaUtil#DEFAULT_BETA} instead, i.e. 0.0
     */
    public static double getWeight(UnderlyingQuote betaQuote, UnderlyingQuote underlyingQuote) {
        // Either quote missing gives 0.0.
        if (null == betaQuote || null == underlyingQuote) {
            return DEFAULT_BETA;
        }
        if (betaQuote.getSecurity().equals(underlyingQuote.getSecurity())) {
            return 1.0;
        }
        
        // ((SPY Beta * SPY price) / (/ES Beta * /ES Price))
        double weight = underlyingQuote.getBeta() / betaQuote.getBeta() * 
                underlyingQuote.getLast() / betaQuote.getLast();
        
        // Example: underlying beta 1.2 at last 400 against a reference beta 1.0 at last 4000 gives
        // 1.2 / 1.0 * 400 / 4000 = 0.12. A NaN beta or price gives 0.0 instead.
        return Double.isNaN(weight) ? DEFAULT_BETA : weight;
    }
}
