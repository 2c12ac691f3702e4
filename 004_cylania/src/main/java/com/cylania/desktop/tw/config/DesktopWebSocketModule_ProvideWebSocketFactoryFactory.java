/*
 * Dagger factory that calls provideWebSocketFactory on every get and caches nothing, so each call
 * builds a new OkHttp client.
 */
package com.cylania.desktop.tw.config;

import com.cylania.net.WebSocketClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopWebSocketModule_ProvideWebSocketFactoryFactory implements Factory<WebSocketClientFactory> {
	private final DesktopWebSocketModule module;

	public DesktopWebSocketModule_ProvideWebSocketFactoryFactory(DesktopWebSocketModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public WebSocketClientFactory get() {
		// checkNotNull throws a NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(
				module.provideWebSocketFactory(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<WebSocketClientFactory> create(DesktopWebSocketModule module) {
		return new DesktopWebSocketModule_ProvideWebSocketFactoryFactory(module);
	}
}
