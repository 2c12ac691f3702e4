/*
 * Describes an account's balances, buying-power figures and completed trade count, which can be
 * read and mostly written, together with the mutable statistics of its positions.
 */
package com.cylania.trade.position;

import com.cylania.boule.Key;

public interface MutableAccountStatistics {
  /**
   * Keys name the settable figures plus displayName, which has only a getter here; the account id
   * has no key.
   */
  public enum Property implements Key {
    displayName,
    accountValue,
    cashValue,
    dayTradeExcessValue,
    stockBuyingPower,
    optionBuyingPower,
    dayTradingBuyingPower,
    completedTradesCount
  }

  public String getAccountId();

  public String getDisplayName();

  public double getAccountValue();

  public void setAccountValue(double accountValue);

  public double getCashValue();

  public void setCashValue(double cashBalance);

  public double getDayTradeExcessValue();

  public void setDayTradeExcessValue(double dayTradeExcess);

  public double getStockBuyingPower();

  public void setStockBuyingPower(double stockBuyingPower);

  public double getOptionBuyingPower();

  public void setOptionBuyingPower(double optionBuyingPower);

  public double getDayTradingBuyingPower();

  public void setDayTradingBuyingPower(double dayTradingBuyingPower);

  public int getCompletedTradesCount();

  public void setCompletedTradesCount(int completedTradesCount);

  /**
   * Returns the position-level statistics as the mutable, Bouleable kind, so callers can write
   * into them as well as read them.
   */
  public MutableBouleablePositionStatistics getPositionStatistics();

}
