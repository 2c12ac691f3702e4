/*
 * Creates LocalFiftyPercentPopCalculator through its no-argument constructor. The factory holds no
 * state, so create hands out one shared factory while get still returns a new calculator on each
 * call.
 */
package com.cylania.fiftypercentpop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalFiftyPercentPopCalculator_Factory implements Factory<LocalFiftyPercentPopCalculator> {
  @Override
  public LocalFiftyPercentPopCalculator get() {
    return newInstance();
  }

  public static LocalFiftyPercentPopCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalFiftyPercentPopCalculator newInstance() {
    return new LocalFiftyPercentPopCalculator();
  }

  // This holder class delays building the shared factory until create first touches it, and JVM
  // class initialization runs that setup only once, even across threads.
  private static final class InstanceHolder {
    private static final LocalFiftyPercentPopCalculator_Factory INSTANCE = new LocalFiftyPercentPopCalculator_Factory();
  }
}
