/*
 * Holds account-level figures for a summary that has no backing Account: account value, cash,
 * buying powers, day-trade excess and the count of completed trades. It inherits its position
 * statistics from SummaryPositionStatistics. Each setter builds a change event from the old and
 * new value with willTrigger before storing the value, then fires the event with trigger. The
 * display name serves as both the account ID and the display name, and the object returns itself
 * as its own position statistics.
 */
package com.cylania.trade.position;

import com.cylania.boule.ChangeEvent;
import com.cylania.trade.model.Account;

public class SummaryAccountStatistics extends SummaryPositionStatistics implements MutableBouleableAccountStatistics {

    /**
     * Passes null to the parent constructor; the display name given here is then also returned as
     * the account ID.
     */
    public SummaryAccountStatistics(String displayName) {
        super(null);
        this.displayName = displayName;
    }

    /**
     * There is no Account behind this summary, so this returns null and callers must handle that.
     */
    @Override
    public Account getAccount() {
        return null;
    }

    private final String displayName;

    @Override
    public String getAccountId() {
        return displayName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    private double accountValue;
    @Override
    public double getAccountValue() {
        return accountValue;
    }

    @Override
    public void setAccountValue(double accountValue) {
        // The event is built from the old value before the field changes, since assigning first
        // would make the old and new values equal. trigger runs after the store, so handlers that
        // read the getter see the new value.
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.accountValue, this.accountValue, accountValue);
        this.accountValue = accountValue;
        trigger(event);
    }

    private double cashValue;
    @Override
    public double getCashValue() {
        return cashValue;
    }

    @Override
    public void setCashValue(double cashValue) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.cashValue, this.cashValue, cashValue);
        this.cashValue = cashValue;
        trigger(event);
    }

    private double dayTradeExcessValue;
    @Override
    public double getDayTradeExcessValue() {
        return dayTradeExcessValue;
    }

    @Override
    public void setDayTradeExcessValue(double dayTradeExcess) {
        // Uses the same capture, store, then trigger order as the other setters, with the
        // parameter named dayTradeExcess.
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.dayTradeExcessValue, dayTradeExcessValue, dayTradeExcess);
        this.dayTradeExcessValue = dayTradeExcess;
        trigger(event);
    }

    private double stockBuyingPower;
    @Override
    public double getStockBuyingPower() {
        return stockBuyingPower;
    }

    @Override
    public void setStockBuyingPower(double stockBuyingPower) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.stockBuyingPower, this.stockBuyingPower, stockBuyingPower);
        this.stockBuyingPower = stockBuyingPower;
        trigger(event);
    }

    private double optionBuyingPower;
    @Override
    public double getOptionBuyingPower() {
        return optionBuyingPower;
    }

    @Override
    public void setOptionBuyingPower(double optionBuyingPower) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.optionBuyingPower, this.optionBuyingPower, optionBuyingPower);
        this.optionBuyingPower = optionBuyingPower;
        trigger(event);
    }

    private double dayTradingBuyingPower;
    @Override
    public double getDayTradingBuyingPower() {
        return dayTradingBuyingPower;
    }

    @Override
    public void setDayTradingBuyingPower(double dayTradingBuyingPower) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.dayTradingBuyingPower, this.dayTradingBuyingPower, dayTradingBuyingPower);
        this.dayTradingBuyingPower = dayTradingBuyingPower;
        trigger(event);
    }

    /**
     * The account summary is itself its position statistics, so position and account figures live
     * in one object.
     */
    @Override
    public MutableBouleablePositionStatistics getPositionStatistics() {
        return this;
    }

    private int completedTradesCount;
    @Override
    public int getCompletedTradesCount() {
        return completedTradesCount;
    }

    @Override
    public void setCompletedTradesCount(int completedTradesCount) {
        ChangeEvent event = willTrigger(MutableAccountStatistics.Property.completedTradesCount, this.completedTradesCount, completedTradesCount);
        this.completedTradesCount = completedTradesCount;
        trigger(event);
    }
}
