/*
 * Provides comparators that sort position-table rows by symbol, last price, Greeks, money amounts,
 * percentages and dates. Most public methods pass a statistics getter to one of a few private
 * builders: numeric, costFunc, percent, days or underlyingQuoteFunc. Each builder fetches a value
 * from both rows, deals with missing data, then compares the values. The builders place missing
 * data differently. numeric, costFunc and percent put rows without statistics first.
 * daysToExpiration puts them last, and days puts negative counts last. The class holds no state
 * and cannot be instantiated.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.StockQuoteComparators;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;

import java.util.Comparator;
import java.util.Date;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;

import com.cylania.util.Percent;
import com.cylania.util.ComparatorUtil;
import tasty.ui.position.model.BasePositionRowEntry;

public final class PositionTableComparatorFactory {

  /**
   * Sentinel returned by intGetter when a row has neither a position entry nor statistics; days()
   * treats it like any negative value and sorts it after the rest.
   */
  public static final int NO_EXPIRATION = -1;

  private PositionTableComparatorFactory() {}

  /**
   * Create a comparator for all PositionTable row entries: by underlying symbol,
   * then by row entry class name, then by security.
   */
  public static <T extends BasePositionRowEntry> Comparator<T> symbolComparator() {
    // Both rows and their underlying securities are read without null checks, so every row must
    // carry a security.
    return (rowEntry1, rowEntry2) -> {
      Security rowEntry1Security = rowEntry1.getSecurity();
      Security rowEntry2Security = rowEntry2.getSecurity();
      int result = SecurityComparators.RAW_SYMBOL
          .compare(rowEntry1Security.getUnderlyingSecurity(),
              rowEntry2Security.getUnderlyingSecurity());
      if (0 != result) {
        return result;
      }
      // Rows on the same underlying are grouped by row type before securities decide. For example,
      // a group row class and a single-position row class on one symbol order by their simple
      // class names, so rows of one kind stay together.
      result = rowEntry1.getClass().getSimpleName()
          .compareTo(rowEntry2.getClass().getSimpleName());
      if (0 != result) {
        return result;
      }
      // Only rows with the same underlying and the same row class reach the full security
      // comparison.
      result = SecurityComparators.DEFAULT.compare(rowEntry1Security, rowEntry2Security);
      return result;
    };
  }

  /**
   * A comparator for quote last prices.
   *
   * @see Comparator
   */
  static public Comparator<BasePositionRowEntry> lastComparator() {
    // comparingDouble uses Double.compare, so a NaN last price sorts after every real price. Rows
    // are read without a null check.
    return Comparator.comparingDouble(BasePositionRowEntry::getQuoteLast);
  }

  /**
   * A comparator for beta weighted net delta.
   */
  public static Comparator<BasePositionRowEntry> betaWeightedNetDelta() {
    // The builder checks the statistics for null, then compares the getter's doubles.
    return numeric(PositionStatistics::getBetaWeightedDeltaNet);
  }

  /**
   * A comparator for net delta.
   */
  public static Comparator<BasePositionRowEntry> netDelta() {
    return numeric(PositionStatistics::getDeltaNet);
  }

  public static Comparator<BasePositionRowEntry> deltaPerQuantity() {
    return numeric(PositionStatistics::getDeltaPerQuantity);
  }

  static public Comparator<BasePositionRowEntry> netTheta() {
    return numeric(PositionStatistics::getThetaNet);
  }

  static public Comparator<BasePositionRowEntry> netGamma() {
    return numeric(PositionStatistics::getGammaNet);
  }

  static public Comparator<BasePositionRowEntry> netVega() {
    return numeric(PositionStatistics::getVegaNet);
  }


  /**
   * A comparator for the current value of the statistics.
   */
  static public Comparator<BasePositionRowEntry> netLiqComparator() {
    // Net liquidating value uses DEBIT_BEFORE_CREDIT, as marginRequirement does, while the gain
    // and cost comparators use CREDIT_BEFORE_DEBIT.
    return costFunc(PositionStatistics::getCurrentValue,
        CostComparators.DEBIT_BEFORE_CREDIT::compare);
  }

  static public Comparator<BasePositionRowEntry> realizedGain() {
    return costFunc(PositionStatistics::getRealizedGain,
        CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> yearGain() {
    return costFunc(PositionStatistics::getYearGain, CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> gain() {
    return costFunc(PositionStatistics::getGain, CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> gainChange() {
    // Percent values are compared through Percent.COMPARATOR by the percent builder.
    return percent(PositionStatistics::getGainChange);
  }

  static public Comparator<BasePositionRowEntry> dayGain() {
    return costFunc(PositionStatistics::getDayGain, CostComparators.CREDIT_BEFORE_DEBIT::compare);

  }

  static public Comparator<BasePositionRowEntry> dayGainChange() {
    return percent(PositionStatistics::getDayGainChange);

  }

  static public Comparator<BasePositionRowEntry> realizedDayGain() {
    return costFunc(PositionStatistics::getRealizedDayGain,
        CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> realizedToday() {
    return costFunc(PositionStatistics::getRealizedToday,
        CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> unrealizedDayGain() {
    return costFunc(PositionStatistics::getUnrealizedDayGain,
        CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> pop() {
    return percent(PositionStatistics::getPop);
  }

  static public Comparator<BasePositionRowEntry> ext() {
    return costFunc(PositionStatistics::getExtrinsicValue,
        CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> cost() {
    return costFunc(PositionStatistics::getCost,
        CostComparators.CREDIT_BEFORE_DEBIT::compare);
  }

  static public Comparator<BasePositionRowEntry> marginRequirement() {
    return costFunc(PositionStatistics::getMarginRequirement,
        CostComparators.DEBIT_BEFORE_CREDIT::compare);
  }

  static public Comparator<BasePositionRowEntry> exDividendDate() {
    // Rows are compared by their underlying quotes only; null quotes are passed straight to
    // StockQuoteComparators.DIVIDEND_DATE.
    return underlyingQuoteFunc(StockQuoteComparators.DIVIDEND_DATE);
  }

  static public Comparator<BasePositionRowEntry> daysToExpiration() {

    // Unlike numeric, a row without statistics sorts after rows that have them; the identity check
    // makes two null statistics equal.
    return (rowEntry1, rowEntry2) -> {
      BouleablePositionStatistics ps1 = rowEntry1.getPositionStatistics();
      BouleablePositionStatistics ps2 = rowEntry2.getPositionStatistics();
      if (ps1 == ps2) {
        return 0;
      }
      if (null == ps1) {
        return 1;
      }
      if (null == ps2) {
        return -1;
      }
      Date ps1Date = expirationDate(ps1);
      Date ps2Date = expirationDate(ps2);
      // Statistics that are not single positions yield null dates, and their order is left to
      // ComparatorUtil.nullSafeCompareTo.
      return ComparatorUtil.nullSafeCompareTo(ps1Date, ps2Date);
    };
  }

  /**
   * The expiration of a single position's statistics (its security's); null for others, such as
   * the statistics of a group.
   */
  private static Date expirationDate(BouleablePositionStatistics statistics) {
    // Only statistics that are also a SecurityEntry have an expiration; the security check keeps
    // an entry without a security from being asked for one.
    if (statistics instanceof SecurityEntry) {
      SecurityEntry entry = (SecurityEntry) statistics;
      return null == entry.getSecurity() ? null : entry.getExpirationDate();
    }
    return null;
  }

  static public Comparator<BasePositionRowEntry> daysSinceCreated() {
    // Example: a row created 3 days ago against a row with no entry and no statistics (which gives
    // -1). days() returns -1, so the empty row sorts last.
    return days(intGetter(PositionStatistics::getDaysSinceCreated));
  }

  private static ToIntFunction<BasePositionRowEntry> intGetter(
      ToIntFunction<PositionStatistics> getter) {

    // The position entry is preferred over the statistics; both are passed to the same
    // PositionStatistics getter.
    return rowEntry -> {
      PositionEntry positionEntry = rowEntry.getPositionEntry();
      if (null != positionEntry) {
        return getter.applyAsInt(positionEntry);
      }
      BouleablePositionStatistics bouleablePositionStatistics =
          rowEntry.getPositionStatistics();
      if (null != bouleablePositionStatistics) {
        return getter.applyAsInt(bouleablePositionStatistics);
      }
      return NO_EXPIRATION;
    };
  }

  private static Comparator<BasePositionRowEntry> days(ToIntFunction<BasePositionRowEntry> func) {

    return (rowEntry1, rowEntry2) -> {
      int pos1 = func.applyAsInt(rowEntry1);
      int pos2 = func.applyAsInt(rowEntry2);
      // Any negative value, and not only NO_EXPIRATION, goes after every other value. When both
      // are negative they compare as equal.
      if (pos1 < 0 && pos2 < 0) {
        return 0;
      } else if (pos1 < 0) {
        return 1;
      } else if (pos2 < 0) {
        return -1;
      } else {
        // Integer.compare is used rather than subtraction, so large counts cannot overflow the
        // sign.
        return Integer.compare(pos1, pos2);
      }
    };

  }

  private static Comparator<BasePositionRowEntry> numeric(ToDoubleFunction<PositionStatistics> func) {

    return (rowEntry1, rowEntry2) -> {
      BouleablePositionStatistics ps1 = rowEntry1.getPositionStatistics();
      BouleablePositionStatistics ps2 = rowEntry2.getPositionStatistics();

      // The identity check covers both null statistics and two rows sharing one statistics object,
      // returning 0 without calling the getter.
      if (ps1 == ps2) {
        return 0;
      }

      // In ascending order, a row without statistics sorts before every row that has them.
      if (null == ps1) {
        return -1;
      }
      if (null == ps2) {
        return 1;
      }

      double pos1 = func.applyAsDouble(ps1);
      double pos2 = func.applyAsDouble(ps2);

      // Double.compare gives a total order: -0.0 sorts before 0.0, and NaN sorts after all other
      // values. For example, 1.5 against -2.0 gives a positive result.
      return Double.compare(pos1, pos2);
    };

  }

  static private Comparator<BasePositionRowEntry> underlyingQuoteFunc(Comparator<Quote> quoteComparator) {

    return (rowEntry1, rowEntry2) -> {
      UnderlyingQuote u1 = rowEntry1.getUnderlyingQuote();
      UnderlyingQuote u2 = rowEntry2.getUnderlyingQuote();
      // Null or mismatched quotes are handled only by the given quote comparator.
      return quoteComparator.compare(u1, u2);
    };

  }

  /**
   * The comparison is taken as a BiFunction returning Integer, so the Cost comparators are passed
   * as method references; the result is unboxed on return.
   */
  static private Comparator<BasePositionRowEntry> costFunc(
      Function<PositionStatistics, Cost> func,
      BiFunction<Cost, Cost, Integer> compareFunc) {

    return (rowEntry1, rowEntry2) -> {
      BouleablePositionStatistics ps1 = rowEntry1.getPositionStatistics();
      BouleablePositionStatistics ps2 = rowEntry2.getPositionStatistics();

      if (ps1 == ps2) {
        return 0;
      }

      if (null == ps1) {
        return -1;
      }
      if (null == ps2) {
        return 1;
      }

      Cost pos1 = func.apply(ps1);
      Cost pos2 = func.apply(ps2);

      // The chosen Cost comparator alone decides where debits, credits and null costs fall.
      return compareFunc.apply(pos1, pos2);
    };
  }

  static private Comparator<BasePositionRowEntry> percent(
      Function<PositionStatistics, Percent> func) {

    // Null statistics are handled as in numeric and costFunc: same object or both null gives
    // equal, and a missing value sorts first.
    return (rowEntry1, rowEntry2) -> {
      BouleablePositionStatistics ps1 = rowEntry1.getPositionStatistics();
      BouleablePositionStatistics ps2 = rowEntry2.getPositionStatistics();

      if (ps1 == ps2) {
        return 0;
      }
      if (null == ps1) {
        return -1;
      }
      if (null == ps2) {
        return 1;
      }

      Percent pos1 = func.apply(ps1);
      Percent pos2 = func.apply(ps2);

      // Percent.COMPARATOR orders the extracted percents, including any null ones.
      return Percent.COMPARATOR.compare(pos1, pos2);
    };
  }

}
