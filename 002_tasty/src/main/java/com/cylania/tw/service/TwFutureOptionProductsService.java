/*
 * Loads every futures option product through the pagination helper, turning each item of the
 * answer into a TwFutureOptionProduct.
 */
package com.cylania.tw.service;

import com.cylania.net.RequestParameters;
import com.cylania.tw.model.TwFutureOptionProduct;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.util.TwPaginationHelper;
import com.cylania.util.RequestState;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * GET instruments/future-option-products, paginated; items are {"root-symbol", "exchange",
 * "future-product-root-symbol" (or "underlying-root-symbol"), "description"}.
 */
@Singleton
public class TwFutureOptionProductsService {

    private final TwHttpClient twHttpClient;
    private final TwPaginationHelper paginationHelper;

    @Inject
    public TwFutureOptionProductsService(TwHttpClient twHttpClient, TwPaginationHelper paginationHelper) {
        this.twHttpClient = twHttpClient;
        this.paginationHelper = paginationHelper;
    }

    /**
     * Each item gets a fresh empty product from the last lambda, which ignores the item; the
     * filler lambda then copies the fields into it. The given list is the helper's target, and the
     * returned state reports the whole paginated load.
     */
    public RequestState fetchFutureOptionProducts(List<TwFutureOptionProduct> products) {
        return paginationHelper.fetchAll(twHttpClient, new RequestParameters(), products, (target, source) -> {
            target.setRootSymbol(source.getString("root-symbol"));
            target.setExchange(source.getString("exchange"));
            // An item with only underlying-root-symbol, say ES, still gives ES as the future
            // product root; when both fields are present the future product field wins.
            String futureRoot = source.hasField("future-product-root-symbol")
                    ? source.getString("future-product-root-symbol") : source.getString("underlying-root-symbol");
            target.setFutureProductRootSymbol(futureRoot);
            target.setDescription(source.getString("description"));
        }, source -> new TwFutureOptionProduct(), "instruments", "future-option-products");
    }
}
