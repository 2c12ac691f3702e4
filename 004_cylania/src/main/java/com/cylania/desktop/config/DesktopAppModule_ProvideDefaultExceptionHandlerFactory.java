/*
 * Supplies the default HttpExceptionHandler to Dagger by passing each get call on to the
 * DesktopAppModule held since construction.
 */
package com.cylania.desktop.config;

import com.cylania.net.HttpExceptionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesktopAppModule_ProvideDefaultExceptionHandlerFactory
    implements Factory<HttpExceptionHandler> {
  private final DesktopAppModule module;

  public DesktopAppModule_ProvideDefaultExceptionHandlerFactory(DesktopAppModule module) {
    // This check runs only when JVM assertions are enabled. Without them, a null module fails
    // later, at the first get call.
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpExceptionHandler get() {
    return Preconditions.checkNotNull(
        module.provideDefaultExceptionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpExceptionHandler> create(DesktopAppModule module) {
    return new DesktopAppModule_ProvideDefaultExceptionHandlerFactory(module);
  }
}
