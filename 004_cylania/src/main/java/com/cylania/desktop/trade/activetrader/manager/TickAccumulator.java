/*
 * Totals traded size per price from successive quotes, then groups those totals into fixed-size
 * price buckets for display. add records each quote's last price and, when the trade size reaches
 * a threshold, adds the scaled size to a counter keyed by the price after a per-asset transformer.
 * countRange lays out empty buckets from a lower bound and folds the counters below the upper
 * bound into them. countPivot centres such a range on a bucket-aligned price.
 */
package com.cylania.desktop.trade.activetrader.manager;

import org.apache.commons.math3.util.Precision;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

/*
- Every tick gets accumulated by Price.
- Prices can be pivoted around a selected or last price.
 */
public class TickAccumulator {

  /**
   * Mutable running total for one price; only the accumulator increments it.
   */
  public static class Counter {
    final double price;
    private long count = 0;

    private Counter(double price) {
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

    public String toString() {
      return String.format("Counter{%f\t%d}", price, count);
    }
  }

  /**
   * Immutable snapshot; countRange replaces a bucket with a new one rather than changing it.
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

  public interface Transformer {
    double map(double price);
  }

  public static final Transformer IDENTITY = value -> value;
  /**
   * Rounds to two decimals, so 10.004 and 10.001 both count at 10.0.
   */
  public static final Transformer EQUITIES = value -> Precision.round(value, 2);

  /**
   * Stocks and indexes ignore prints under 100 and count in units of 100. Options round prices but
   * count each unit. Futures keep exact prices. Other asset types throw.
   */
  public static TickAccumulator forSecurity(Security security) {
    switch (security.getAssetType()) {
      case STOCK:
      case INDEX:
        return new TickAccumulator(security, EQUITIES, 100);
      case OPTION:
        return new TickAccumulator(security, EQUITIES, 1);
      case FUTURES:
      case FUTURES_OPTION:
        return new TickAccumulator(security, IDENTITY, 1);
      default:
        throw new IllegalArgumentException("Unsupported assetType: " + security.getAssetType());
    }
  }

  /**
   * Sorted by transformed price, which lets subMap select a price range.
   */
  private final SortedMap<Double, Counter> counters = new TreeMap<>();
  private final Security security;
  private final Transformer transformer;
  private final long lastSizeThreshold;
  /**
   * NaN until the first quote is added; countPivot(int, double) centres on it.
   */
  private double lastPrice = Double.NaN;
  private long lastSize = 0;

  public TickAccumulator(Security security, Transformer transformer, long lastSizeThreshold) {
    this.security = security;
    this.transformer = transformer;
    this.lastSizeThreshold = lastSizeThreshold;
  }

  /**
   * Last price and size are recorded even when the size is below the threshold and false is
   * returned. With threshold 100 a size of 250 adds 2, because integer division drops the 50.
   */
  public boolean add(Quote quote) {
    lastPrice = quote.getLast();
    lastSize = quote.getLastSize();
    if (lastSize < lastSizeThreshold) return false;
    final long adjustedLastSize = lastSize / lastSizeThreshold;
    final double transformed = transformer.map(lastPrice);
    // Keys are exact doubles, so prices that still differ after the transformer get separate
    // counters.
    final Counter counter = counters.computeIfAbsent(transformed, price -> new Counter(price));
    counter.increment(adjustedLastSize);

    return true;
  }

  public List<Bucket> countRange(double lower, double upper, double bucketSize) {
    /// If there is no price, or no buckets to fill, then return now.
    if (Double.isNaN(lower) || NumberUtil.isZero(upper)) return Collections.emptyList();
    if (upper <= lower) throw new IllegalArgumentException("upper <= lower. lower: " + lower + ", upper: " + upper);
    if (bucketSize < 0) throw new IllegalArgumentException();
    // Lower 10, upper 11, size 0.25 gives round(4.0) = 4 buckets.
    final int bucketCount = (int) Math.round( (upper - lower) / bucketSize );

    return countRange(lower, upper, bucketCount, bucketSize);
  }

