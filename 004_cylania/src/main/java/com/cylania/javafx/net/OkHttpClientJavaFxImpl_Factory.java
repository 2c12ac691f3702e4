/*
 * Constructs OkHttpClientJavaFxImpl for Dagger injection. Its constructor arguments come from two
 * providers, and the members injector then fills any injected fields on the new object. The
 * asserts reject null dependencies only when Java assertions are enabled.
 */
package com.cylania.javafx.net;

import com.cylania.net.InvalidSessionHandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientJavaFxImpl_Factory implements Factory<OkHttpClientJavaFxImpl> {
  private final MembersInjector<OkHttpClientJavaFxImpl> okHttpClientJavaFxImplMembersInjector;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;
  public OkHttpClientJavaFxImpl_Factory(MembersInjector<OkHttpClientJavaFxImpl> okHttpClientJavaFxImplMembersInjector, Provider<OkHttpClient> clientProvider, Provider<InvalidSessionHandler> invalidSessionHandlerProvider) {  
    assert okHttpClientJavaFxImplMembersInjector != null;
    this.okHttpClientJavaFxImplMembersInjector = okHttpClientJavaFxImplMembersInjector;  
    assert clientProvider != null;
    this.clientProvider = clientProvider;  
    assert invalidSessionHandlerProvider != null;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;  
  }

  /**
   * Each call builds a new instance with fresh values from the providers; the members injector
   * runs after construction, so injected fields are set before the instance is returned.
   */
  @Override
  public OkHttpClientJavaFxImpl get() {
    OkHttpClientJavaFxImpl instance = new OkHttpClientJavaFxImpl(clientProvider.get(), invalidSessionHandlerProvider.get());
    okHttpClientJavaFxImplMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the three dependencies in a new factory.
   */
  public static Factory<OkHttpClientJavaFxImpl> create(MembersInjector<OkHttpClientJavaFxImpl> okHttpClientJavaFxImplMembersInjector, Provider<OkHttpClient> clientProvider, Provider<InvalidSessionHandler> invalidSessionHandlerProvider) {  
    return new OkHttpClientJavaFxImpl_Factory(okHttpClientJavaFxImplMembersInjector, clientProvider, invalidSessionHandlerProvider);
  }
}
