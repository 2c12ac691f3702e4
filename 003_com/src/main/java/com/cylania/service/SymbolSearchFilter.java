/*
 * Sorts symbol search results into kinds. Each constant tests a result through accepts, using its
 * asset type together with its ETF, liquidity and currency-pair flags. The result must not be
 * null, because getAssetType is called before any check.
 */
package com.cylania.service;

import com.cylania.model.SymbolSearchResult;
import com.cylania.trade.model.AssetType;

/**
 * The kinds of symbol search results a user can narrow the results to.
 */
public enum SymbolSearchFilter {
    ALL,
    EQUITIES,
    ETFS,
    FUTURES,
    CRYPTOCURRENCIES,
    LIQUIDITY,
    FOREX;

    /**
     * Whether a search result is of this kind.
     */
    public boolean accepts(SymbolSearchResult result) {
        final AssetType assetType = result.getAssetType();
        // ALL, and any constant without its own case, falls to default and accepts everything.
        switch (this) {
            case EQUITIES:
                // A STOCK result counts as an equity only when none of the ETF, liquidity or
                // currency-pair flags is set, so an ETF listed as a stock appears under ETFS
                // alone.
                return AssetType.STOCK == assetType && !result.isEtf() && !result.isLiquidity() && !result.isCurrencyPair();
            case ETFS:
                return result.isEtf();
            case FUTURES:
                // A null asset type is rejected here and under CRYPTOCURRENCIES before its methods
                // are called. ETFS, LIQUIDITY and FOREX ignore the asset type and read only the
                // flags.
                return null != assetType && (assetType.isFutures() || assetType.isFuturesOption());
            case CRYPTOCURRENCIES:
                return null != assetType && assetType.isCrypto();
            case LIQUIDITY:
                return result.isLiquidity();
            case FOREX:
                return result.isCurrencyPair();
            default:
                return true;
        }
    }
}
