package com.cylania.desktop;

import com.cylania.ui.net.UiHttpExceptionHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

/**
 * Dagger-generated factory; the scope metadata records the singleton binding, and the caching
 * itself happens where the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesktopHttpExceptionHandler_Factory implements Factory<DesktopHttpExceptionHandler> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UiHttpExceptionHandler.InternetChecker> internetCheckerProvider;

  public DesktopHttpExceptionHandler_Factory(Provider<RunLoop> runLoopProvider,
      Provider<UiHttpExceptionHandler.InternetChecker> internetCheckerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.internetCheckerProvider = internetCheckerProvider;
  }

  @Override
  public DesktopHttpExceptionHandler get() {
    // Each get builds a new handler, so the single instance depends on the component's scoped
    // provider.
    return newInstance(runLoopProvider.get(), internetCheckerProvider.get());
  }

  public static DesktopHttpExceptionHandler_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<UiHttpExceptionHandler.InternetChecker> internetCheckerProvider) {
    return new DesktopHttpExceptionHandler_Factory(runLoopProvider, internetCheckerProvider);
  }

  public static DesktopHttpExceptionHandler newInstance(RunLoop runLoop,
      UiHttpExceptionHandler.InternetChecker internetChecker) {
    return new DesktopHttpExceptionHandler(runLoop, internetChecker);
  }
}
