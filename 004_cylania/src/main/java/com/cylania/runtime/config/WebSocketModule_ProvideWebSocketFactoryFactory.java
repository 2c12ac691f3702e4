/*
 * Adapts WebSocketModule.provideWebSocketFactory to Dagger's Factory interface. It calls the
 * module on each get and rejects a null result with NullPointerException.
 */
package com.cylania.runtime.config;

import com.cylania.net.WebSocketClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideWebSocketFactoryFactory implements Factory<WebSocketClientFactory> {

    private final WebSocketModule module;

    public WebSocketModule_ProvideWebSocketFactoryFactory(WebSocketModule module) {
        // Checked only when assertions are enabled. Otherwise a null module fails on the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public WebSocketClientFactory get() {
        return Preconditions.checkNotNull(module.provideWebSocketFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WebSocketClientFactory> create(WebSocketModule module) {
        return new WebSocketModule_ProvideWebSocketFactoryFactory(module);
    }
}
