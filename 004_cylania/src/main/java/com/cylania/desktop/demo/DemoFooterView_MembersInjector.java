/*
 * Dagger members injector that fills DemoFooterView's hostServices field from a provider.
 * injectMembers throws NullPointerException for a null instance, then asks the provider for a
 * value on each call. The static injectHostServices sets the same field from a given provider
 * without the null check.
 */
package com.cylania.desktop.demo;

import dagger.MembersInjector;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class DemoFooterView_MembersInjector implements MembersInjector<DemoFooterView> {
    private final Provider<HostServices> hostServicesProvider;

    public DemoFooterView_MembersInjector(Provider<HostServices> hostServicesProvider) {
        // Checked only when the JVM runs with assertions enabled.
        assert hostServicesProvider != null;
        this.hostServicesProvider = hostServicesProvider;
    }

    public static MembersInjector<DemoFooterView> create(Provider<HostServices> hostServicesProvider) {
        return new DemoFooterView_MembersInjector(hostServicesProvider);
    }

    @Override
    public void injectMembers(DemoFooterView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.hostServices = hostServicesProvider.get();
    }

    public static void injectHostServices(DemoFooterView instance, Provider<HostServices> hostServicesProvider) {
        instance.hostServices = hostServicesProvider.get();
    }
}
