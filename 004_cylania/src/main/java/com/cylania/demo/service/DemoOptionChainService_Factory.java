/*
 * Builds DemoOptionChainService instances for dependency injection: each get() pulls the HTTP
 * client and async task service from their providers and constructs a new service, and create() is
 * a static shorthand for the constructor.
 */
package com.cylania.demo.service;

import com.cylania.net.DoughHttpClient;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DemoOptionChainService_Factory implements Factory<DemoOptionChainService> {
    private final Provider<DoughHttpClient> doughHttpClientProvider;
    private final Provider<AsyncTaskService> asyncTaskServiceProvider;

    public DemoOptionChainService_Factory(
            Provider<DoughHttpClient> doughHttpClientProvider,
            Provider<AsyncTaskService> asyncTaskServiceProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled;
        // otherwise a null provider fails later, in get().
        assert doughHttpClientProvider != null;
        this.doughHttpClientProvider = doughHttpClientProvider;
        assert asyncTaskServiceProvider != null;
        this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    }

    @Override
    public DemoOptionChainService get() {
        return new DemoOptionChainService(
                doughHttpClientProvider.get(), asyncTaskServiceProvider.get());
    }

    public static Factory<DemoOptionChainService> create(
            Provider<DoughHttpClient> doughHttpClientProvider,
            Provider<AsyncTaskService> asyncTaskServiceProvider) {
        return new DemoOptionChainService_Factory(doughHttpClientProvider, asyncTaskServiceProvider);
    }
}
