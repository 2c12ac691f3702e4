/*
 * Dagger factory that builds TastytradeStreamService by pulling an HttpClient and a
 * JsonResponseConverter from their providers on each get(). It keeps no instance, so every get()
 * call constructs a new service.
 */
package com.cylania.tastytrade;

import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastytradeStreamService_Factory implements Factory<TastytradeStreamService> {
	private final Provider<HttpClient> httpClientProvider;
	private final Provider<JsonResponseConverter> jsonResponseConverterProvider;
	
	public TastytradeStreamService_Factory(Provider<HttpClient> httpClientProvider, Provider<JsonResponseConverter> jsonResponseConverterProvider) {
		// These asserts run only with assertions enabled; otherwise a null provider fails later,
		// in get().
		assert httpClientProvider != null;
		this.httpClientProvider = httpClientProvider;
		assert jsonResponseConverterProvider != null;
		this.jsonResponseConverterProvider = jsonResponseConverterProvider;
	}
	
	@Override public TastytradeStreamService get() {
		return new TastytradeStreamService(httpClientProvider.get(), jsonResponseConverterProvider.get());
	}
	
	/**
	 * Static entry point that returns the same factory the constructor builds.
	 */
	public static Factory<TastytradeStreamService> create(Provider<HttpClient> httpClientProvider, Provider<JsonResponseConverter> jsonResponseConverterProvider) {
		return new TastytradeStreamService_Factory(httpClientProvider, jsonResponseConverterProvider);
	}
	
}
