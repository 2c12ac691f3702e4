/*
 * Dagger factory for PairsTradingPreferencesPlugin. It holds one provider per constructor
 * argument, and on each get() it asks all three for a value and builds a new plugin from them.
 * Whether plugins share a session supplier, converter or builder factory therefore depends on how
 * those providers are scoped. create and newInstance offer the same construction as static calls.
 */
package com.cylania.preference.trading;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.AppSession;
import com.cylania.net.JsonResponseConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PairsTradingPreferencesPlugin_Factory implements Factory<PairsTradingPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;
  /**
   * The wildcard types let a provider of any JsonResponseConverter or JsonBuilderFactory subtype
   * be passed in.
   */
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  public PairsTradingPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public PairsTradingPreferencesPlugin get() {
    // Providers are asked in constructor-argument order on every call, and nothing is kept between
    // calls.
    return newInstance(sessionSupplierProvider.get(), jsonResponseConverterProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static PairsTradingPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // Same as the constructor, offered as a static entry point that takes the three providers.
    return new PairsTradingPreferencesPlugin_Factory(sessionSupplierProvider, jsonResponseConverterProvider, jsonBuilderFactoryProvider);
  }

  public static PairsTradingPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier, JsonResponseConverter jsonResponseConverter, JsonBuilderFactory jsonBuilderFactory) {
    // Skips the providers when the three arguments are already at hand.
    return new PairsTradingPreferencesPlugin(sessionSupplier, jsonResponseConverter, jsonBuilderFactory);
  }
}