  public List<Bucket> countRange(double lower, double upper, int bucketCount, double bucketSize) {
    // Bounds pass through the same transformer as the counter keys, so the range lines up with
    // them.
    lower = transformer.map(lower);
    upper = transformer.map(upper);
    final List<Bucket> buckets = new ArrayList<>(bucketCount);
    // Bucket index of the lower bound; subtracting it turns a price's absolute bucket index into a
    // list position.
    final int baseIndexOffset = priceToBucketIndex(lower, bucketSize);

    for (int i = 0; i< bucketCount; i++) {
      buckets.add(new Bucket(lower+ (bucketSize * i), 0));
    }

    // subMap excludes the upper bound itself.
    final SortedMap<Double, Counter> subMap = counters.subMap(lower, upper);
    for (Counter counter : subMap.values()) {
      final double price = counter.price;
      final int listIndex = priceToBucketIndex(price, bucketSize) - baseIndexOffset;

      // Counters that fall beyond the last bucket are dropped rather than growing the list.
      if (listIndex >= buckets.size()) {
        continue;
      }

      final Bucket prev = buckets.get(listIndex);
      final Bucket bucket = new Bucket(prev.price, prev.count + counter.count);

      buckets.set(listIndex, bucket);
    }

    return buckets;
  }

  /**
   * For 5 buckets of 0.25 around 10.37 there are 2 buckets below and 3 above. The pivot floors to
   * index 41, which is 10.25, so the range runs from 9.75 to 11.0. The lower price is clamped at
   * 0.
   */
  public PivotResult countPivot(int totalBuckets, double bucketSize, double middlePrice) {
    final int lowerBucketCount = totalBuckets / 2;
    final int upperBucketCount = (lowerBucketCount * 2 == totalBuckets) ? lowerBucketCount : lowerBucketCount + 1;
    final double pivot = (priceToBucketIndex(middlePrice, bucketSize) * bucketSize);
    final double lowerPrice = Math.max(pivot  - (bucketSize * lowerBucketCount), 0);
    final double upperPrice = pivot + (bucketSize * upperBucketCount);

    // Passes totalBuckets directly rather than recomputing it from the range.
    final List<Bucket> buckets = countRange(lowerPrice, upperPrice, totalBuckets, bucketSize);

    return new PivotResult(middlePrice, lowerPrice, upperPrice, bucketSize, buckets);
  }

  public PivotResult countPivot(int totalBuckets, double tickSize) {
    // Before any quote has been added the centre is NaN.
    return countPivot(totalBuckets, tickSize, lastPrice);
  }

  public List<Bucket> rawCounts(double lowerPrice, double upperPrice) {
    // Unbucketed totals, one per stored price, with the upper bound excluded.
    return counters.subMap(lowerPrice, upperPrice).values().stream().map(counter -> new Bucket(counter.price, counter.count)).collect(Collectors.toList());
  }

  public List<Counter> getCounters() {
    // A new list holding the same Counter objects, which keep changing as quotes arrive.
    return new ArrayList<>(counters.values());
  }

  public Security getSecurity() {
    return security;
  }

  public static int priceToBucketIndex(double price, double bucketSize) {
    final double rawBucketPrice = price / bucketSize;
    final double floored = Math.floor(rawBucketPrice);

    // 0.3 / 0.1 evaluates to 2.9999999999999996, which floors to 2, but the remainder is within
    // NumberUtil's tolerance of 1, so index 3 is returned.
    if (NumberUtil.isEqual(rawBucketPrice - floored, 1.0)) /// The division can land just below a whole number; that belongs to the next bucket.
      return ((int) floored) + 1;
    else
      return (int) floored;
  }

  public boolean isEmpty() {
    return counters.isEmpty();
  }
}
