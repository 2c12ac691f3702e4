/*
 * Dagger factory that builds a BobUserService on every get() call from the current values of its
 * three providers. They are passed in the constructor's order: environment, HTTP client, JSON
 * converter.
 */
package com.cylania.bob;

import com.cylania.config.Environment;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BobUserService_Factory implements Factory<BobUserService> {
	private final Provider<Environment> environmentProvider;
	private final Provider<HttpClient> httpClientProvider;
	private final Provider<JsonResponseConverter> jsonResponseConverterProvider;
	
	public BobUserService_Factory(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {  
		// These null checks run only when the JVM has assertions enabled.
		assert(environmentProvider != null);
		this.environmentProvider = environmentProvider;
		assert(httpClientProvider != null);
		this.httpClientProvider = httpClientProvider;
		assert(jsonResponseConverterProvider != null);
		this.jsonResponseConverterProvider = jsonResponseConverterProvider;
	}
	/**
	 * A new service is made on each call and every provider is asked again, so the Bob URL comes
	 * from whatever Environment is returned then.
	 */
	public BobUserService get() {  
		return new BobUserService(
		   (Environment) environmentProvider.get(),
		   (HttpClient) httpClientProvider.get(),
		   (JsonResponseConverter) jsonResponseConverterProvider.get());
	}
	
	public static Factory<BobUserService> create(
      Provider<Environment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {  
		return new BobUserService_Factory(environmentProvider, httpClientProvider, jsonResponseConverterProvider);
	}
}
