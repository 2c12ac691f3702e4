/*
 * Converts a trading Security into a chart instrument. convert picks a path by asset type: stocks,
 * indexes and options go through createEquityLike with a fixed 0.01 price increment, and futures
 * go through createFutures, which looks up a tick size from the symbol. Both paths end in create,
 * which builds a tradable instrument from the DXSymbolUtil symbol and that increment. create then
 * wraps it so that LAST is the only candle price type offered.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.ChartInstrumentBuilder;
import com.devexperts.dxchartpro.model.ChartInstrumentType;
import com.devexperts.dxchartpro.model.ChartTradableInstrumentBuilder;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Security;
import com.dxfeed.event.candle.CandlePrice;
import com.dxfeed.glossary.PriceIncrements;

import java.util.EnumSet;
import java.util.Set;

public final class InstrumentUtil {

    private InstrumentUtil() {
    }

    /**
     * @param security trading security to convert
     * @return DxChart instrument representation, or null when security is null
     */
    public static ChartInstrument convert(Security security) {
        // A null security gives a null instrument rather than an exception, so the symbol control
        // can clear its instrument when the selection is cleared.
        if (null == security) return null;

        // Asset types other than the four listed throw UnsupportedOperationException. A null asset
        // type makes the enum switch itself throw NullPointerException.
        switch (security.getAssetType()) {
            case STOCK:
                return createEquityLike(security, ChartInstrumentType.STOCK);
            case INDEX:
                return createEquityLike(security, ChartInstrumentType.INDEX);
            case FUTURES:
                return createFutures(security);
            case OPTION:
                return createEquityLike(security, ChartInstrumentType.OPTION);
            default:
                throw new UnsupportedOperationException(
                        "Unsupported assetType: " + security.getAssetType());
        }
    }

    public static ChartInstrument createFutures(Security security) {
        return create(security, ChartInstrumentType.FUTURES, getFuturesTickSize(security.getSymbol()));
    }

    public static ChartInstrument createEquityLike(final Security security,
                                                   final ChartInstrumentType instrumentType) {
        // Every stock, index and option gets the same 0.01 increment, whatever its real price
        // grid.
        return create(security, instrumentType, 0.01d);
    }

    public static ChartInstrument create(final Security security,
                                         final ChartInstrumentType instrumentType,
                                         final double priceIncrement) {
        final ChartTradableInstrumentBuilder instrumentBuilder = new ChartTradableInstrumentBuilder()
                .setType(instrumentType)
                .setSymbol(DXSymbolUtil.toSymbol(security))
                .setPriceIncrements(PriceIncrements.valueOf(priceIncrement));

        // Only last-trade candles are offered to the chart; other price types are not enabled for
        // these instruments.
        final Set<CandlePrice> priceTypes = EnumSet.of(CandlePrice.LAST);

        return ChartInstrumentBuilder.builder()
                .setInstrument(instrumentBuilder.build())
                .setPriceTypes(priceTypes)
                .build();
    }

    /**
     * The symbol must be non-empty: substring(1) throws on an empty string and on null. A
     * one-character symbol leaves an empty key, which falls to the 0.01 default. For example, a
     * symbol ending in "ES" after its first character returns 0.25, and "ZN" returns 0.015625.
     */
    private static double getFuturesTickSize(final String instrument) {
        // Tick size is looked up by the symbol without its first character.
        switch (instrument.substring(1)) {
            case "CC":
                return 1.0;
            case "ER2", "CR", "EMD", "TF", "ZM", "ZG", "YG", "SMC":
                return 0.1;
            case "MU", "YU":
                return 0.5;
            case "CI", "TO", "RF", "GH", "R":
                return 0.05;
            case "NKD":
                return 5.0;
            case "QM":
                return 0.025;
            case "HO", "6A", "6B", "6S", "6C", "6N", "6E", "6R", "SE", "E7", "SF", "CT", "SB", "RB":
                return 0.0001;
            case "6Z", "6M":
                return 0.000025;
            case "RC", "KC", "OJ":
                return 0.0005;
            case "NG", "ZI", "YI":
                return 0.001;
            case "DX", "QG", "ZQ":
                return 0.005;
            case "GLB":
                return 0.0025;
            case "P", "ZS", "ZW", "ZC", "ZO", "NQ", "ES":
                return 0.25;
            case "6L":
                return 0.00005;
            case "ZN", "ZB":
                // 0.015625 is 1/64.
                return 0.015625;
            case "UB":
                // 0.03125 is 1/32.
                return 0.03125;
            case "ZT", "ZF":
                // 0.0078125 is 1/128.
                return 0.0078125;
            case "GE":
                return 0.0025;
            case "6J", "J7":
                return 0.000001;
            // Any unlisted remainder gets the same 0.01 increment used for equity-like
            // instruments.
            default:
                return 0.01;
        }
    }
}
