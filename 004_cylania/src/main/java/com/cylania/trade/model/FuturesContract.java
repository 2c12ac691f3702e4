package com.cylania.trade.model;

import java.util.Date;
import java.util.Objects;

/**
 * Identity is the security alone, so two contracts on the same security are equal even if their
 * dates or sizes differ.
 */
public class FuturesContract {
    private final Security security;
    private final String productCode;
    private final double contractSize;
    private final double tickSize;
    private final double notionalMultiplier;
    private final double mainFraction;
    private final double subFraction;
    private final double displayFactor;
    private final Date lastTradeDate;
    private final Date expirationDate;
    private final Date closingOnlyDate;
    private final boolean activeMonth;
    private final boolean isClosingOnly;

    public FuturesContract(Security security, String productCode, double contractSize, double tickSize, double notionalMultiplier, double mainFraction, double subFraction, double displayFactor, Date lastTradeDate, Date expirationDate, Date closingOnlyDate, boolean activeMonth, boolean isClosingOnly) {
        this.security = security;
        this.productCode = productCode;
        this.contractSize = contractSize;
        this.tickSize = tickSize;
        this.notionalMultiplier = notionalMultiplier;
        this.mainFraction = mainFraction;
        this.subFraction = subFraction;
        this.displayFactor = displayFactor;
        this.lastTradeDate = lastTradeDate;
        this.expirationDate = expirationDate;
        this.closingOnlyDate = closingOnlyDate;
        this.activeMonth = activeMonth;
        this.isClosingOnly = isClosingOnly;
    }

    public Security getSecurity() {
        return security;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public boolean isActiveMonth() {
        return activeMonth;
    }

    public String getSymbol() {
        // This throws if the contract was built with a null security.
        return this.security.getSymbol();
    }

    public String getProductCode() {
        return productCode;
    }

    public double getContractSize() {
        return contractSize;
    }

    public double getTickSize() {
        return tickSize;
    }

    public double getNotionalMultiplier() {
        return notionalMultiplier;
    }

    public double getMainFraction() {
        return mainFraction;
    }

    public double getSubFraction() {
        return subFraction;
    }

    public double getDisplayFactor() {
        return displayFactor;
    }

    public Date getLastTradeDate() {
        return lastTradeDate;
    }

    public Date getClosingOnlyDate() {
        return closingOnlyDate;
    }

    public boolean isClosingOnly() {
        return isClosingOnly;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }

        FuturesContract that = (FuturesContract) obj;
        return Objects.equals(this.security, that.security);
    }

    @Override
    public int hashCode() {
        return Objects.hash(security);
    }
}
