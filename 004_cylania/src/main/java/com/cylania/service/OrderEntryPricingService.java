/*
 * Prices a multi-leg order from live quotes. calculate pairs each leg with its quote and checks
 * that every quote is loaded and valid. It then derives mid, natural and opposite costs by running
 * the same ratio-weighted sum in calcCost with a different PriceGetter, and adds an estimated
 * total and a per-leg cost list. The static helpers keep no state, and calcCost returns null when
 * a figure cannot be computed.
 */
package com.cylania.service;

import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.QuotesReady;
import com.cylania.util.Tuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderEntryPricingService {

  /**
   * Picks one leg's unit price from its quote; the three constants below differ only in which
   * PriceUtil or Quote method they call.
   */
  public static interface PriceGetter {
    public double get(SecurityEntry leg, Quote quote);
  }

  public static final PriceGetter NAT = new PriceGetter() {
    @Override public double get(SecurityEntry leg, Quote quote) {
      return PriceUtil.getNaturalPrice(leg, quote);
    }
  };

  public static final PriceGetter MID = new PriceGetter() {
    @Override public double get(SecurityEntry leg, Quote quote) {
      return quote.getMidPrice();
    }
  };

  public static final PriceGetter OPPOSITE = new PriceGetter() {
    @Override public double get(SecurityEntry leg, Quote quote) {
      return PriceUtil.getOppositePrice(leg, quote);
    }
  };

  public static Cost calcOrderCost(OrderEntry orderEntry, List<Tuple<SecurityEntry, Quote>> legTuples,
                                   PriceGetter priceGetter) {
    // The order's deliverable quantity GCD turns leg quantities into ratios, so the result is
    // priced per ratio unit rather than for the full quantities.
    final double gcd = orderEntry.getDeliverableQuantityGcd();
    return calcCost(gcd, legTuples, priceGetter);
  }

  /**
   * Sums leg prices scaled by quantity/gcd, each added or subtracted through Cost.adjust by its
   * cost effect. Example: quantities 200 and 100 with gcd 100 give ratios 2 and 1, so leg prices
   * 1.50 and 0.80 contribute 3.00 and 0.80. A NaN gcd, a NaN price, or a leg whose effect is null
   * or NO_COST makes the whole result null; an empty list returns Cost.ZERO.
   */
  public static Cost calcCost(double gcd, List<Tuple<SecurityEntry, Quote>> legTuples, PriceGetter priceGetter) {
    if (Double.isNaN(gcd)) return null;

    Cost cost = Cost.ZERO;
    for (Tuple<? extends SecurityEntry, Quote> tuple : legTuples) {
      SecurityEntry entry = tuple.getFirst();
      Quote quote = tuple.getSecond();

      double legPrice = priceGetter.get(entry, quote);
      if (Double.isNaN(legPrice)) {
        return null;
      }

      double price = entry.getDeliverableQuantity() / gcd * legPrice;

      CostEffect costEffect = entry.getCostEffect();
      if (null == costEffect || costEffect == CostEffect.NO_COST) {
        return null;
      }

      if (Double.isNaN(price)) return null;
      cost = cost.adjust(price, costEffect);
    }

    return cost;
  }

  public static Cost calcOrderNaturalCost(OrderEntry orderEntry, List<Tuple<SecurityEntry, Quote>> legTuples) {
    return calcOrderCost(orderEntry, legTuples, NAT);
  }

  public static Cost calcOrderOppositeCost(OrderEntry orderEntry, List<Tuple<SecurityEntry, Quote>> legTuples) {
    return calcOrderCost(orderEntry, legTuples, OPPOSITE);
  }

  /**
   * Only the mid cost is rounded, and only when the underlying's asset type calls for it and the
   * summed effect is not NO_COST.
   */
  public static Cost calcOrderMidCost(OrderEntry orderEntry, List<Tuple<SecurityEntry, Quote>> legTuples) {
    Cost cost = calcOrderCost(orderEntry, legTuples, MID);
    if (null == cost) return null;

    if (PriceUtil.shouldRound(orderEntry.getUnderlyingSecurity().getAssetType())
        && cost.getEffect() != CostEffect.NO_COST) {
      return PriceUtil.roundEquityPrice(cost);
    } else {
      return cost;
    }
  }

  /**
   * Debit legs use the ask and other legs the bid, times the full deliverable quantity with no gcd
   * division: an ask of 2.00 on 100 gives 200.00. Any NaN price makes the estimate null.
   */
  public static Cost estimateTotalCostMarket(List<Tuple<SecurityEntry, Quote>> legTuples) {
    Cost cost = Cost.ZERO;
    for (Tuple<SecurityEntry, Quote> tuple : legTuples) {
      SecurityEntry leg = tuple.getFirst();
      Quote quote = tuple.getSecond();

      double price = leg.isDebit() ? quote.getAsk() : quote.getBid();
      if (Double.isNaN(price)) return null;
      double costValue = price * leg.getDeliverableQuantity();
      cost = cost.adjust(costValue, leg.getCostEffect());
    }
    return cost;
  }

  /**
   * The leg count comes from the order entry, not from legTuples. With no legs the total is zero,
   * market orders are estimated from quotes, and every other order type uses the order's own total
   * limit cost.
   */
  public static Cost estimateTotalCost(OrderEntry orderEntry, List<Tuple<SecurityEntry, Quote>> legTuples) {
    int legCount = orderEntry.getLegs().size();
    if (legCount <= 0) return Cost.ZERO;
    else if (orderEntry.getOrderType() == OrderType.MARKET) return estimateTotalCostMarket(legTuples);
    else return orderEntry.getTotalLimitCost();
  }

  /**
   * A null list counts as not ready, while an empty list passes because no quote fails the check.
   */
  public static boolean areRelevantQuotesLoaded(List<Tuple<SecurityEntry, Quote>> legTuples) {
    if (null == legTuples) return false;

    for (Tuple<SecurityEntry, Quote> tuple : legTuples) {
      Quote quote = tuple.getSecond();
      if (null == quote || !quote.isLoaded() || !QuotesReady.isValid(quote)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Keeps leg order; if any leg's security has no quote in the lookup, the whole result is null
   * instead of a partial list.
   */
  public static List<Tuple<SecurityEntry, Quote>> createLegQuoteTuples(List<? extends SecurityEntry> legs, Map<Security, Quote> quoteLookup) {
    List<Tuple<SecurityEntry, Quote>> legQuotes = new ArrayList<>(legs.size());

    for (SecurityEntry leg : legs) {
      Quote quote = quoteLookup.get(leg.getSecurity());
      if (null == quote) {
        return null;
      }
      legQuotes.add(new Tuple<>(leg, quote));
    }

    return legQuotes;
  }

  @Inject
  public OrderEntryPricingService() {
  }

  /**
   * Returns null when a leg has no quote at all, but INCALCULABLE when every quote exists and one
   * is not loaded or not valid. Individual costs inside the result may still be null.
   */
  public OrderEntryPricing calculate(OrderEntry orderEntry, Map<Security, Quote> quoteLookup) {
    List<Tuple<SecurityEntry, Quote>> legQuotes = createLegQuoteTuples(orderEntry.getLegs(), quoteLookup);
    if (null == legQuotes) {
      return null;
    }
    if (!areRelevantQuotesLoaded(legQuotes)) {
      return OrderEntryPricing.INCALCULABLE;
    }
    Cost mid = calcOrderMidCost(orderEntry, legQuotes);
    Cost natural = calcOrderNaturalCost(orderEntry, legQuotes);
    Cost opposite = calcOrderOppositeCost(orderEntry, legQuotes);
    Cost total = estimateTotalCost(orderEntry, legQuotes);
    List<Tuple<Security, Cost>> legCosts = calcLegCosts(legQuotes);
    return new OrderEntryPricing(mid, natural, opposite, total, legCosts);
  }

  /**
   * Each leg gets its unscaled mid-or-last price tagged with its cost effect. A NaN price leaves
   * that leg's cost null rather than dropping the leg, and the returned list cannot be modified.
   */
  public static List<Tuple<Security, Cost>> calcLegCosts(List<Tuple<SecurityEntry, Quote>> legQuotes) {
    List<Tuple<Security, Cost>> legCosts = new ArrayList<Tuple<Security, Cost>>(legQuotes.size());
    for (Tuple<SecurityEntry, Quote> legTuple : legQuotes) {
      SecurityEntry leg = legTuple.getFirst();
      Quote quote = legTuple.getSecond();
      final double price = quote.getMidOrLast();
      Cost cost = Double.isNaN(price) ? null : new Cost(price, leg.getCostEffect());
      legCosts.add(new Tuple<Security, Cost>(leg.getSecurity(), cost));
    }
    return Collections.unmodifiableList(legCosts);
  }
}
