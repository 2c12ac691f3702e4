/*
 * Supplies stateless Computer instances that derive a position's cost, value and gain figures from
 * other figures of the same PositionEntry or statistics object. The figures feed one another: cost
 * per quantity and current value per quantity feed cost, gain and day gain, and the per-quantity
 * gains divide the totals back by deliverable quantity. Futures get their own variants, picked by
 * the three factory methods; these zero the cost and scale gains by a notional multiplier.
 */
package com.cylania.trade.position;

import com.cylania.boule.computed.Computer;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesTickSizeUtil;
import com.cylania.util.NumberUtil;

public final class PositionComputers {
  private PositionComputers() {
  }

  /**
   * Picks the futures variant only when a security is given and its asset type is futures; a null
   * security, or any other asset type, gets the default computer.
   */
  private static <R, S> Computer<R, S> computerForSecurity(Security security, Computer<R, S> defaultComputer, Computer<R, S> futuresComputer) {
    if (null != security && security.getAssetType().isFutures()) {
      return futuresComputer;
    }
    return defaultComputer;
  }

  public static Computer<Cost, PositionEntry> costComputer(Security security) {
    return computerForSecurity(security, COST_COMPUTER, FUTURES_COST_COMPUTER);
  }

  public static Computer<Cost, PositionEntry> dayGainComputer(Security security) {
    return computerForSecurity(security, DAY_GAIN_COMPUTER, FUTURES_DAY_GAIN_COMPUTER);
  }

  public static Computer<Cost, BouleablePositionStatistics> gainComputer(Security security) {
    return computerForSecurity(security, GAIN_COMPUTER, FUTURES_GAIN_COMPUTER);
  }

  /**
   * Cost is cost per quantity times deliverable quantity; futures replace this with zero cost.
   */
  public static final Computer<Cost, PositionEntry> COST_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getCostPerQuantity().multiply(src.getDeliverableQuantity());
    }
  };

  public static final Computer<Cost, PositionEntry> FUTURES_COST_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return Cost.ZERO;
    }
  };

  public static final Computer<Cost, PositionEntry> COST_PER_QUANTITY_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      // A NO_COST entry gets a zero cost per quantity instead of its average price; otherwise the
      // average price carries the entry's cost effect.
      if (src.getCostEffect() == CostEffect.NO_COST) {
        return Cost.ZERO;
      }
      return new Cost(src.getAveragePrice(), src.getCostEffect());
    }
  };

  public static final Computer<Cost, PositionEntry> GAIN_PER_QUANTITY_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      Cost gain = src.getGain();
      // A missing gain stays null instead of becoming zero; the other guarded computers pass null
      // through the same way.
      if (null == gain) {
        return null;
      }
      return gain.safeDivide(src.getDeliverableQuantity());
    }
  };

  public static final Computer<Cost, PositionEntry> DAY_GAIN_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      Cost unrealizedDayGain = src.getUnrealizedDayGain();
      if (null == unrealizedDayGain) {
        return null;
      }
      Cost realizedDayGainClosed = src.getRealizedDayGainClosed();
      // Day gain here is unrealized day gain adjusted by the closed realized amount, whereas the
      // futures variant adjusts by the full realized day gain.
      return unrealizedDayGain.adjust(realizedDayGainClosed); 
    }
  };

  public static final Computer<Cost, PositionEntry> FUTURES_DAY_GAIN_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      Cost unrealizedDayGain = src.getUnrealizedDayGain();
      if (null == unrealizedDayGain) {
        return null;
      }
      return unrealizedDayGain.adjust(src.getRealizedDayGain()); 
    }
  };

  public static final Computer<Cost, PositionEntry> DAY_GAIN_PER_QUANTITY_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      Cost dayGain = src.getDayGain();
      if (null == dayGain) {
        return null;
      }
      return dayGain.safeDivide(src.getDeliverableQuantity());
    }
  };

  public static final Computer<Cost, PositionEntry> UNREALIZED_DAY_GAIN_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      Cost currentValuePerQuantity = src.getCurrentValuePerQuantity();
      if (null == currentValuePerQuantity) {
        return null;
      }
      // Per-quantity change since close: current value per quantity adjusted by the opposite of
      // close value divided by quantity. The result is scaled back by quantity and the notional
      // multiplier, so with 2 contracts and a multiplier of 50 the per-unit change is multiplied
      // by 100.
      Cost gainPerQuantity = currentValuePerQuantity.adjust(src.getCloseValue().getOpposite().safeDivide(src.getDeliverableQuantity()));
      double notionalMultiplier = FuturesTickSizeUtil.getNotionalMultiplier(src.getSecurity());
      return gainPerQuantity.multiply(src.getDeliverableQuantity()).multiply(notionalMultiplier);
    }
  };

  public static final Computer<Cost, PositionEntry> CLOSE_VALUE_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      return src.getClosePriceCost().multiply(src.getDeliverableQuantity());
    }
  };

  public static final Computer<Cost, PositionEntry> CURRENT_VALUE_PER_QUANTITY_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      if (src.getCurrentValue() == null) {
        return null;
      }
      return src.getCurrentValue().safeDivide(src.getDeliverableQuantity());
    }
  };

  public static final Computer<Cost, PositionEntry> FUTURES_CURRENT_VALUE_PER_QUANTITY_COMPUTER = new Computer<Cost, PositionEntry>() {
    @Override
    public Cost compute(PositionEntry src) {
      double lastPrice = src.getLastPrice();
      if (!NumberUtil.isValid(lastPrice)) {
        return Cost.ZERO;
      }
      // Futures current value is the last price on the side opposite the position: a credit entry
      // is valued as a debit and a debit entry as a credit. An invalid last price gives zero.
      if (src.isCredit()) {
        return Cost.debit(lastPrice);
      } else {
        return Cost.credit(lastPrice);
      }
    }
  };

  public static final Computer<Cost, BouleablePositionStatistics> YEAR_GAIN_COMPUTER = new Computer<Cost, BouleablePositionStatistics>() {
    @Override
    public Cost compute(BouleablePositionStatistics src) {
      Cost gain = src.getGain();
      if (null == gain) {
        return null;
      }
      // Year gain is realized gain adjusted by the unrealized gain.
      return src.getRealizedGain().adjust(gain);
    }
  };

  public static final Computer<Cost, BouleablePositionStatistics> GAIN_COMPUTER = new Computer<Cost, BouleablePositionStatistics>() {
    @Override
    public Cost compute(BouleablePositionStatistics src) {
      if (null == src.getCurrentValue()) {
        return null;
      }
      // Gain is current value adjusted by cost; a null current value gives null.
      return src.getCurrentValue().adjust(src.getCost());
    }
  };

  public static final Computer<Cost, BouleablePositionStatistics> FUTURES_GAIN_COMPUTER = new Computer<Cost, BouleablePositionStatistics>() {
    @Override
    public Cost compute(BouleablePositionStatistics src) {
      // Futures gain is built per unit, as current value per quantity adjusted by cost per
      // quantity, then scaled by deliverable quantity and the notional multiplier.
      double notionalMultiplier = FuturesTickSizeUtil.getNotionalMultiplier(src.getSecurity());
      Cost gainPerQty = src.getCurrentValuePerQuantity().adjust(src.getCostPerQuantity());

      return gainPerQty.multiply(src.getDeliverableQuantity()).multiply(notionalMultiplier);
    }
  };

}
