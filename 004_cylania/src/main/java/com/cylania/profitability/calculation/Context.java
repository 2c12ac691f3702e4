package com.cylania.profitability.calculation;

import com.cylania.pricing.GainCalculator;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Context
{
    private final OrderEntry orderEntry;
    private final Map<Security, ? extends Quote> quoteLookup;
    private final Map<Security, PositionEntry> positionLookup;

    /**
     * Sorted once in the constructor so zoners can index legs by position, lowest first under the
     * legs' natural ordering.
     */
    private final List<OrderEntryLeg> sortedOpeningLegs;

    public Context(OrderEntry baseOrder,
                   Map<Security, ? extends Quote> quoteMap,
                   Map<Security, PositionEntry> positionMap)
    {
        orderEntry = baseOrder;
        quoteLookup = quoteMap;
        positionLookup = positionMap;

        // Keep only the opening legs, sorted.
        sortedOpeningLegs = SecurityEntriesUtil.getOpeningEntries(baseOrder.getLegs());
        // Sorts the list returned by the utility in place; that list must be mutable.
        Collections.sort(sortedOpeningLegs);
    }

    public OrderEntry getOrderEntry()
    {
        return orderEntry;
    }

    /**
     * @return  Only opening legs of the context's {@link OrderEntry}.
     */
    public List<OrderEntryLeg> getOpeningOrderLegs()
    {
        return sortedOpeningLegs;
    }

    /**
     * @return  Opening total order price per deliverable unit.
     */
    public double getOrderOpeningPrice()
    {
        // Per-unit price, e.g. a total of 300 over a quantity gcd of 100 gives 3. A zero gcd
        // divides by zero.
        return getOpeningTotalOrderCost().getValue() / getDeliverableQuantity();
    }

    public Quote getQuote(Security security)
    {
        return quoteLookup.get(security);
    }

    /**
     * Checked before any cost math, since the cost getters dereference the limit cost and position
     * lookups.
     */
    public boolean cannotCalculate()
    {
        return orderEntry.getTotalLimitCost() == null ||
                orderEntry.getLegs().isEmpty() ||
                isMissingOpeningPosition();
    }

    /**
     * @return  TRUE when rolling and quotes are absent for at least one closing leg.
     */
    public boolean needsData()
    {
        if (orderEntry.isRolling())
        {
            for (OrderEntryLeg leg : orderEntry.getLegs())
            {
                if (leg.isClose())
                {
                    Quote quote = quoteLookup.get(leg.getSecurity());
                    if (quote == null || Double.isNaN(quote.getMidOrLast()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * @return  TRUE when {@link OrderEntry} is closing a position,
     *          but the matching {@link PositionEntry} isn't found for at least one leg.
     */
    public boolean isMissingOpeningPosition()
    {
        for (OrderEntryLeg leg : orderEntry.getLegs())
        {
            if (leg.isClose() && !positionLookup.containsKey(leg.getSecurity()))
                return true;
        }

        return false;
    }

    public StockQuote getUnderlyingQuote()
    {
        return (StockQuote)getQuote(orderEntry.getUnderlyingSecurity());
    }

    /**
     * @return  Total cost to open the entire order only (no roll out costs).
     */
    public Cost getOpeningTotalOrderCost()
    {
        // Subtracts the closing part of a roll so only the opening cost remains.
        return orderEntry.getTotalLimitCost()   // includes opening and closing costs
                .adjust(getClosingTotalOrderCost().getOpposite());
    }

    /**
     * @return  Total cost to close the entire order only.
     */
    public Cost getClosingTotalOrderCost()
    {
        if (orderEntry.isOpening())
            return Cost.ZERO;
        if (orderEntry.isClosing())
            return orderEntry.getTotalLimitCost();
        // Rolling orders price the closing legs from current quotes rather than the limit.
        return getQuoteClosingTotalCost();  // quote "closing" costs
    }

    public Cost getExistingPositionOpeningTotalCost()
    {
        Cost cost = Cost.ZERO;
        for (OrderEntryLeg leg : orderEntry.getLegs())
        {
            if (leg.isClose())
            {
                // Expects a position for every closing leg; call only after
                // isMissingOpeningPosition() is false.
                PositionEntry position = positionLookup.get(leg.getSecurity());
                double totalValue = leg.getDeliverableQuantity() * position.getAveragePrice();
                cost = cost.adjust(totalValue, position.getCostEffect());
            }
        }
        return cost;
    }

    /**
     * @return The total needed to close existing position if it was priced at the current market quotes.
     */
    private Cost getQuoteClosingTotalCost()
    {
        Cost cost = Cost.ZERO;
        for (OrderEntryLeg leg : orderEntry.getLegs())
        {
            if (leg.isClose())
            {
                // Expects a quote for every closing leg; needsData() reports when one is absent or
                // NaN.
                Quote quote = quoteLookup.get(leg.getSecurity());
                double totalValue = leg.getDeliverableQuantity() * quote.getMidOrLast();
                cost = cost.adjust(totalValue, leg.getCostEffect());
            }
        }
        return cost;
    }

    /**
     * @return  Profitability gain / loss total at a specific spot price of the underlying.
     */
    public Cost getExpirationGainAt(double futureSpotPrice)
    {
        return GainCalculator.calculate(sortedOpeningLegs, getOpeningTotalOrderCost(), futureSpotPrice);
    }

    /**
     * Falls back to the finite spot price only when the payoff at infinity is flat.
     */
    public Cost getExpirationGainAtInfinity(double maxValue)
    {
        Cost cost = getExpirationGainAtInfinity();
        // Reference comparison works because the no-arg overload returns the shared ZERO constant.
        if (cost != Cost.ZERO)
            return cost;
        // Not infinite, so use the gain at the fallback spot price.
        return getExpirationGainAt(maxValue);
    }

    public Cost getExpirationGainAtInfinity()
    {
        // The net long/short quantity of stock and call legs decides the direction at infinity.
        double quantity = 0;
        for (OrderEntryLeg leg : sortedOpeningLegs)
        {
            if (leg.isStock() || leg.isCall())
            {
                // Long stock or calls gain without limit as price rises, short ones lose; puts do
                // not affect the far right tail.
                int sign = leg.getAction().isLong() ? 1 : -1;
                quantity += sign * leg.getDeliverableQuantity();
            }
        }
        if (quantity > 0)
            return Cost.INFINITE_GAIN;
        if (quantity < 0)
            return Cost.INFINITE_LOSS;
        return Cost.ZERO;
    }

    /**
     * Package-private, so per-unit prices stay within the calculators.
     */
    double getDeliverableQuantity()
    {
        return orderEntry.getDeliverableQuantityGcd();
    }

    public CostEffect getCostEffect()
    {
        return orderEntry.getCostEffect();
    }

    public StrategyPlay getStrategyPlay()
    {
        return orderEntry.getStrategyPlay();
    }

    public Strategy getStrategy()
    {
        return orderEntry.getStrategy();
    }
}
