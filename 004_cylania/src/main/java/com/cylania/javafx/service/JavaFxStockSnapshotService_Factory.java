/*
 * Dagger factory that builds a JavaFxStockSnapshotService from whatever delegate the provider
 * returns.
 */
package com.cylania.javafx.service;

import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JavaFxStockSnapshotService_Factory implements Factory<JavaFxStockSnapshotService> {

    private final Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider;

    public JavaFxStockSnapshotService_Factory(Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider) {
        // With assertions enabled, a null provider fails here rather than later in get.
        assert delegateProvider != null;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public JavaFxStockSnapshotService get() {
        // Each call constructs a new service and asks the provider for a delegate again.
        return new JavaFxStockSnapshotService(delegateProvider.get());
    }

    public static Factory<JavaFxStockSnapshotService> create(Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider) {
        return new JavaFxStockSnapshotService_Factory(delegateProvider);
    }
}
