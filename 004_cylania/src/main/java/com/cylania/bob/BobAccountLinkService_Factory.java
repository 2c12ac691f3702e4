/*
 * Dagger factory that builds a new BobAccountLinkService on every get() call, using whatever
 * DoughHttpClient the provider returns at that moment; create() wraps a provider in such a
 * factory.
 */
package com.cylania.bob;

import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BobAccountLinkService_Factory implements Factory<BobAccountLinkService> {
	private final Provider<DoughHttpClient> doughHttpClientProvider;
	
	public BobAccountLinkService_Factory(Provider<DoughHttpClient> doughHttpClientProvider) {  
		// Checked only when the JVM runs with assertions enabled.
		assert(doughHttpClientProvider != null);
		this.doughHttpClientProvider = doughHttpClientProvider;
	}
	public BobAccountLinkService get() {  
		return new BobAccountLinkService(
		   (DoughHttpClient) doughHttpClientProvider.get());
	}
	
	public static Factory<BobAccountLinkService> create(Provider<DoughHttpClient> doughHttpClientProvider) {  
		return new BobAccountLinkService_Factory(doughHttpClientProvider);
	}
}
