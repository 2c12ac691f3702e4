/*
 * Picks the price step rules for an order from its underlying security. Lookup order: the map of
 * named securities first, then INDEX for index underlyings, then a FuturesPriceStepConfig built
 * from the tick table for futures. Anything else, including a null security or a null order entry,
 * gets EQUITY_DEFAULT. The overloads with an option flag send non-option orders on non-futures
 * underlyings to the penny INDEX_ETF config. The one with a futures helper first tries a
 * contract's own config for futures roots missing from the tick table.
 */
package com.cylania.ui.orderEntry.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesTickSizeUtil;
import com.cylania.trade.util.SecurityUtil;

import java.util.HashMap;
import java.util.Map;

public final class PriceStepConfigUtil
{
    /**
     * Arguments are small step, threshold, large step, complex step and lowest price: 0.01 at or
     * under 3 and 0.05 above, with penny steps for complex orders.
     */
    public static final PriceStepConfig EQUITY_DEFAULT =
        new EquityOptionPriceStepConfig(0.01,
            3, 0.05, 0.01, 0.01);
    /**
     * Like EQUITY_DEFAULT but with 0.05 and 0.1 steps; complex orders still move by 0.01.
     */
    private static final PriceStepConfig INDEX =
        new EquityOptionPriceStepConfig(0.05,
            3, 0.1, 0.01, 0.01);
    private static final PriceStepConfig INDEX_ETF =
        new SimplePriceStepConfig(0.01);
    /**
     * Differs from INDEX only in its complex step of 0.05.
     */
    private static final PriceStepConfig SPX_CONFIG =
        new EquityOptionPriceStepConfig(0.05,
            3, 0.1, 0.05, 0.01);
    private static final Security SPX = Security.underlying("SPX", AssetType.INDEX);
    private static final Security SPY = Security.stock("SPY");
    private static final Security IWM = Security.stock("IWM");
    private static final Security QQQ = Security.stock("QQQ");
    /**
     * Keyed by Security, so lookups rely on Security's equals and hashCode; filled once in the
     * static block and only read afterwards.
     */
    private static final Map<Security, PriceStepConfig> configMap = new HashMap<>(4);

    static {
        configMap.put(SPX, SPX_CONFIG);
        configMap.put(SPY, INDEX_ETF);
        configMap.put(IWM, INDEX_ETF);
        configMap.put(QQQ, INDEX_ETF);
    }

    private PriceStepConfigUtil()
    { }

    public static PriceStepConfig determineConfig(OrderEntry orderEntry)
    {
        if (null == orderEntry) return EQUITY_DEFAULT;
        final Security underlyingSecurity = orderEntry.getUnderlyingSecurity();
        return getPriceStepConfig(underlyingSecurity);
    }

    /**
     * Steps for an order on the underlying itself (option false: stocks and indices by a penny,
     * futures by their tick) or on its options (option true: the option rules above).
     */
    public static PriceStepConfig getPriceStepConfig(Security underlyingSecurity, boolean option)
    {
        // Futures take the single-argument path for option and underlying orders alike, so they
        // keep their tick size; a null security ends in EQUITY_DEFAULT.
        if (option || null == underlyingSecurity || AssetType.FUTURES == underlyingSecurity.getAssetType()) {
            return getPriceStepConfig(underlyingSecurity);
        }
        return INDEX_ETF;
    }

    /**
     * As above; a futures root missing from the tick table steps by its contract's tick size.
     */
    public static PriceStepConfig getPriceStepConfig(Security underlyingSecurity,
                                                     FuturesContractHelper futuresContractHelper, boolean option)
    {
        // Only a non-null futures security absent from the tick table takes this path; the
        // contract is looked up by symbol first, then as the active contract.
        if (null != underlyingSecurity && null != futuresContractHelper
            && AssetType.FUTURES == underlyingSecurity.getAssetType()
            && null == FuturesTickSizeUtil.getTickDetails(underlyingSecurity)) {
            FuturesContract contract = futuresContractHelper.getContract(underlyingSecurity.getSymbol());
            if (null == contract) {
                contract = futuresContractHelper.getActiveContract(underlyingSecurity);
            }
            if (null != contract && contract.getTickSize() > 0) {
                return contract.getUnderlyingPriceStepConfig();
            }
        }
        // Without a contract that has a positive tick size, a futures security falls through to
        // the single-argument lookup, which throws IllegalStateException for a root missing from
        // the tick table.
        return getPriceStepConfig(underlyingSecurity, option);
    }

    public static PriceStepConfig getPriceStepConfig(Security underlyingSecurity)
    {
        if (null == underlyingSecurity) return EQUITY_DEFAULT;
        // Map hits come before the asset-type checks, so SPX gets SPX_CONFIG rather than INDEX.
        final PriceStepConfig priceStepConfig = configMap.get(underlyingSecurity);
        if (null != priceStepConfig) return priceStepConfig;
        // An index is recognised either by its asset type or by SecurityUtil's symbol check.
        if (AssetType.INDEX == underlyingSecurity.getAssetType() ||
            SecurityUtil.isIndexSymbol(underlyingSecurity.getSymbol())) {
            return INDEX;
        }
        if (AssetType.FUTURES == underlyingSecurity.getAssetType()) {
            final FuturesTickSizeUtil.Detail tickDetails = FuturesTickSizeUtil.getTickDetails(underlyingSecurity);
            if (null == tickDetails) throw new IllegalStateException("Unknown pricing config for " + underlyingSecurity);
            return new FuturesPriceStepConfig(tickDetails);
        }
        return EQUITY_DEFAULT;
    }
}
