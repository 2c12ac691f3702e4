/*
 * Starts the instrument loads and keeps what later lookups need. fetchActiveFuturesContracts
 * starts two requests without waiting for either: the contracts, handed to
 * FuturesContract.register when they load, and the futures option products, copied into a map that
 * getFutureOptionProduct reads. Equities go through TwEquitiesService. Cryptocurrencies go
 * straight into the caller's list, and nothing of them is kept here.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.Security;
import com.cylania.tw.model.TwEquity;
import com.cylania.tw.model.TwFutureOptionProduct;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwFuturesContractHelperParser;
import com.cylania.tw.util.TwPaginationHelper;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The instruments the platform trades: active futures contracts (GET instruments/futures),
 * futures option products, and equities. Loaded contracts answer FuturesContract's lookups. Futures option products are kept by root symbol once
 * loaded.
 */
@Singleton
public class TwInstrumentsService {

    private final TwHttpClient twHttpClient;
    private final TwFutureOptionProductsService futureOptionProductsService;
    private final TwEquitiesService equitiesService;
    /**
     * Built here rather than injected; it turns the futures answer into a FuturesContractHelper.
     */
    private final TwFuturesContractHelperParser futuresContractHelperParser = new TwFuturesContractHelperParser();
    /**
     * Filled only from a loaded product answer and never cleared, so entries from an earlier load
     * stay; a later product with the same root symbol replaces the earlier one.
     */
    private final Map<String, TwFutureOptionProduct> futureOptionProducts = new HashMap<>();

    @Inject
    public TwInstrumentsService(TwHttpClient twHttpClient, TwFutureOptionProductsService futureOptionProductsService,
                                TwEquitiesService equitiesService, TwPaginationHelper paginationHelper) {
        this.twHttpClient = twHttpClient;
        this.futureOptionProductsService = futureOptionProductsService;
        this.equitiesService = equitiesService;
    }

    /**
     * Loads the active futures contracts and the futures option products.
     */
    public WrappedRequestState<FuturesContractHelper> fetchActiveFuturesContracts() {
        WrappedRequestState<FuturesContractHelper> contracts = new WrappedRequestState<>();
        twHttpClient.show(contracts, futuresContractHelperParser, "instruments", "futures");
        // Registers only a loaded answer with a value; a failed or empty answer never reaches
        // FuturesContract.register.
        contracts.addCompleteListener(rs -> {
            if (rs.isLoaded() && null != contracts.getValue()) {
                FuturesContract.register(contracts.getValue());
            }
        });
        // The returned state tracks only the contracts, so callers can see it loaded while
        // getFutureOptionProduct still answers null.
        List<TwFutureOptionProduct> products = new ArrayList<>();
        RequestState productsRs = futureOptionProductsService.fetchFutureOptionProducts(products);
        productsRs.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                for (TwFutureOptionProduct product : products) {
                    futureOptionProducts.put(product.getRootSymbol(), product);
                }
            }
        });
        return contracts;
    }

    /**
     * Answers null for an unknown root symbol or before the products have loaded.
     */
    public TwFutureOptionProduct getFutureOptionProduct(String rootSymbol) {
        return futureOptionProducts.get(rootSymbol);
    }

    public TwEquity fetchEquity(String symbol) {
        return equitiesService.fetchEquity(symbol);
    }

    /**
     * GET instruments/cryptocurrencies into the given list; items are {"symbol", "description"}.
     */
    public void fetchCryptocurrencies(ArrayProxy<Security> target) {
        // The filler does nothing because the factory lambda already builds each Security, as a
        // crypto underlying, from the item's symbol and description.
        twHttpClient.index(target, (security, source) -> { },
                source -> Security.underlying(source.getString("symbol"),
                        AssetType.CRYPTO, source.getString("description")),
                "instruments", "cryptocurrencies");
    }
}
