/*
 * Accumulates traded volume per price level from incoming quotes and groups it into fixed-width
 * price buckets, for example for a volume-at-price display. forSecurity picks a price-rounding
 * Transformer and a size divisor by asset type, add records each last trade into a price-sorted
 * map of Counters, and countRange, countPivot and rawCounts read that map back as Bucket lists.
 * priceToBucketIndex is the shared rule that maps a price to a bucket. The last price seen by add
 * also serves as the default centre for countPivot.
 */
package com.cylania.desktop.trade.activetrader.manager;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import org.apache.commons.math3.util.Precision;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.cylania.util.NumberUtil;

public class TickAccumulator {

    /**
     * Keyed by the transformed price, so prices that round to the same value share one Counter;
     * the TreeMap order lets subMap select price ranges.
     */
    private final SortedMap<Double, Counter> counters;
    private final Security security;
    private final Transformer transformer;
    /**
     * Starts as NaN, so countRange(double, double, double) returns an empty list for a NaN lower
     * bound until a quote has been added; it is overwritten on every add, even when the trade is
     * too small to count.
     */
    private double lastPrice;
    private long lastSize;
    /**
     * Divisor and minimum size: trades below it are ignored, and counted trades add size /
     * threshold using integer division.
     */
    private final long lastSizeThreshold;

    /**
     * Mutable per-price total; only add can change it, through increment.
     */
    public static class Counter {

        final double price;
        private long count;

        private Counter(double price) {
            this.count = 0L;
            this.price = price;
        }

        private void increment(long size) {
            count += size;
        }

        public long getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }

