/*
 * Computes a profitability result for an order entry. Quotes and positions are wrapped in a
 * Context. The shared CANNOT_CALCULATE or NEEDS_DATA state is returned when the Context reports
 * one. Closing orders get a closing-only result. Other orders are passed to the zoner mapped to
 * their strategy, with the iterative zoner as fallback. The static helpers turn two or three zones
 * into an English condition on where the underlying price must end for a given cost effect.
 */
package com.cylania.profitability;

import com.cylania.profitability.calculation.ButterflyZoner;
import com.cylania.profitability.calculation.Context;
import com.cylania.profitability.calculation.CoveredZoner;
import com.cylania.profitability.calculation.IronCondorZoner;
import com.cylania.profitability.calculation.IterativeZoner;
import com.cylania.profitability.calculation.JadeLizardZoner;
import com.cylania.profitability.calculation.OptionZoner;
import com.cylania.profitability.calculation.StockZoner;
import com.cylania.profitability.calculation.StrangleStraddleZoner;
import com.cylania.profitability.calculation.VerticalZoner;
import com.cylania.profitability.calculation.Zoner;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.util.ArrayProxyMapAdapter;
import com.cylania.util.MapBuilder;
import com.cylania.util.MapUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Entry point for profitability calculations.
 *
 * The service picks the calculation algorithm (zoner) for the strategy of the order entry.
 */
public class ProfitabilityService {
    /**
     * Kept in a field so the same instance can be mapped to both STRANGLE and STRADDLE below.
     */
    private final StrangleStraddleZoner strangleStraddleZoner = new StrangleStraddleZoner();
    /**
     * Strategies with no entry here are not errors; calculate(Context) sends them to
     * fallbackCalculator.
     */
    private final Map<Strategy, Zoner> calculators = MapBuilder.enumMap(Strategy.class, Zoner.class)
            .map(Strategy.STOCK, new StockZoner())
            .map(Strategy.OPTION, new OptionZoner())
            .map(Strategy.VERTICAL, new VerticalZoner())
            .map(Strategy.COVERED, new CoveredZoner())
            //2 keys to the same value
            .map(Strategy.STRANGLE, strangleStraddleZoner)
            .map(Strategy.STRADDLE, strangleStraddleZoner)
            .map(Strategy.BUTTERFLY, new ButterflyZoner())
            .map(Strategy.JADE_LIZARD, new JadeLizardZoner())
            .map(Strategy.IRON_CONDOR, new IronCondorZoner())
            .done();

    /**
     * This is the calculator we use for strategies that don't
     * have a calculation algorithm of their own
     */
    private final Zoner fallbackCalculator = IterativeZoner.SINGLETON;

    /**
     * Lets dependency injection, such as the factory that calls this no-argument constructor,
     * create the service.
     */
    @Inject
    public ProfitabilityService() {

    }

    /**
     * @return ProfitabilityResult, or CANNOT_CALCULATE / NEEDS_DATA when the calculation cannot proceed.
     */
    public ProfitabilityResult calculateWithPositionMap(
            OrderEntry orderEntry,
            Map<Security, ? extends Quote> quoteLookup,
            UnderlyingPositionEntriesMap positionsMap) {

        // Opening orders never use existing positions, so the position lookup is left empty.
        if (orderEntry.isOpening()) {
            return calculate(orderEntry, quoteLookup, Collections.emptyMap());
        }

        // Positions are found by the order's underlying security; with no entries for it, the
        // calculation proceeds with an empty position map.
        UnderlyingPositionEntries entries = positionsMap.findByKey(orderEntry.getUnderlyingSecurity());
        if (null == entries) {
            return calculate(orderEntry, quoteLookup, Collections.emptyMap());
        }

        // The flattened entries are exposed as the Map<Security, PositionEntry> that Context
        // expects.
        return calculate(orderEntry, quoteLookup, new ArrayProxyMapAdapter(entries.getFlattenedEntries()));
    }

    /**
     * @return ProfitabilityResult, or CANNOT_CALCULATE / NEEDS_DATA when the calculation cannot proceed.
     */
    public ProfitabilityResult calculate(
            OrderEntry orderEntry,
            Map<Security, ? extends Quote> quoteLookup,
            Map<Security, PositionEntry> positionLookup) {

        return calculate(new Context(orderEntry, quoteLookup, positionLookup));
    }

