/*
 * Turns the profitability zones of an order into a probability of profit. The number of zones, and
 * whether each one gains or loses at its extreme, picks the method. One zone is settled by credit
 * or debit alone. Two zones, or three around a premium middle zone, reduce to the probability of
 * ending above or below one break-even price. Anything else sums the probability mass of every
 * gaining zone. The price probabilities come from OptionProbability using the price, time,
 * volatility, rate and dividend values held in Input. The service keeps no state between calls.
 */
package com.cylania.pop;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;
import com.cylania.util.Tuple;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class PopService
{
    /**
     * NaN marks a probability that could not be computed, as opposed to a real 0.
     */
    public static final Percent FAILED_POP = Percent.NaN;
    public static final Percent MAX_POP = Percent.fromDecimal(1);
    public static final Percent MIN_POP = Percent.ZERO;
    public static final int DEFAULT_DAYS_TO_EXPIRATION = 30;

    @Inject
    public PopService()
    {

    }

    /**
     * Probability of profit of an order, with the inputs it was worked out from: the leg expiring
     * soonest gives the days and volatility; an order without expiring legs uses 30 days and the
     * underlying's implied volatility index.
     */
    public Tuple<Percent, Input> calcFromProfitabilityResult(ProfitabilityResult profitabilityResult,
            Order order, UnderlyingQuote underlyingQuote)
    {
        // Fills every Input field the calculation uses except interestRate, which keeps its
        // TradeUtil default.
        final Input input = new Input();
        final SecurityEntry leg = SecurityEntriesUtil.getEntryLowestDaysToExpiration(order.getEntryLegs());
        if (null != leg && null != leg.getExpirationDate())
        {
            // Fractional days from now, so an order expiring later today gets less than one day.
            input.daysToExpiration = OptionUtil.daysToExpirationFraction(new Date(), leg.getExpirationDate());
            // The volatility is looked up for the leg's own security, not only the underlying as a
            // whole.
            input.volatility = OptionUtil.lookupVolatilityIndex(underlyingQuote, leg.getSecurity());
        }
        else
        {
            input.daysToExpiration = DEFAULT_DAYS_TO_EXPIRATION;
            input.volatility = underlyingQuote.getImpliedVolatilityIndex();
        }
        input.stockPrice = underlyingQuote.getMidOrLast();
        input.dividendYield = underlyingQuote.getDividendYield();
        // The inputs are returned beside the result so callers can show what the probability was
        // based on.
        return Tuple.of(calcFromProfitabilityResult(input, profitabilityResult), input);
    }

    public Percent calcFromProfitabilityResult(Input input,
            ProfitabilityResult profitabilityResult)
    {
        // A missing result, one without an opening part, or an empty zone list gives FAILED_POP,
        // not 0.
        if (null == profitabilityResult || !profitabilityResult.hasOpeningResult())
        {
            return FAILED_POP;
        }

        List<ProfitabilityZone> zones =
                profitabilityResult.getOpeningResult().getZones();
        if (null == zones || zones.isEmpty())
        {
            return FAILED_POP;
        }

        Percent pop;
        switch (zones.size())
        {
            case 1:
                pop = calcForOneZone(zones.get(0));
                break;
            case 2:
                pop = calcForTwoZones(input, zones.get(0), zones.get(1));
                break;
            case 3:
                // Three zones go to the break-even shortcut only when the middle one is a premium
                // zone; other three-zone cases use the general sum.
                if (zones.get(1).isPremium())
                {
                    pop = calcForThreeZonesWithPremium(input, zones);
                }
                else
                {
                    pop = calcForZones(input, zones);
                }
                break;
            default:
                pop = calcForZones(input, zones);
        }

        return pop;
    }

    /**
     * Each gaining zone adds P(price below max) − P(price below min), the chance of expiring
     * inside it. For example, 0.80 − 0.30 adds 0.50. Losing zones add nothing. Open ends at 0 or
     * infinity are handled by the shortcuts in probabilityOfExpiringBelowPrice.
     */
    public Percent calcForZones(Input input, List<ProfitabilityZone> zones)
    {
        double acc = 0;
        for (ProfitabilityZone zone : zones)
        {
            if (zone.getExtremeCost().isGain())
            {
                Percent lowerProbability = probabilityOfExpiringBelowPrice(
                        input, zone.getMinBound());
                Percent upperProbability = probabilityOfExpiringBelowPrice(
                        input, zone.getMaxBound());
                double zoneProbability = upperProbability.getDecimal() - lowerProbability.getDecimal();
                acc += zoneProbability;
            }
        }
        return Percent.fromDecimal(acc);
    }

    /**
     * The premium zone's bounds act as break-even prices. Gain, gain, loss uses P(below its max).
     * Gain, loss, loss uses P(below its min). Loss, loss, gain uses P(above its max). Loss, gain,
     * gain uses P(above its min). All gain gives 1. The other three patterns (all loss,
     * gain-loss-gain, loss-gain-loss) give 0.
     */
    public Percent calcForThreeZonesWithPremium(Input input, List<ProfitabilityZone> zones)
    {
        if (null == zones || zones.size() != 3)
        {
            throw new IllegalArgumentException("Must have 3 zones");
        }
        ProfitabilityZone premiumZone = zones.get(1);
        if (!premiumZone.isPremium())
        {
            throw new IllegalArgumentException("Middle zone must be a premium zone");
        }

        Cost premiumCost = premiumZone.getExtremeCost();
        ProfitabilityZone lowerZone = zones.get(0);
        ProfitabilityZone upperZone = zones.get(2);
        Cost lowerCost = lowerZone.getExtremeCost();
        Cost upperCost = upperZone.getExtremeCost();

        boolean lowerGain = lowerCost.isGain();
        boolean premiumGain = premiumCost.isGain();
        boolean upperGain = upperCost.isGain();

        if (lowerGain && premiumGain && !upperGain)
        {
            return probabilityOfExpiringBelowPrice(input, premiumZone.getMaxBound());
        }
        else if (lowerGain && !premiumGain && !upperGain)
        {
            return probabilityOfExpiringBelowPrice(input, premiumZone.getMinBound());
        }
        else if (!lowerGain && !premiumGain && upperGain)
        {
            return probabilityOfExpiringAbovePrice(input, premiumZone.getMaxBound());
        }
        else if (!lowerGain && premiumGain && upperGain)
        {
            return probabilityOfExpiringAbovePrice(input, premiumZone.getMinBound());
        }
        else if (lowerGain && premiumGain && upperGain)
        {
            return MAX_POP;
        }
        else
        {
            return MIN_POP;
        }
    }

    public Percent calcForTwoZones(Input input, ProfitabilityZone lowerZone,
            ProfitabilityZone upperZone)
    {
        // The lower zone's upper bound is taken as the single price where gain and loss switch.
        double inflectionPrice = lowerZone.getMaxBound();
        Cost lowerCost = lowerZone.getExtremeCost();
        Cost upperCost = upperZone.getExtremeCost();

        boolean lowerGain = lowerCost.isGain();
        boolean upperGain = upperCost.isGain();

        if (lowerGain && !upperGain)
        {
            return probabilityOfExpiringBelowPrice(input, inflectionPrice);
        }
        else if (!lowerGain && upperGain)
        {
            return probabilityOfExpiringAbovePrice(input, inflectionPrice);
        }
        else if (lowerGain && upperGain)
        {
            return MAX_POP;
        }
        else
        {
            return MIN_POP;
        }
    }

    public Percent probabilityOfExpiringAbovePrice(Input input,
            double inflectionPrice)
    {
        // Above 0 is certain and above +infinity impossible. These edges return 1 or 0 directly
        // and never reach the pricing model.
        if (NumberUtil.isZero(inflectionPrice))
        {
            return MAX_POP;
        }
        if (Double.isInfinite(inflectionPrice))
        {
            if (inflectionPrice > 0)
            {
                return MIN_POP;
            }
            else
            {
                return MAX_POP;
            }
        }
        
        return OptionProbability.probabilityOfExpiringAboveStrike(input.stockPrice,
                inflectionPrice, input.daysToExpiration, input.dividendYield,
                input.volatility, input.interestRate);
    }

    public Percent probabilityOfExpiringBelowPrice(Input input,
            double inflectionPrice)
    {
        // Mirror of the above-price edges: below 0 gives 0, below +infinity gives 1, below
        // −infinity gives 0.
        if (NumberUtil.isZero(inflectionPrice))
        {
            return MIN_POP;
        }
        if (Double.isInfinite(inflectionPrice))
        {
            if (inflectionPrice > 0)
            {
                return MAX_POP;
            }
            else
            {
                return MIN_POP;
            }
        }
        return OptionProbability.probabilityOfExpiringBelowStrike(input.stockPrice,
                inflectionPrice, input.daysToExpiration, input.dividendYield,
                input.volatility, input.interestRate);
    }

    public Percent calcForOneZone(ProfitabilityZone profitabilityZone)
    {
        Cost cost = profitabilityZone.getExtremeCost();
        if (null == cost)
        {
            return FAILED_POP;
        }

        // With one zone the whole price range has one outcome: a credit always profits (1) and a
        // debit never does (0). A missing cost or any other effect gives NaN.
        switch (cost.getEffect())
        {
            case CREDIT:
                return MAX_POP;
            case DEBIT:
                return MIN_POP;
            default:
                return FAILED_POP;
        }
    }

    /**
     * stockPrice, daysToExpiration and volatility start as NaN and must be set before the
     * probability methods are used.
     */
    public static class Input
    {
        // stock price
        public double stockPrice = Double.NaN;
        public double daysToExpiration = Double.NaN;
        public Percent volatility = Percent.NaN;
        public Percent interestRate = TradeUtil.INTEREST_RATE;
        public Percent dividendYield = Percent.ZERO;
    }
}
