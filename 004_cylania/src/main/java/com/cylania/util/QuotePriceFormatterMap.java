/*
 * Picks the formatter that both prints a price and parses it back for a given security, so the two
 * directions always agree. Futures are matched on the root symbol of their underlying security
 * against a table filled once in the constructor. Any other asset type, a null security or a root
 * missing from the table falls back to a default pattern. Formatter instances are built once per
 * map and shared between table keys.
 */
package com.cylania.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityUtil;

import java.util.HashMap;
import java.util.Map;

public class QuotePriceFormatterMap implements PriceFormatter {
    static final String ZB = "/ZB";
    static final String ZN = "/ZN";
    static final String ZF = "/ZF";
    static final String ZT = "/ZT";
    static final String UB = "/UB";
    static final String AUSSIE = "/6A";
    static final String CANADIAN = "/6C";
    static final String EURO = "/6E";
    static final String PESO = "/6M";
    static final String POUND = "/6B";
    static final String YEN = "/6J";
    static final String NG = "/NG";
    static final String SI = "/SI";
    static final String YM = "/YM";


    private final Map<String, PriceFormatter> futuresFormatterMap;
    /**
     * Fallback whenever getFormatter finds no specific entry; its pattern has a grouping separator
     * and two fixed decimal digits.
     */
    private final NumberPriceFormatter defaultFormatter = new NumberPriceFormatter("#,##0.00");

    private final FractionalPriceFormatter fractional32 = new FractionalPriceFormatter(32, 0);
    private final FractionalPriceFormatter fractional322 = new FractionalPriceFormatter(32, 2);
    private final FractionalPriceFormatter fractional324 = new FractionalPriceFormatter(32, 4);
    private final NumberPriceFormatter number0 = new NumberPriceFormatter("#");
    private final NumberPriceFormatter number3 = new NumberPriceFormatter("#.000");
    private final NumberPriceFormatter number4 = new NumberPriceFormatter("#.0000");
    private final NumberPriceFormatter number5 = new NumberPriceFormatter("#.00000");
    private final NumberPriceFormatter number7 = new NumberPriceFormatter("#.0000000");


    public QuotePriceFormatterMap() {
        // Keys are compared with the root symbol by exact string match. Several keys share one
        // instance: for example, ZF and ZT both map to fractional324.
        Map<String, PriceFormatter> formatterMap = new HashMap<>(12);
        formatterMap.put(ZB, fractional32);
        formatterMap.put(ZN, fractional322);
        formatterMap.put(ZF, fractional324);
        formatterMap.put(ZT, fractional324);
        formatterMap.put(UB, fractional32);

        formatterMap.put(AUSSIE, number4);
        formatterMap.put(POUND, number4);
        formatterMap.put(CANADIAN, number5);
        formatterMap.put(EURO, number5);
        formatterMap.put(PESO, number5);
        formatterMap.put(YEN, number7);

        formatterMap.put(NG, number3);
        formatterMap.put(SI, number3);
        formatterMap.put(YM, number0);

        futuresFormatterMap = formatterMap;
    }

    @Override
    public String toString(double value, Security security) {
        return getFormatter(security).toString(value, security);
    }

    @Override
    public double toDouble(String value, Security security) {
        return getFormatter(security).toDouble(value, security);
    }

    private PriceFormatter getFormatter(Security security) {
        if (null == security) {
            return defaultFormatter;
        }

        // The asset type and root symbol come from the security that getUnderlyingSecurity
        // returns, not from the argument itself. For example, if that security is futures with
        // root YEN, number7 is used.
        Security underlying = SecurityUtil.getUnderlyingSecurity(security);

        if (AssetType.FUTURES != underlying.getAssetType()) {
            return defaultFormatter;
        }

        PriceFormatter priceFormatter = futuresFormatterMap.get(underlying.getRootSymbol());
        if (null == priceFormatter) {
            return defaultFormatter;
        }

        return priceFormatter;
    }
}
