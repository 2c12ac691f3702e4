/*
 * Counts values into equal-width, half-open buckets between min and max. Values below min go into
 * the first bucket and values at or above max into the last, so every added value is counted
 * somewhere. Two factories derive the bounds: one from a price and its volatility, one from an
 * integer range. Counts only grow, apart from setCount.
 */
package com.cylania.fiftypercentpop;

public class Histogram {

  public static class Range {
    public final int rangeIndex;
    public final double low;
    public final double high;
    private int count = 0;
    
    public Range(int rangeIndex, double low, double high) {
      this.rangeIndex = rangeIndex;
      this.low = low;
      this.high = high;
    }
    
    /**
     * Half-open interval: low is inside and high belongs to the next range.
     */
    public boolean matches(double value) {
      return value >= low && value < high;
    }
    
    public boolean incrementIfMatch(double value) {
      if (matches(value)) {
        count++;
        return true;
      }
      return false;
    }
    
    public void increment() {
      this.count++;
    }

    public int getRangeIndex() {
      return rangeIndex;
    }

    public double getLow() {
      return low;
    }

    public double getHigh() {
      return high;
    }

    public int getCount() {
      return count;
    }
    
    public void setCount(int count) {
      this.count = count;
    }
    
  }
  
  private final double min;
  private final double max;
  private final int rangeCount;
  private final double rangeValueDelta;
  private final Range[] ranges;

  public Histogram(double min, double rangeValueDelta, int rangeCount) {
    this.min = min;
    this.rangeValueDelta = rangeValueDelta;
    this.rangeCount = rangeCount;
    // Derived rather than passed in, so the last bucket ends exactly at min + delta·count.
    this.max = min + rangeValueDelta * rangeCount;
    this.ranges = new Range[rangeCount];
    for (int i = 0; i < rangeCount; i++) {
      final double rangeMin = min + i * rangeValueDelta;
      final double rangeMax = rangeMin + rangeValueDelta;
      this.ranges[i] = new Range(i, rangeMin, rangeMax);
    }
  }

  public static Histogram buildFromVolatility(double stockPrice,
      double volatility,
      int stdDevSize,
      int idealRangeCount) {
    // Example: price 100, volatility 0.2 and stdDevSize 3 give a band from 40 to 160, which with
    // 60 ranges gives a width of 2 each.
    final double stdDev = stockPrice * volatility;
    final double stdDevPriceWidth = stdDev * stdDevSize;
    // The lower bound is clamped at 0, so the band can be narrower than twice the deviation width.
    final double min = Math.max(0, stockPrice - stdDevPriceWidth);
    final double max = stockPrice + stdDevPriceWidth;
    
    int rangeCount = idealRangeCount;
    double rangeValueDelta = (max - min) / rangeCount;
    // Drops ranges until each is at least 0.1 wide, e.g. a span of 2 goes from 60 ranges down to
    // 20 at 0.1. A span below 0.1 runs down to 0 ranges, where the division gives Infinity or NaN
    // and the loop stops.
    while (rangeValueDelta < 0.1 && rangeCount > 0) {
      rangeCount--;
      rangeValueDelta = (max - min) / rangeCount;
    }
    
    // Reached when the span is too narrow, including zero volatility, which then gives a single
    // range at least 1 wide.
    if (0 == rangeCount) {
      rangeValueDelta = Math.max(max - min, 1);
      rangeCount = 1;
    }
    
    return new Histogram(min, rangeValueDelta, rangeCount);
  }
  
  public static Histogram buildFromDiscreteRange(int min, int max, int idealRangeCount) {
    final int width = max - min + 1;
    
    int rangeCount = idealRangeCount;
    // Narrow ranges get one bucket per integer, e.g. 1 to 30 gives 30 buckets of width 1.
    if (width < 2 * idealRangeCount) {
      rangeCount = width;
    }
    
    final double rangeWidthPlusOne = width;
    // The width is rounded, so the buckets may not reach max. For example, 0 to 249 with 60
    // buckets gives width 4 up to 240, and higher values fall into the last bucket through the
    // clamp in addValue.
    final int delta = (int) Math.round(rangeWidthPlusOne / rangeCount);
    
    return new Histogram(min, delta, rangeCount);
  }
  
  public void addValue(double value) {
    if (value < min) {
      ranges[0].increment();
    } else if (value >= max) {
      ranges[ranges.length - 1].increment();
    } else {
      // Truncates toward zero to find the bucket. A NaN value passes both bound tests and lands
      // here at index 0.
      final int rangeIndex = (int)((value - min) / rangeValueDelta);
      ranges[rangeIndex].increment();
    }
  }
  
  /**
   * Adds the values in blocks of four, then the remainder one by one.
   */
  public void addValues(double[] pricePath) {
    final int segments = pricePath.length / 4;
    for (int i = 0; i < segments; i++) {
      final int base = i * 4;
      addValue(pricePath[base]);
      addValue(pricePath[base + 1]);
      addValue(pricePath[base + 2]);
      addValue(pricePath[base + 3]);
    }
    for (int i = segments * 4; i < pricePath.length; i++) {
      addValue(pricePath[i]);
    }
  }
  
  public double getMin() {
    return min;
  }

  public double getMax() {
    return max;
  }

  public int getRangeCount() {
    return rangeCount;
  }

  public double getRangeValueDelta() {
    return rangeValueDelta;
  }

  public Range[] getRanges() {
    return ranges;
  }
  
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    for (Range range: getRanges()) {
      // One line per range in the form index [low, high) - count.
      final String line = String.format("%d [%f, %f) - %d%n", range.getRangeIndex(), range.getLow(), range.getHigh(), range.getCount());
      sb.append(line);
    }
    return sb.toString();
  }

}
