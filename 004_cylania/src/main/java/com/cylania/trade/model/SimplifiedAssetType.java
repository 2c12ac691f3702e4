/*
 * Reduces a security to UNDERLYING, CALL or PUT; only OPTION and FUTURES_OPTION with a call/put
 * set become CALL or PUT.
 */
package com.cylania.trade.model;

public enum SimplifiedAssetType {
    UNDERLYING,
    CALL,
    PUT;

    public static SimplifiedAssetType get(Security security) {
        final AssetType assetType = security.getAssetType();
        final OptionType optionType = security.getCallOrPut();
        if (null == optionType || (assetType != AssetType.OPTION && assetType != AssetType.FUTURES_OPTION)) return UNDERLYING;
        return security.isCall() ? CALL : PUT;
    }
}
