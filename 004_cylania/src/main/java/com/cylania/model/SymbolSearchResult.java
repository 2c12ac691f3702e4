package com.cylania.model;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

/**
 * Immutable row from a symbol search; all four values are fixed at construction and may be null if
 * passed null.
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
}
