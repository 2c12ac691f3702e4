/*
 * Builds UserService for Dagger's Factory interface, passing each new instance a fresh HTTP client
 * from its provider.
 */
package com.cylania.service;

import com.cylania.net.DoughHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<DoughHttpClient> httpClientProvider;

  public UserService_Factory(Provider<DoughHttpClient> httpClientProvider) {
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UserService get() {
    // Makes a new service on each call.
    return new UserService(
        httpClientProvider.get());
  }

  public static Factory<UserService> create(Provider<DoughHttpClient> httpClientProvider) {
    return new UserService_Factory(httpClientProvider);
  }
}
