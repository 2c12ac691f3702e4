/*
 * Builds BackgroundExecutionFiftyPercentPopCalculator objects for Dagger by pairing a
 * BackgroundExecutionService with a LocalFiftyPercentPopCalculator, each taken from its own
 * Provider. create wraps the two providers in a factory, and get resolves them and passes the
 * results to newInstance. newInstance calls the constructor directly, so callers that already hold
 * both objects can skip the providers.
 */
package com.cylania.fiftypercentpop;

import com.cylania.util.BackgroundExecutionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundExecutionFiftyPercentPopCalculator_Factory implements Factory<BackgroundExecutionFiftyPercentPopCalculator> {
  // The constructor only stores the providers, so nothing is fetched until get() runs.
  private final Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

  private final Provider<LocalFiftyPercentPopCalculator> calculatorProvider;

  public BackgroundExecutionFiftyPercentPopCalculator_Factory(
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<LocalFiftyPercentPopCalculator> calculatorProvider) {
    this.backgroundExecutionServiceProvider = backgroundExecutionServiceProvider;
    this.calculatorProvider = calculatorProvider;
  }

  @Override
  public BackgroundExecutionFiftyPercentPopCalculator get() {
    // Arguments are evaluated left to right, so the service is fetched before the calculator.
    // Nothing is cached here, so every call builds a new object.
    return newInstance(backgroundExecutionServiceProvider.get(), calculatorProvider.get());
  }

  public static BackgroundExecutionFiftyPercentPopCalculator_Factory create(
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<LocalFiftyPercentPopCalculator> calculatorProvider) {
    return new BackgroundExecutionFiftyPercentPopCalculator_Factory(backgroundExecutionServiceProvider, calculatorProvider);
  }

  public static BackgroundExecutionFiftyPercentPopCalculator newInstance(
      BackgroundExecutionService backgroundExecutionService,
      LocalFiftyPercentPopCalculator calculator) {
    return new BackgroundExecutionFiftyPercentPopCalculator(backgroundExecutionService, calculator);
  }
}
