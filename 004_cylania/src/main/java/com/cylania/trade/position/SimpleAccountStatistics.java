/*
 * Accumulates account-level figures: adjust adds one source's seven values into running totals,
 * and apply copies those totals onto a target through setters. It implements
 * MutableAccountStatistics only to hold these totals, so display name, account id and position
 * statistics return null. Nothing resets the totals, so each aggregation needs a fresh instance.
 */
package com.cylania.trade.position;

public class SimpleAccountStatistics implements MutableAccountStatistics {

    private double accountValue = 0.0;
    private double cashValue = 0.0;
    private double dayTradeExcessValue = 0.0;
    private double stockBuyingPower = 0.0;
    private double optionBuyingPower = 0.0;
    private double dayTradingBuyingPower = 0.0;
    private int completedTradesCount = 0;

    /**
     * Adds every numeric field of source, so passing the same account twice counts it twice; with
     * no calls at all, apply writes zeros.
     */
    public void adjust(MutableAccountStatistics source) {
        accountValue += source.getAccountValue();
        cashValue += source.getCashValue();
        dayTradeExcessValue += source.getDayTradeExcessValue();
        stockBuyingPower += source.getStockBuyingPower();
        optionBuyingPower += source.getOptionBuyingPower();
        dayTradingBuyingPower += source.getDayTradingBuyingPower();
        completedTradesCount += source.getCompletedTradesCount();
    }

    /**
     * The target is overwritten rather than added to, so any totals it already held are replaced.
     */
    public void apply(MutableAccountStatistics target) {
        target.setAccountValue(accountValue);
        target.setCashValue(cashValue);
        target.setDayTradeExcessValue(dayTradeExcessValue);
        target.setStockBuyingPower(stockBuyingPower);
        target.setOptionBuyingPower(optionBuyingPower);
        target.setDayTradingBuyingPower(dayTradingBuyingPower);
        target.setCompletedTradesCount(completedTradesCount);
    }

    /**
     * Returns null, because an aggregate has no display name of its own.
     */
    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public String getAccountId() {
        return null;
    }

    @Override
    public double getAccountValue() {
        return accountValue;
    }

    @Override
    public void setAccountValue(double value) {
        accountValue = value;
    }

    @Override
    public double getCashValue() {
        return cashValue;
    }

    @Override
    public void setCashValue(double value) {
        cashValue = value;
    }

    @Override
    public double getDayTradeExcessValue() {
        return dayTradeExcessValue;
    }

    @Override
    public void setDayTradeExcessValue(double value) {
        dayTradeExcessValue = value;
    }

    @Override
    public double getStockBuyingPower() {
        return stockBuyingPower;
    }

    @Override
    public void setStockBuyingPower(double value) {
        stockBuyingPower = value;
    }

    @Override
    public double getOptionBuyingPower() {
        return optionBuyingPower;
    }

    @Override
    public void setOptionBuyingPower(double value) {
        optionBuyingPower = value;
    }

    @Override
    public double getDayTradingBuyingPower() {
        return dayTradingBuyingPower;
    }

    @Override
    public void setDayTradingBuyingPower(double value) {
        dayTradingBuyingPower = value;
    }

    @Override
    public int getCompletedTradesCount() {
        return completedTradesCount;
    }

    @Override
    public void setCompletedTradesCount(int value) {
        completedTradesCount = value;
    }

    /**
     * Returns null, so callers cannot read position statistics from an aggregate.
     */
    @Override
    public MutableBouleablePositionStatistics getPositionStatistics() {
        return null;
    }
}
