/*
 * Provides the HttpExceptionHandler by calling
 * ServerEnvironmentModule.provideDefaultExceptionHandler. That method takes no dependencies, so
 * this factory holds only the module reference.
 */
package com.cylania.runtime.config;

import com.cylania.net.HttpExceptionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerEnvironmentModule_ProvideDefaultExceptionHandlerFactory
    implements Factory<HttpExceptionHandler> {
  private final ServerEnvironmentModule module;

  public ServerEnvironmentModule_ProvideDefaultExceptionHandlerFactory(
      ServerEnvironmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpExceptionHandler get() {
    // The module method builds a new DefaultHttpExceptionHandler per call, so repeated get() calls
    // yield separate handlers unless cached elsewhere.
    return Preconditions.checkNotNull(
        module.provideDefaultExceptionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpExceptionHandler> create(ServerEnvironmentModule module) {
    return new ServerEnvironmentModule_ProvideDefaultExceptionHandlerFactory(module);
  }
}
