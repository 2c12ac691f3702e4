/*
 * Holds, in final fields, one tradable instrument: a stock, index, futures contract, option and so
 * on, by AssetType. Every factory here ends in Builder.toSecurity. That method passes FUTURES to
 * FuturesSecurity and every other type to the protected constructor. The constructor checks the
 * symbol and asset type, and for option types it also requires a root symbol. Identity is the
 * symbol plus the asset type, and equals and hashCode both use these two. Strike, call/put and
 * chain type stay at their unset values for non-options, and getMultiplier and isAmSettled read
 * them to work out contract size and settlement style.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.FuturesTickSizeUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.StringUtil;

import java.io.Serializable;

import java.util.Date;

public class Security implements Serializable, Instrument {

    private final String symbol;
    private final AssetType assetType;
    private final Security underlyingSecurity;
    private final String description;
    private final String rootSymbol;
    private final OptionChainType optionChainType;
    private final Date expirationDate;
    private final OptionType callOrPut;
    private final double strikePrice;
    private final int daysToExpiration;
    private final double tickSize;
    private final SimplifiedAssetType simplifiedAssetType;

    public static class Builder {
        private final String symbol;
        private final AssetType assetType;
        private Security underlyingSecurity;
        private String description;
        private OptionChainType optionChainType;
        private Date expirationDate;
        private OptionType callOrPut;
        /**
         * NaN marks the strike as not given; stock() and other non-option builds keep it, and the
         * comparators' Double.compare sorts a NaN strike after any real one.
         */
        private double strikePrice = Double.NaN;
        /**
         * -1 marks days to expiration as not given.
         */
        private int daysToExpiration = -1;
        private String rootSymbol;
        /**
         * Tick size used unless one is set; underlying() replaces it for futures with
         * FuturesTickSizeUtil's value, while futures() keeps 0.01.
         */
        private double tickSize = 0.01;

        /**
         * Sets the root symbol at once, so an OPTION built this way passes the constructor's
         * root-symbol check unless rootSymbol is null.
         */
        public static Builder option(String symbol, String rootSymbol) {
            return new Builder(symbol, AssetType.OPTION).setRootSymbol(rootSymbol);
        }

        /**
         * Symbol and asset type are not checked here; the Security constructor checks them when
         * toSecurity runs.
         */
        public Builder(String symbol, AssetType assetType) {
            this.symbol = symbol;
            this.assetType = assetType;
        }

        public String getSymbol() {
            return symbol;
        }

        public AssetType getAssetType() {
            return assetType;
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

        public OptionChainType getOptionChainType() {
            return optionChainType;
        }

        public Builder setOptionChainType(OptionChainType optionChainType) {
            this.optionChainType = optionChainType;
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

        public String getRootSymbol() {
            return rootSymbol;
        }

        public Builder setRootSymbol(String rootSymbol) {
            this.rootSymbol = rootSymbol;
            return this;
        }

        public double getTickSize() {
            return tickSize;
        }

        public Builder setTickSize(double tickSize) {
            this.tickSize = tickSize;
            return this;
        }

        public Security toSecurity() {
            // Futures contracts are their own kind of security.
            if (AssetType.FUTURES == assetType) {
                // Chain type, call/put and strike are not passed on for futures.
                return new FuturesSecurity(symbol, underlyingSecurity, description, expirationDate, daysToExpiration, rootSymbol, tickSize);
            }
            // The constructor throws IllegalArgumentException when the symbol or asset type is
            // missing, or when an option type has no root symbol.
            return new Security(symbol, assetType, underlyingSecurity, description, optionChainType, expirationDate, callOrPut, strikePrice, daysToExpiration, rootSymbol, tickSize);
        }
    }

    public static Builder build(String symbol, AssetType assetType) {
        return new Builder(symbol, assetType);
    }

    public static Builder buildOption(String symbol, String rootSymbol) {
        return Builder.option(symbol, rootSymbol);
    }

    /**
     * Every optional field keeps the builder default: no root symbol, no description, tick size
     * 0.01.
     */
    public static Security stock(String symbol) {
        return build(symbol, AssetType.STOCK).toSecurity();
    }

    /**
     * A symbol shorter than five characters becomes its own root, so "ABCD" gets root "ABCD" while
     * a six-character symbol keeps a null root; the tick size stays at 0.01.
     */
    public static Security futures(String symbol) {
        Builder builder = build(symbol, AssetType.FUTURES);
        if (symbol.length() < 5) builder.setRootSymbol(symbol);
        return builder.toSecurity();
    }

    /**
     * The description defaults to the symbol itself.
     */
    public static Security underlying(String symbol, AssetType assetType) {
        return underlying(symbol, assetType, symbol);
    }

    /**
     * Rejects OPTION and FUTURES_OPTION before building; every other type gets its own symbol as
     * root, and futures get a looked-up tick size instead of 0.01.
     */
    public static Security underlying(String symbol, AssetType assetType, String description) {
        if (assetType == AssetType.OPTION || assetType == AssetType.FUTURES_OPTION) {
            throw new IllegalArgumentException("Only underlying securities allowed: " + assetType);
        }
        final Builder builder = build(symbol, assetType).setRootSymbol(symbol).setDescription(description);
        if (assetType == AssetType.FUTURES) {
            builder.setTickSize(FuturesTickSizeUtil.getTickSize(symbol));
        }
        return builder.toSecurity();
    }

    protected Security(String symbol, AssetType assetType, Security underlyingSecurity, String description, OptionChainType optionChainType, Date expirationDate, OptionType callOrPut, double strikePrice, int daysToExpiration, String rootSymbol, double tickSize) {
        this.description = description;
        this.optionChainType = optionChainType;
        this.expirationDate = expirationDate;
        this.callOrPut = callOrPut;
        this.strikePrice = strikePrice;
        this.daysToExpiration = daysToExpiration;
        this.tickSize = tickSize;

        // Validate
        if (!StringUtil.isPresent(symbol)) {
            throw new IllegalArgumentException("Symbol cannot be null or empty string: " + symbol);
        }
        if (null == assetType) {
            throw new IllegalArgumentException("assetType must not be null, symbol: " + symbol);
        }

        // Assign
        this.symbol = symbol;
        this.assetType = assetType;
        this.underlyingSecurity = underlyingSecurity;
        // Must run after assetType and callOrPut are assigned, because SimplifiedAssetType.get
        // reads both through the getters of this object while it is still being built.
        this.simplifiedAssetType = SimplifiedAssetType.get(this);

        // Only option types need a root symbol; for every other type a null root is kept as given.
        if ((assetType == AssetType.OPTION || assetType == AssetType.FUTURES_OPTION) && null == rootSymbol) {
            throw new IllegalArgumentException("Root symbol required for equity/futures options, symbol: " + symbol);
        }
        this.rootSymbol = rootSymbol;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public Instrument getUnderlying() {
        return getUnderlyingSecurity();
    }

    /**
     * Options return the stored underlying, which stays null if none was set. Futures return
     * theirs when one was set and otherwise fall through to default. Every other type is its own
     * underlying. SecurityComparators.bySymbol relies on this, so a stock and an option on it
     * share one sort key.
     */
    public Security getUnderlyingSecurity() {
        switch (assetType) {
            case OPTION:
            case FUTURES_OPTION:
                return underlyingSecurity;
            case FUTURES:
                if (null != underlyingSecurity) return underlyingSecurity;
            default:
                return this;
        }
    }

    public OptionChainType getOptionChainType() {
        return optionChainType;
    }

    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }

    @Override
    public OptionType getCallOrPut() {
        return callOrPut;
    }

    /**
     * Reads callOrPut with no null check, so it needs a security that has a call/put set;
     * SecurityEntry.isCall and isPut test for null first.
     */
    public boolean isCall() {
        return callOrPut.isCall();
    }

    public boolean isPut() {
        return callOrPut.isPut();
    }

    @Override
    public double getStrikePrice() {
        return strikePrice;
    }

    /**
     * Option-like securities with a chain type give 10 for a mini chain and 100 otherwise;
     * everything else, and options with no chain type, give 1. For example, 2 standard contracts
     * deliver 2 * 100 = 200 units through SecurityEntry.getDeliverableQuantity.
     */
    public int getMultiplier() {
        final OptionChainType optionChainType = getOptionChainType();
        if (optionChainType != null && this.getAssetType().isOptionLike()) {
            return optionChainType.isMini() ? 10 : 100;
        }
        return 1;
    }

    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    /**
     * AM-settled options expire at the start of trading time (the option chain moves their date
     * there); PM-settled ones at its end.
     */
    public boolean isAmSettled() {
        if (!assetType.isOptionLike() || null == expirationDate) {
            return false;
        }
        // Seconds and milliseconds are set to zero, so the match must be exact to the millisecond;
        // an expiration one millisecond off reports false.
        final Date startOfTrading = new DateHelper(expirationDate).setToStartOfTradingTime().setSecond(0).setMillisecond(0).toDate();
        return startOfTrading.getTime() == expirationDate.getTime();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return getSymbol() + " (" + getAssetType() + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal securities hash the same; strike,
        // expiration and the other fields play no part.
        return getSymbol().hashCode() * 19 + getAssetType().hashCode() * 21;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Security)) return false;
        Security security = (Security) o;
        // Two securities built separately with the same symbol and asset type are equal even if
        // their strike, expiration or description differ.
        return this.getSymbol().equals(security.getSymbol()) && this.getAssetType() == security.getAssetType();
    }

    public SimplifiedAssetType getSimplifiedAssetType() {
        return simplifiedAssetType;
    }

    public String getRootSymbol() {
        return rootSymbol;
    }

    public double getTickSize() {
        return tickSize;
    }

}