        @Override
        public String toString() {
            return String.format("Counter{%f\t%d}", price, count);
        }
    }

    /**
     * Immutable snapshot of a price and count; countRange replaces a bucket with a new one rather
     * than changing it.
     */
    public static class Bucket {

        final double price;
        final long count;

        public Bucket(double price, long count) {
            this.price = price;
            this.count = count;
        }

        public double getPrice() {
            return price;
        }

        public long getCount() {
            return count;
        }

        @Override
        public String toString() {
            return String.format("Bucket{%f\t%d}", price, count);
        }
    }

    public static class PivotResult {

        public final double middlePrice;
        public final double lowerPrice;
        public final double upperPrice;
        public final double bucketSize;
        public final List<Bucket> buckets;

        private PivotResult(double middlePrice, double lowerPrice, double upperPrice, double bucketSize, List<Bucket> buckets) {
            this.middlePrice = middlePrice;
            this.lowerPrice = lowerPrice;
            this.upperPrice = upperPrice;
            this.bucketSize = bucketSize;
            this.buckets = buckets;
        }
    }

    public static interface Transformer {

        public double map(double price);
    }
    public static final Transformer IDENTITY = price -> price;
    public static final Transformer EQUITIES = price -> Precision.round(price, 2);

    /**
     * Options and equity-like assets round prices to two decimals. Options count each unit, while
     * stocks, indexes, warrants and crypto count in units of 100, so a 250-share trade adds 2.
     * Futures and futures options keep the raw price. Any other asset type returns null.
     */
    public static TickAccumulator forSecurity(Security security) {
        switch (security.getAssetType()) {
            case OPTION:
                return new TickAccumulator(security, EQUITIES, 1L);
            case STOCK:
            case INDEX:
            case WARRANT:
            case CRYPTO:
                return new TickAccumulator(security, EQUITIES, 100L);
            case FUTURES_OPTION:
            case FUTURES:
                return new TickAccumulator(security, IDENTITY, 1L);
        }
        return null;
    }

    public TickAccumulator(Security security, Transformer transformer, long lastSizeThreshold) {
        this.counters = new TreeMap<>();
        this.lastPrice = Double.NaN;
        this.lastSize = 0L;
        this.security = security;
        this.transformer = transformer;
        this.lastSizeThreshold = lastSizeThreshold;
    }

    /**
     * Returns false without counting when the last size is below the threshold. With a threshold
     * of 100, a size of 99 is dropped, while a price of 10.004 with size 250 adds 2 under key
     * 10.0.
     */
    public boolean add(Quote quote) {
        this.lastPrice = quote.getLast();
        this.lastSize = quote.getLastSize();

        if (lastSize < lastSizeThreshold) {
            return false;
        }

        final long adjustedLastSize = lastSize / lastSizeThreshold;
        final double transformed = transformer.map(lastPrice);

        Counter counter = counters.computeIfAbsent(transformed, Counter::new);
        counter.increment(adjustedLastSize);

        return true;
    }

    /**
     * A zero upper bound or a NaN lower bound yields an empty list. Otherwise the bucket count is
     * the rounded span divided by the width, so lower 10.0, upper 11.0 and width 0.1 give
     * round(9.999…) = 10 buckets. A negative width or upper <= lower throws.
     */
    public List<Bucket> countRange(double lower, double upper, double bucketSize) {
        if (Double.isNaN(lower) || NumberUtil.isZero(upper)) {
            return Collections.emptyList();
        }

        if (upper <= lower) {
            throw new IllegalArgumentException("upper <= lower. lower: " + lower + ", upper: " + upper);
        }

        if (bucketSize < 0) {
            throw new IllegalArgumentException();
        }

        final int bucketCount = (int) Math.round((upper - lower) / bucketSize);

        return countRange(lower, upper, bucketCount, bucketSize);
    }

    /**
     * Buckets begin at the transformed lower bound and step by bucketSize. Each stored price in
     * the half-open range [lower, upper) is placed by its bucket index minus the index of lower.
     * With lower 10.0 and width 0.1, a counter at 10.37 has index 103 − 100 = 3 and is added to
     * the bucket that starts at 10.3.
     */
    public List<Bucket> countRange(double lower, double upper, int bucketCount, double bucketSize) {
        lower = transformer.map(lower);
        upper = transformer.map(upper);

        List<Bucket> buckets = new ArrayList<>(bucketCount);

        final int baseIndexOffset = priceToBucketIndex(lower, bucketSize);

        for (int i = 0; i < bucketCount; i++) {
            buckets.add(new Bucket(lower + (bucketSize * i), 0L));
        }

        SortedMap<Double, Counter> subMap = counters.subMap(lower, upper);
        for (Counter counter : subMap.values()) {
            final double price = counter.price;
            final int listIndex = priceToBucketIndex(price, bucketSize) - baseIndexOffset;

            // A price near upper can map one index past the last bucket after rounding; such
            // counts are dropped rather than indexing out of range.
            if (listIndex < buckets.size()) {
                Bucket previous = buckets.get(listIndex);
                Bucket merged = new Bucket(previous.price, previous.count + counter.count);
                buckets.set(listIndex, merged);
            }
        }

        return buckets;
    }

    /**
     * Centres totalBuckets buckets on the start of the bucket that holds middlePrice, and an odd
     * total puts the extra bucket above. For example, 5 buckets of width 0.5 around 10.3 give
     * index 20, a centre of 10.0, 2 below and 3 above, and so the range 9.0 to 11.5. The lower
     * bound is clamped at 0. This calls the four-argument countRange directly, so the NaN and zero
     * checks of the three-argument form do not apply.
     */
    public PivotResult countPivot(int totalBuckets, double bucketSize, double middlePrice) {
        int lowerBucketCount = totalBuckets / 2;
        int upperBucketCount = lowerBucketCount * 2 == totalBuckets ? lowerBucketCount : lowerBucketCount + 1;

        double adjustedMiddle = priceToBucketIndex(middlePrice, bucketSize) * bucketSize;

        double lowerPrice = Math.max(adjustedMiddle - (bucketSize * lowerBucketCount), 0.0);
        double upperPrice = adjustedMiddle + (bucketSize * upperBucketCount);

        List<Bucket> buckets = countRange(lowerPrice, upperPrice, totalBuckets, bucketSize);

        return new PivotResult(middlePrice, lowerPrice, upperPrice, bucketSize, buckets);
    }

    public PivotResult countPivot(int totalBuckets, double tickSize) {
        return countPivot(totalBuckets, tickSize, lastPrice);
    }

    /**
     * Returns one Bucket per distinct stored price in [lowerPrice, upperPrice), without grouping
     * into widths.
     */
    public List<Bucket> rawCounts(double lowerPrice, double upperPrice) {
        return counters.subMap(lowerPrice, upperPrice)
                .values()
                .stream()
                .map(counter -> new Bucket(counter.price, counter.count))
                .collect(Collectors.toList());
    }

    /**
     * The list is new, but it holds the same Counter objects, which later add calls keep
     * incrementing.
     */
    public List<Counter> getCounters() {
        return new ArrayList<>(counters.values());
    }

    public boolean isEmpty() {
        return counters.isEmpty();
    }

    public Security getSecurity() {
        return security;
    }

    /**
     * Floors price / bucketSize to get the index. If NumberUtil.isEqual treats the fractional part
     * as 1.0, the index is raised by one, so a quotient that floating-point division leaves just
     * under a whole number counts as that whole number.
     */
    public static int priceToBucketIndex(double price, double bucketSize) {
        double rawBucketPrice = price / bucketSize;
        double floored = Math.floor(rawBucketPrice);
        if (NumberUtil.isEqual(rawBucketPrice - floored, 1.0)) {
            return (int) floored + 1;
        } else {
            return (int) floored;
        }
    }
}
