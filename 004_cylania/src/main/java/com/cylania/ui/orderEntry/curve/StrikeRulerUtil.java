/*
 * Builds the data behind the strike ruler. extractStrikeMetaResult groups every strike of the
 * given expirations by price into ascending StrikeMeta entries and also lists each date's tuples.
 * createRulerRange then widens the lowest to highest strike span to take in the last quote and
 * aligns it to the zoom interval. It fills equal ticks through interpolateTicks, which walks one
 * ListIterator over the ascending tuples and hands each tick's slice to findStrikesBetween.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class StrikeRulerUtil {
    private StrikeRulerUtil() {

    }

    /**
     * Both fields are read-only views built in the private constructor, so only this class creates
     * results.
     */
    public static class Result {
        public final List<StrikeMeta> strikeMetas;
        public final Map<Date, List<StrikeTuple>> expirationMap;

        private Result(List<StrikeMeta> strikeMetas, Map<Date, List<StrikeTuple>> expirationMap) {
            this.strikeMetas = Collections.unmodifiableList(strikeMetas); // defensive
            this.expirationMap = Collections.unmodifiableMap(expirationMap); // defensive
        }

    }

    /**
     * Convert a list of expirations, each expiration, contains multiple strikes.
     * Extract all strikes-price and store in ascending list of values, along with each price a list of less than or equal to number of expirations.
     * Because the same price might apply to multiple different expirations.
     */
    public static Result extractStrikeMetaResult(List<OptionExpiration> expirations) {
        // Equal strike prices from different expirations share one boxed Double key. The capacity
        // is the total strike count, an upper bound on how many distinct prices there can be.
        Map<Double, List<StrikeTuple>> map = new LinkedHashMap<>(getEstimatedSize(expirations));
        Map<Date, List<StrikeTuple>> expirationToTuplesMap = new HashMap<>(expirations.size());
        int expirationsSize = expirations.size();
        for (OptionExpiration expiration : expirations) {
            OptionStrikes strikes = expiration.getStrikes();
            List<StrikeTuple> expirationTuples = new ArrayList<>(strikes.size());
            // The read-only view is stored before the list is filled; it sees the later adds
            // because it wraps the same list. Two expirations with the same date would leave only
            // the later one's tuples.
            expirationToTuplesMap.put(expiration.getDate(), Collections.unmodifiableList(expirationTuples)); // defensive
            for (OptionStrike strike : strikes) {
                StrikeTuple strikeTuple = new StrikeTuple(expiration, strike);
                expirationTuples.add(strikeTuple);

                Double strikePrice = strike.getStrikePrice();
                List<StrikeTuple> tuples = map.get(strikePrice);
                if (null == tuples) {
                    // Sized for one tuple per expiration, the most a single price can collect when
                    // each expiration lists a price once.
                    tuples = new ArrayList<>(expirationsSize);
                    map.put(strikePrice, tuples);
                }
                tuples.add(strikeTuple);
            }

        }

        // now sort
        List<Double> strikePrices = new ArrayList<>(map.keySet());
        // Map order follows first insertion, so the prices are sorted into ascending numeric order
        // here.
        Collections.sort(strikePrices);

        List<StrikeMeta> strikeMetas = new ArrayList<>(strikePrices.size());
        for (Double strikePrice : strikePrices) {
            List<StrikeTuple> tuples = map.get(strikePrice);
            strikeMetas.add(new StrikeMeta(strikePrice, tuples));
        }


        return new Result(strikeMetas, expirationToTuplesMap);
    }

    public static StrikeRulerRange createRulerRange(List<StrikeMeta> sortedStrikes, ZoomLevel zoom, double quoteLast) {
        // Requires a non-empty list sorted ascending; get(0) throws on an empty list.
        StrikeMeta lowest = sortedStrikes.get(0);
        StrikeMeta highest = ListUtil.getLast(sortedStrikes);

        double lowestPrice = lowest.getStrikePrice();
        double highestPrice = highest.getStrikePrice();

        // If ever quote-last is outside of first-last, then just adjust.
        if (lowestPrice > quoteLast) {
            // Widening the range for the quote means the last price always falls inside the ruler.
            lowestPrice = quoteLast;
        }
        if (quoteLast > highestPrice) {
            highestPrice = quoteLast;
        }

        double interval = zoom.getInterval();

        // Round down.
        double lowerFraction = lowestPrice / interval;
        // Rounds the start down to a multiple of the interval. Example: interval 5 and lowest 102
        // give fraction 20.4, remainder 2, start 100.
        double lowerRemainder = (lowerFraction - Math.floor(lowerFraction)) * interval;
        double startPrice = lowestPrice - lowerRemainder;

        // Next multiple above, as the last tick excludes its end price
        double endPrice = (Math.floor(highestPrice / interval) + 1) * interval;

        double width = (endPrice - startPrice);
        // Example: start 100 and end 120 at interval 5 give 4 ticks. The ceil absorbs small
        // floating-point error in the division.
        int stepCount = (int) Math.ceil(width / interval);

        // convert to single
        List<StrikeTuple> strikeTuples = new ArrayList<>(sortedStrikes.size());
        for (StrikeMeta strikeMeta : sortedStrikes) {
            // Only the first tuple of each price is kept, which gives one ascending tuple per
            // distinct price; the iterator walk below needs that order.
            strikeTuples.add(strikeMeta.getStrikeTuples().get(0));
        }

        List<CurveTick> rulerTicks = interpolateTicks(strikeTuples, startPrice, zoom, stepCount);


        return new StrikeRulerRange(startPrice, endPrice, rulerTicks, stepCount, zoom);
    }

    /**
     * Consumes tuples from the iterator while their price lies in [startPrice, endPrice). On the
     * first price outside that range it steps back, so the next tick's call starts at that tuple.
     * The result is a subList view of strikeTuples covering the consumed indexes, and it may be
     * empty.
     */
    public static List<StrikeTuple> findStrikesBetween(List<StrikeTuple> strikeTuples, ListIterator<StrikeTuple> listIterator, double startPrice, double endPrice) {
        int startIndex = listIterator.nextIndex();
        while (listIterator.hasNext()) {
            StrikeTuple current = listIterator.next();

            double strikePrice = current.getStrikePrice();

            if (strikePrice < startPrice || strikePrice >= endPrice) {
                listIterator.previous();
                break;
            }
        }

        int endIndex = listIterator.nextIndex();
        return strikeTuples.subList(startIndex, endIndex);
    }

    public static List<CurveTick> interpolateTicks(List<StrikeTuple> strikeTuples, double startPrice, ZoomLevel zoomLevel, int stepCount) {
        List<CurveTick> ticks = new ArrayList<>(stepCount);
        double currentPrice = startPrice;
        double interval = zoomLevel.getInterval();
        // One iterator is shared across all steps, so each tuple lands in at most one tick and the
        // whole walk is a single pass.
        ListIterator<StrikeTuple> strikeTuplesIterator = strikeTuples.listIterator();
        for (int step = 0; step < stepCount; step++) {
            double endPrice = currentPrice + interval;
            List<StrikeTuple> relatedStrikeTuples = findStrikesBetween(strikeTuples, strikeTuplesIterator, currentPrice, endPrice);
            // Each tick covers the half-open range from its start price up to, but not including,
            // the next tick's start.
            ticks.add(new CurveTick(currentPrice, endPrice, relatedStrikeTuples));

            currentPrice = endPrice;
        }

        return Collections.unmodifiableList(ticks); // defensive
    }

    /**
     * Sums strike counts across expirations; a price listed by several expirations is counted once
     * for each.
     */
    public static int getEstimatedSize(List<OptionExpiration> expirations) {
        int size = 0;
        for (OptionExpiration expiration : expirations) {
            size += expiration.getStrikes().size();
        }
        return size;
    }
}
