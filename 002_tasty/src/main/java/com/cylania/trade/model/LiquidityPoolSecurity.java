/*
 * Models a liquidity pool as a security whose asset type is always LIQUIDITY_POOL. It also keeps,
 * separately, which kind of futures product the pool trades, and a static check tells whether a
 * given security may be allocated to such a pool.
 */
package com.cylania.trade.model;

/**
 * The security an allocation to a liquidity pool is placed on: a pool of orders in the futures or
 * futures options of one underlying.
 */
public class LiquidityPoolSecurity extends Security {
    private final AssetType poolAssetType;

    public LiquidityPoolSecurity(String symbol, Security underlyingSecurity, AssetType poolAssetType) {
        // The root symbol comes from the underlying when there is one; otherwise the pool's own
        // symbol is used, so a pool built without an underlying still has a root.
        super(symbol, AssetType.LIQUIDITY_POOL, underlyingSecurity, symbol, null, null, null, Double.NaN, -1,
                null == underlyingSecurity ? symbol : underlyingSecurity.getRootSymbol(), 0.01);
        this.poolAssetType = poolAssetType;
    }

    /**
     * What the pool trades: FUTURES or FUTURES_OPTION.
     */
    public AssetType getPoolAssetType() {
        return poolAssetType;
    }

    /**
     * Liquidity pools exist for futures products, so a futures security (or futures option) can
     * be allocated to one.
     */
    public static boolean supportsSecurity(Security security) {
        // Null yields false; the test reads the given security's own asset type, not any pool's
        // poolAssetType.
        return null != security && (security.getAssetType().isFutures() || security.getAssetType().isFuturesOption());
    }
}
