/*
 * Security for an option on a futures contract, created through a fluent Builder. build(symbol)
 * starts one, chained setters fill the fields, and toFuturesOptionSecurity passes them to the
 * protected constructor. That constructor fixes the asset type to FUTURES_OPTION and the chain
 * type to STANDARD, and hands the shared option fields to Security. It keeps the two expiration
 * symbols and the display factor in this class. Nothing is validated along the way.
 */
package com.cylania.trade.model;

import java.util.Date;

public class FuturesOptionSecurity extends Security {

    public static Builder build(String symbol) {
        return new Builder(symbol);
    }

    /**
     * Mutable and unchecked: any field left unset reaches the security as null, or as 0 for
     * numbers. Each setter returns the same builder for chaining, and the getters read back what
     * has been set.
     */
    public static class Builder {
        /**
         * Fixed at construction; it is the only field without a setter.
         */
        private final String symbol;
        private String optionExpirationSymbol;
        private String contractExpirationSymbol;
        private Security underlyingSecurity;
        private String description;
        private Date expirationDate;
        private OptionType callOrPut;
        private double strikePrice;
        private int daysToExpiration;
        private double displayFactor;

        public Builder(String symbol) {
            this.symbol = symbol;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getOptionExpirationSymbol() {
            return optionExpirationSymbol;
        }

        public Builder setOptionExpirationSymbol(String optionExpirationSymbol) {
            this.optionExpirationSymbol = optionExpirationSymbol;
            return this;
        }

        public String getContractExpirationSymbol() {
            return contractExpirationSymbol;
        }

        public Builder setContractExpirationSymbol(String contractExpirationSymbol) {
            this.contractExpirationSymbol = contractExpirationSymbol;
            return this;
        }

        public Security getUnderlyingSecurity() {
            return underlyingSecurity;
        }

        public Builder setUnderlyingSecurity(Security underlyingSecurity) {
            this.underlyingSecurity = underlyingSecurity;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Date getExpirationDate() {
            return expirationDate;
        }

        public Builder setExpirationDate(Date expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        public OptionType getCallOrPut() {
            return callOrPut;
        }

        public Builder setCallOrPut(OptionType callOrPut) {
            this.callOrPut = callOrPut;
            return this;
        }

        public double getStrikePrice() {
            return strikePrice;
        }

        public Builder setStrikePrice(double strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public int getDaysToExpiration() {
            return daysToExpiration;
        }

        public Builder setDaysToExpiration(int daysToExpiration) {
            this.daysToExpiration = daysToExpiration;
            return this;
        }

        public double getDisplayFactor() {
            return displayFactor;
        }

        public Builder setDisplayFactor(double displayFactor) {
            this.displayFactor = displayFactor;
            return this;
        }

        /**
         * Creates a new security on each call, so one builder can produce several securities, with
         * fields changed between calls.
         */
        public FuturesOptionSecurity toFuturesOptionSecurity() {
            return new FuturesOptionSecurity(
                    this.optionExpirationSymbol,
                    this.contractExpirationSymbol,
                    this.symbol,
                    this.underlyingSecurity,
                    this.description,
                    this.expirationDate,
                    this.callOrPut,
                    this.strikePrice,
                    this.daysToExpiration,
                    this.displayFactor);
        }

    }

    private final String optionExpirationSymbol;
    private final String contractExpirationSymbol;
    private final double displayFactor;

    /**
     * Not public; outside code gets instances through the Builder.
     */
    protected FuturesOptionSecurity(String optionExpirationSymbol,
                                    String contractExpirationSymbol,
                                    String symbol,
                                    Security underlyingSecurity,
                                    String description,
                                    Date expirationDate,
                                    OptionType callOrPut,
                                    double strikePrice,
                                    int daysToExpiration,
                                    double displayFactor) {

        // contractExpirationSymbol goes to Security as well as into this class's own field, and
        // Double.NaN fills Security's last argument.
        super(symbol,
                AssetType.FUTURES_OPTION,
                underlyingSecurity,
                description,
                OptionChainType.STANDARD,
                expirationDate,
                callOrPut,
                strikePrice,
                daysToExpiration,
                contractExpirationSymbol,
                Double.NaN);

        this.optionExpirationSymbol = optionExpirationSymbol;
        this.contractExpirationSymbol = contractExpirationSymbol;
        // Kept here rather than in Security, and returned by this class's getDisplayFactor.
        this.displayFactor = displayFactor;
    }

    public String getOptionExpirationSymbol() {
        return optionExpirationSymbol;
    }

    public String getContractExpirationSymbol() {
        return contractExpirationSymbol;
    }

    public double getDisplayFactor() {
        return displayFactor;
    }
}
