/*
 * Keeps one SettlementPrice per translated symbol. The first fetchSettlementPrice for a symbol
 * creates an empty object, starts a settlement-prices request whose answer parse writes into it,
 * and stores the object. Later calls for that symbol return the same object and never ask again.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.SettlementPrice;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.Percent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The last settlement prices of fixed income securities: GET settlement-prices?symbol=
 * answers {"data": {"symbol", "close-price", "close-yield-to-maturity"}}, the yield a fraction
 * (0.045 = 4.5%). The settlement of a symbol is asked for once and kept; it fills in when the
 * answer arrives.
 */
@Singleton
public class TwSettlementPricesService {
    public static final String SETTLEMENT_PRICES = "settlement-prices";

    private final TwHttpClient twHttpClient;
    /**
     * computeIfAbsent on this concurrent map runs the request at most once per key, even when
     * several threads ask for the same symbol at once; no code here ever removes an entry.
     */
    private final Map<String, SettlementPrice> settlementPrices = new ConcurrentHashMap<>();

    @Inject
    public TwSettlementPricesService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }

    /**
     * The last settlement of the security, the one already asked for or a new one that loads;
     * null without a security.
     */
    public SettlementPrice fetchSettlementPrice(Security security) {
        if (null == security) {
            return null;
        }
        // Entries are keyed by the translated symbol, so two Security objects that translate to
        // the same symbol share one entry and one request.
        final String symbol = TwSymbolUtil.INSTANCE.translate(security);
        return settlementPrices.computeIfAbsent(symbol, key -> {
            final SettlementPrice settlementPrice = new SettlementPrice();
            final RequestParameters params = new RequestParameters().add("symbol", key);
            twHttpClient.show(params, settlementPrice, TwSettlementPricesService::parse, SETTLEMENT_PRICES);
            return settlementPrice;
        });
    }

    /**
     * A field absent from the answer leaves its setter uncalled, so the object keeps its earlier
     * value; NaN is only the default passed to getDouble.
     */
    static void parse(SettlementPrice settlementPrice, SourceHelper source) {
        if (source.hasField("close-price")) {
            settlementPrice.setClosePrice(source.getDouble("close-price", Double.NaN));
        }
        if (source.hasField("close-yield-to-maturity")) {
            settlementPrice.setCloseYieldToMaturity(Percent.fromDecimal(source.getDouble("close-yield-to-maturity", Double.NaN)));
        }
    }
}