    /**
     * @return ProfitabilityResult, or CANNOT_CALCULATE / NEEDS_DATA when the calculation cannot proceed.
     */
    public ProfitabilityResult calculate(Context context) {
        // cannotCalculate is tested before needsData, so a context reporting both yields
        // CANNOT_CALCULATE; callers can compare these shared instances by identity.
        if (context.cannotCalculate()) {
            return ProfitabilityResult.CANNOT_CALCULATE;
        }
        if (context.needsData()) {
            return ProfitabilityResult.NEEDS_DATA;
        }

        // Closing orders skip zoning: with null zones the result has no opening part and, since
        // the order is not opening, a closing part built from the context.
        if (context.getOrderEntry().isClosing()) {
            return new ProfitabilityResult(context, null);
        }

        // A strategy missing from calculators falls back to IterativeZoner.SINGLETON.
        Zoner zoner = MapUtil.getOrDefault(calculators, context.getStrategy(), fallbackCalculator);
        return zoner.calculate(context);
    }

    /**
     * Explains the calculation results to the user based on the zones.
     * Handles at most 3 zones.
     *
     * @return explanation used to represent the effect and inflection points (zones)
     */
    public static String explanation(CostEffect costEffect, Security underlying, List<ProfitabilityZone> zones) {
        // With no zones there is nothing to describe, so a placeholder is returned.
        if (zones.size() == 0) {
            return "--";
        } else if (zones.size() == 1) {
            // One zone covers the whole price range, so the answer depends only on whether its
            // effect matches costEffect.
            if (zones.get(0).getExtremeCost().getEffect() == costEffect) {
                return "always";
            } else {
                return "never";
            }
        }

        // For two or three zones the sentence reads, for example, "If the price of XYZ winds up
        // less than " followed by the formatted bound.
        StringBuilder sb = new StringBuilder("If the price of ")
                .append(underlying.getSymbol())
                .append(" winds up");
        detailExplanation(sb, costEffect, underlying, zones);
        return sb.toString();
    }

    /**
     * Appends the price condition to sb and returns the builder's full text, including any prefix
     * already in it. Sizes other than 2 or 3 throw IllegalArgumentException, while an empty list
     * fails earlier at zones.get(0).
     */
    public static String detailExplanation(StringBuilder sb, CostEffect costEffect, Security underlying, List<ProfitabilityZone> zones) {
        String inflection;
        String firstInflection, lastInflection;
        ProfitabilityZone zone, firstZone = zones.get(0);
        // Two zones share one inflection, the first zone's max bound. With zones [0,50] credit and
        // [50,∞) debit and a credit costEffect, the first zone matches and the text is "less than"
        // 50.
        if (zones.size() == 2) {
            inflection = QuotePriceFormatter.format(firstZone.getMaxBound(), underlying);
            if (firstZone.getExtremeCost().getEffect() == costEffect) {
                sb.append(" less than ").append(inflection);
            } else {
                sb.append(" greater than ").append(inflection);
            }
        } else if (zones.size() == 3) {
            // With three zones the middle zone decides whether one bound or both appear.
            zone = zones.get(1);
            // A premium middle zone yields a single inflection: its max bound when it shares the
            // first zone's effect, otherwise its min bound.
            if (zone.isPremium()) {
                if (firstZone.getExtremeCost().getEffect() == zone.getExtremeCost().getEffect()) {
                    //Right side (greater than...)
                    inflection = QuotePriceFormatter.format(zone.getMaxBound(), underlying);
                } else {
                    //Left side (less than...)
                    inflection = QuotePriceFormatter.format(zone.getMinBound(), underlying);
                }
                // The direction follows the first zone, which holds the lowest prices: a matching
                // effect means "less than".
                if (firstZone.getExtremeCost().getEffect() == costEffect) {
                    sb.append(" less than ").append(inflection);
                } else {
                    sb.append(" greater than ").append(inflection);
                }
            } else {
                //The middle zone is bounded on both sides
                firstInflection = QuotePriceFormatter.format(zone.getMinBound(), underlying);
                lastInflection = QuotePriceFormatter.format(zone.getMaxBound(), underlying);

                // A matching middle zone gives a range, for example middle [45,55] credit with
                // credit costEffect gives "greater than 45 and less than 55"; otherwise the outer
                // zones match and the text uses "or".
                if (zone.getExtremeCost().getEffect() == costEffect) {
                    sb.append(" greater than ")
                            .append(firstInflection)
                            .append(" and less than ")
                            .append(lastInflection);
                } else {
                    sb.append(" less than ")
                            .append(firstInflection)
                            .append(" or greater than ")
                            .append(lastInflection);
                }
            }
        } else {
            // Reached for one zone or for four or more zones.
            throw new IllegalArgumentException("Cannot handle more than 3 zones");
        }
        return sb.toString();
    }
}
