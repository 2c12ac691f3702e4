package com.cylania.ui.orderEntry.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesTickSizeUtil;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class TradableUtil
{
    private TradableUtil()
    { }

    /**
     * Membership is fixed and unmodifiable after class initialization.
     */
    private static final Set<AssetType> TRADABLE =
        Collections.unmodifiableSet(EnumSet.of(
            AssetType.STOCK, AssetType.FUTURES, AssetType.INDEX));

    /**
     * The user can order on equities, futures and indices.
     */
    public static boolean isUnderlyingTradable(Quote quote)
    {
        if (null == quote) return false;
        return isUnderlyingTradable(quote.getSecurity());
    }

    public static boolean isUnderlyingTradable(Security security)
    {
        if (null == security) return false;
        if (!TRADABLE.contains(security.getAssetType())) return false;
        // Futures qualify only when tick size details are known, matching what PriceStepConfigUtil
        // requires.
        if (AssetType.FUTURES != security.getAssetType()) return true;
        return FuturesTickSizeUtil.contains(security);
    }

    /**
     * An underlying that only stands for a market, with no shares of its own to trade (an index
     * such as SPX): orders on it need its options, never a leg of the underlying itself.
     */
    public static boolean isFakeUnderlying(Security security)
    {
        return null == security || AssetType.INDEX == security.getAssetType();
    }
}
