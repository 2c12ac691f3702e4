/*
 * Rolls position figures up two levels: each underlying group gets day gain, realized and
 * unrealized day gain, cost and current value folded from its stock and option entries, and the
 * account-wide map then folds those group totals into its own. The Getter constants read one
 * stored figure from an entry and name the matching PositionStatistics key; computeProperty
 * applies any of them across a group. All state lives in the objects passed in, and the class
 * holds none.
 */
package com.cylania.trade.position;

import com.cylania.boule.Key;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.Getter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;

public class PositionPropertiesUpdater {

  public static void update(Account account) {
    update(account.getUnderlyingPositionsMap());
  }

  public static void update(UnderlyingPositionEntriesMap underlyingPositionsMap) {
    // Every total starts at zero, so an empty map ends with all five figures zero.
    Cost dayGain = Cost.ZERO;
    Cost realizedDayGain = Cost.ZERO;
    Cost unrealizedDayGain = Cost.ZERO;
    Cost cost = Cost.ZERO;
    Cost netLiq = Cost.ZERO;
    
    for (UnderlyingPositionEntries entries : underlyingPositionsMap.values()) {
      // Each group is refreshed before its totals are read; reversing the order would fold stale
      // group figures into the map.
      PositionPropertiesUpdater.update(entries);
      dayGain = dayGain.adjust(entries.getDayGain());
      cost = cost.adjust(entries.getCost());
      // netLiq holds the folded group current values, stored as the map's current value.
      netLiq = netLiq.adjust(entries.getCurrentValue());
      realizedDayGain = realizedDayGain.adjust(entries.getRealizedDayGain());
      unrealizedDayGain = unrealizedDayGain.adjust(entries.getUnrealizedDayGain());
    }
    
    underlyingPositionsMap.setDayGain(dayGain);
    underlyingPositionsMap.setCost(cost);
    underlyingPositionsMap.setCurrentValue(netLiq);
    underlyingPositionsMap.setRealizedDayGain(realizedDayGain);
    underlyingPositionsMap.setUnrealizedDayGain(unrealizedDayGain);
  }

  public static void update(UnderlyingPositionEntries entries) {
    // Gain is not rolled up at group level; only these five figures are.
    Cost dayGain = computeProperty(entries, DAY_GAIN_GETTER);
    entries.setDayGain(dayGain);

    Cost realizedDayGain = computeProperty(entries, REALIZED_DAY_GAIN_GETTER);
    entries.setRealizedDayGain(realizedDayGain);

    Cost unrealizedDayGain = computeProperty(entries, UNREALIZED_DAY_GAIN_GETTER);
    entries.setUnrealizedDayGain(unrealizedDayGain);

    Cost cost = computeProperty(entries, COST_GETTER);
    entries.setCost(cost);

    Cost currentValue = computeProperty(entries, CURRENT_VALUE_GETTER);
    entries.setCurrentValue(currentValue);
  }

  /**
   * Folds one figure over a group, starting at zero: the stock entry is optional and skipped when
   * null, while the options collection is iterated directly and must not be null. Any Getter can
   * be passed, since each is a Computer.
   */
  public static Cost computeProperty(UnderlyingPositionEntries entries, Computer<Cost, PositionEntry> getter) {
    Cost retVal = Cost.ZERO;
    PositionEntry stockPosition = entries.getStock();
    if (null != stockPosition) {
      Cost stockVal = getter.compute(stockPosition);
      retVal = retVal.adjust(stockVal);
    }

    PositionEntries options = entries.getOptions();
    for (PositionEntry optionPosition : options) {
      Cost optionVal = getter.compute(optionPosition);
      retVal = retVal.adjust(optionVal);
    }

    return retVal;
  }

  /**
   * Each getter returns a stored entry figure unchanged and reports which PositionStatistics key
   * it reads, pairing a value with its property name.
   */
  public static final Getter<Cost, PositionEntry> DAY_GAIN_GETTER = new Getter<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getDayGain();
    }

    @Override
    public Key getProperty() {
      return PositionStatistics.Property.dayGain;
    }
  };

  public static final Getter<Cost, PositionEntry> REALIZED_DAY_GAIN_GETTER = new Getter<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getRealizedDayGain();
    }

    @Override
    public Key getProperty() {
      return PositionStatistics.Property.realizedDayGain;
    }
  };

  public static final Getter<Cost, PositionEntry> UNREALIZED_DAY_GAIN_GETTER = new Getter<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getUnrealizedDayGain();
    }

    @Override
    public Key getProperty() {
      return PositionStatistics.Property.unrealizedDayGain;
    }
  };

  public static final Getter<Cost, PositionEntry> GAIN_GETTER = new Getter<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getGain();
    }

    @Override
    public Key getProperty() {
      return PositionStatistics.Property.gain;
    }
  };

  public static final Getter<Cost, PositionEntry> COST_GETTER = new Getter<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getCost();
    }

    @Override
    public Key getProperty() {
      return PositionStatistics.Property.cost;
    }
  };

  public static final Getter<Cost, PositionEntry> CURRENT_VALUE_GETTER = new Getter<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getCurrentValue();
    }

    @Override
    public Key getProperty() {
      return PositionStatistics.Property.currentValue;
    }
  };

}
