/*
 * Builds DesktopInternetChecker instances for dependency injection: create wraps providers for the
 * HTTP client and the session, and each get call pulls one value from each provider and passes
 * both through newInstance to the checker's constructor. newInstance can also be called directly
 * when both dependencies are already at hand.
 */
package com.cylania.desktop.config;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DesktopInternetChecker_Factory implements Factory<DesktopInternetChecker>
{
    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<AppSession> appSessionProvider;
    public DesktopInternetChecker_Factory(
            Provider<OkHttpClient> httpClientProvider, Provider<AppSession> appSessionProvider)
    {
        this.httpClientProvider = httpClientProvider;
        this.appSessionProvider = appSessionProvider;
    }
    @Override
    public DesktopInternetChecker get()
    {
        // The providers are queried on every call, so whether two checkers share a client or
        // session is decided by how those providers are scoped.
        return newInstance(httpClientProvider.get(), appSessionProvider.get());
    }

    public static DesktopInternetChecker_Factory create(Provider<OkHttpClient> httpClientProvider, Provider<AppSession> appSessionProvider)
    {
        return new DesktopInternetChecker_Factory(httpClientProvider, appSessionProvider);
    }

    public static DesktopInternetChecker newInstance(OkHttpClient httpClient, AppSession appSession)
    {
        return new DesktopInternetChecker(httpClient, appSession);
    }
}
