package com.cylania.pop;

import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.NumberUtil;

public final class PopUtil
{

    /**
     * Beta used for an underlying whose own beta is zero.
     */
    public static final double BETA_PLACEHOLDER = 1.0;

    private PopUtil()
    {
    }

    /**
     * A zero underlying beta is replaced by 1.0. Otherwise the beta is divided by betaVol, and a
     * zero betaVol leaves it unscaled.
     */
    public static double getBeta(UnderlyingQuote underlyingQuote, double betaVol)
    {
        double underlyingBeta = underlyingQuote.getBeta();
        
        if (NumberUtil.isZero(underlyingBeta))
        {
            return BETA_PLACEHOLDER;
        }
        // scale the underlying's beta by the beta volatility, unless that volatility is zero
        if (NumberUtil.isZero(betaVol))
        {
            return underlyingBeta;
        }
        else
        {
            // For example, a beta of 1.2 with betaVol 0.2 gives 6.0.
            return underlyingBeta / betaVol;
        }
    }

    /**
     * For example, last 100, beta 2, betaLast 400 and betaTarget 440 give a change of 0.1. That is
     * 0.2 per unit, so the target is 120. betaLast must be nonzero.
     */
    public static double projectPriceByBeta(double last, double beta,
            double betaLast, double betaTarget)
    {
        // the requested beta / current beta - 1 is the percent to adjust positions by. For instance,
        // if the target beta is 150 and the current beta is 100, then the current positions need a
        // beta adjustment of 50% to match the target. If the beta is 50, then the percent to adjust
        // is -50%.
        double betaPercentChange = (betaTarget / betaLast) - 1;
        // adjust this account's beta up or down based on the requested beta percent change and the
        // current beta (per unit change)
        double betaChangePerUnit = beta * betaPercentChange;
        double spot = last;
        // adjust the spot price based on the adjusted beta
        double targetSpotPrice = spot * (1 + betaChangePerUnit);
        // disallow 0s or negative prices
        targetSpotPrice = Math.max(targetSpotPrice, 0.001);

        return targetSpotPrice;
    }
}
