package com.cylania.model;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

/**
 * Row from a symbol search; its four values are fixed at construction and may be null if passed
 * null.
 */
public class SymbolSearchResult {

    private final String symbol;
    private final String description;
    private final AssetType assetType;
    private final Security security;

    public SymbolSearchResult(String symbol, String description, AssetType assetType, Security security) {
        this.symbol = symbol;
        this.description = description;
        this.assetType = assetType;
        this.security = security;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getDescription() {
        return description;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    public Security getSecurity() {
        return security;
    }

    /**
     * Flags the search service sets from the result's listing details; all start false.
     */
    private boolean hasOptions;
    private boolean etf;
    private boolean liquidity;
    private boolean currencyPair;

    public boolean hasOptions() {
        return hasOptions;
    }

    public void setHasOptions(boolean hasOptions) {
        this.hasOptions = hasOptions;
    }

    public boolean isEtf() {
        return etf;
    }

    public void setEtf(boolean etf) {
        this.etf = etf;
    }

    /**
     * True for liquidity-pool instruments.
     */
    public boolean isLiquidity() {
        return liquidity;
    }

    public void setLiquidity(boolean liquidity) {
        this.liquidity = liquidity;
    }

    public boolean isCurrencyPair() {
        return currencyPair;
    }

    public void setCurrencyPair(boolean currencyPair) {
        this.currencyPair = currencyPair;
    }
}
