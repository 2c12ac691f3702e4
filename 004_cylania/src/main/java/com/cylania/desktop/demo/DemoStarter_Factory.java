package com.cylania.desktop.demo;

import com.cylania.desktop.control.WebViewFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds a new starter on every get call.
 */
public final class DemoStarter_Factory implements Factory<DemoStarter> {
    private final Provider<WebViewFactory> webViewFactoryProvider;

    public DemoStarter_Factory(Provider<WebViewFactory> webViewFactoryProvider) {
        this.webViewFactoryProvider = webViewFactoryProvider;
    }

    @Override public DemoStarter get() {
        return new DemoStarter(webViewFactoryProvider.get());
    }

    public static Factory<DemoStarter> create(Provider<WebViewFactory> webViewFactoryProvider) {
        return new DemoStarter_Factory(webViewFactoryProvider);
    }
}
